package com.pelritro.parent.view.booking;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.response.GetStudentResp;

// Used either as students response handler (holding a BookingFragment)
// or as success listener storing the proxy retention flag (holding a Context).
public final class ProxyRetentionHandler implements APIHandler.Students2Interface, X1.f_2 {
    /**
     * Must be a Context for onSuccess and a BookingFragment for responseData. Calling the other
     * method throws ClassCastException.
     */
    public final Object context;
    public final boolean retention;

    public ProxyRetentionHandler(Object context, boolean z4) {
        this.context = context;
        this.retention = z4;
    }

    @Override
    public void onSuccess(Object result) {
        SharedPreferences.Editor edit = y0.h_2.f((Context) this.context).edit();
        edit.putBoolean("proxy_retention", this.retention);
        // apply() writes in the background and reports no failure.
        edit.apply();
    }

    @Override
    public void responseData(GetStudentResp getStudentResp) {
        BookingFragment.onStudentsLoaded((BookingFragment) this.context, this.retention, getStudentResp);
    }
}

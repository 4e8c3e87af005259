/*
 * Serves as two callbacks, and its three fields mean different things in each role. As an API
 * result listener, target is a PeopleCountManager and argument an APIHandler. As a task
 * continuation, target is cast to a Context and argument to an Intent. Building it for one role
 * and using it in the other throws ClassCastException.
 */
package com.pelritro.parent.view.peoplecount;

import android.content.Context;
import android.content.Intent;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.view.route.parentmenu.adapter.ApiResultListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.h_2;

/** Result listener class */
public final class BusDepartedCallback implements APIHandler.ResultInterface, continuation.TaskContinuation {

    public final Object target;
    public final Object argument;
    public final boolean gotoWaitingMode;
    public BusDepartedCallback(Object source, Object obj1, boolean rpl) {
        this.target = source;
        argument = obj1;
        gotoWaitingMode = rpl;
    }

    @Override
    public Object apply(Task task) {
        // On a 402 result, chain a new task through the messaging component.
        if (platform.PlatformCheck.isSupported() && (Integer) task.f() == 402) {
            task = h_2.a((Context) target,
                    (Intent) argument, gotoWaitingMode).j(
                    new executors.TaskExecutor(),
                    new ApiResultListener(7)
            );
        }
        // On an unsupported platform, or any other result value, the incoming task is returned
        // unchanged.
        return task;
    }

    @Override
    public void responseData(Result result) {
        ((PeopleCountManager) target).handleBusDepartedListener((APIHandler) argument, gotoWaitingMode, result);
    }
}

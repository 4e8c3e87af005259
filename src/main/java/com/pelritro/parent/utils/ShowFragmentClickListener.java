package com.pelritro.parent.utils;

import android.view.View;

import com.pelritro.parent.view.main.MainActivity;

public final class ShowFragmentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Every click goes back, as the toolbar's back arrow does (ShowFragment.setUpNavBar).
        MainActivity.showFragment.back();
    }
}

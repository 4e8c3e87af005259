package com.pelritro.parent.utils;

import android.view.View;

public final class ShowFragmentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Every click forwards its view to ShowFragment.onNavigationClick.
        ShowFragment.onNavigationClick(view);
    }
}

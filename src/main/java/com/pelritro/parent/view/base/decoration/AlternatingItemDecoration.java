/*
 * Gives list rows alternating background colors by adapter position and adds no offsets beyond the
 * default ones, because the coloring is done as a side effect of the offset pass.
 */
package com.pelritro.parent.view.base.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.pelritro.parent.R;

public class AlternatingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // position of the item view within the list
        int position = parent.getChildAdapterPosition(view);
        // Positions 0, 2 and 4 get the main color, while 1, 3 and 5 get the alternating one.
        // NO_POSITION is -1 and -1 % 2 is -1, so a row without a position gets the alternating
        // color.
        if(position % 2 == 0) {
            view.setBackgroundColor(view.getResources().getColor(R.color.TimetableMainBackgroundColor));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.TimetableAlternatingBackgroundColor));
        }
    }
}

/*
 * Puts a drawable divider between consecutive rows and paints every row with the main timetable
 * background. getItemOffsets reserves the divider's intrinsic height above each row except the one
 * at adapter position 0, and onDraw paints the divider under each visible child except the last,
 * spanning the list's width inside its padding.
 */
package com.pelritro.parent.view.base.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.pelritro.parent.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        view.setBackgroundColor(view.getResources().getColor(R.color.TimetableMainBackgroundColor));
        // no divider above the first item
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // For example, a divider with an intrinsic height of 2 px leaves a 2 px gap above each row
        // after the first.
        outRect.top = divider.getIntrinsicHeight();
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent,
                       RecyclerView.State state) {
        // The horizontal bounds are the same for every divider and come from the list's padding,
        // not from each child's width.
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves no divider under the last visible child, and with zero
        // or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin, so the margin stays clear and
            // the divider fills the space reserved above the next row.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + divider.getIntrinsicHeight();

            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            divider.draw(canvas);
        }
    }
}

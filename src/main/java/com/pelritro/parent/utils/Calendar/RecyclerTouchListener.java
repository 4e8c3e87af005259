package com.pelritro.parent.utils.Calendar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and horizontal swipes on a list's rows. It never takes the touch, so the rows'
 * own click listeners still run.
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
   private static final int SWIPE_MIN_DISTANCE = 100;
   private final GestureDetector gestureDetector;

   public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnTouchActionListener listener) {
      this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onDown(MotionEvent e) {
            return true;
         }

         @Override
         public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
               listener.onClick(child, recyclerView.getChildAdapterPosition(child));
            }
            return true;
         }

         @Override
         public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null) {
               return false;
            }
            float dx = e2.getX() - e1.getX();
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
               return false;
            }
            View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
            int position = child != null ? recyclerView.getChildAdapterPosition(child) : RecyclerView.NO_POSITION;
            if (dx < 0) {
               listener.onLeftSwipe(child, position);
            } else {
               listener.onRightSwipe(child, position);
            }
            return true;
         }
      });
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      this.gestureDetector.onTouchEvent(e);
      return false;
   }

   @Override
   public void onTouchEvent(RecyclerView rv, MotionEvent e) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }

   public interface OnTouchActionListener {
      void onClick(View view, int position);

      void onLeftSwipe(View view, int position);

      void onRightSwipe(View view, int position);
   }
}

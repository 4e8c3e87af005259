/*
 * Turns animator definitions into two maps keyed by property name, taking either an inflated
 * resource or a list of ObjectAnimators. One map holds property values and the other holds timing
 * records with delay, duration, interpolator and repeat settings. fromResource inflates the
 * resource, unwraps a set into its child animators and hands them to fromAnimators. Equality and
 * hashing use only the timing map.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import collection.SimpleArrayMap;

public final class AnimatorSpec {
   public final SimpleArrayMap timings = new SimpleArrayMap();
   public final SimpleArrayMap values = new SimpleArrayMap();

   public static AnimatorSpec fromResource(Context context, int animResId) {
      try {
         Animator animator = AnimatorInflater.loadAnimator(context, animResId);
         // Only the direct children of a set are read. A nested set reaches fromAnimators as a
         // non-ObjectAnimator and triggers the exception below, which the catch turns into a null
         // result.
         if (animator instanceof AnimatorSet) {
            return fromAnimators(((AnimatorSet)animator).getChildAnimations());
         } else {
            if (animator != null) {
               ArrayList animators = new ArrayList();
               animators.add(animator);
               return fromAnimators(animators);
            }
         }
      } catch (Exception e) {
         Integer.toHexString(animResId);
      }

      // Also reached when inflation returns null.
      return null;
   }

   public static AnimatorSpec fromAnimators(ArrayList animators) {
      AnimatorSpec spec = new AnimatorSpec();

      for(int i = 0; i < animators.size(); ++i) {
         Animator animator = (Animator)animators.get(i);
         if (!(animator instanceof ObjectAnimator)) {
            throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
         }

         ObjectAnimator objectAnimator = (ObjectAnimator)animator;
         String property = objectAnimator.getPropertyName();
         // Entries are keyed by property name, so a later animator for the same property replaces
         // the earlier one's values and timing.
         spec.values.put(property, objectAnimator.getValues());
         String timingProperty = objectAnimator.getPropertyName();
         long delay = objectAnimator.getStartDelay();
         long duration = objectAnimator.getDuration();
         TimeInterpolator interpolator = objectAnimator.getInterpolator();
         TimeInterpolator timingInterpolator;
         // A missing interpolator is treated the same as an accelerate-decelerate one. The three
         // platform interpolators are swapped for the shared InterpolatorType constants, and any
         // other interpolator is kept as is.
         if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
            timingInterpolator = AnimationUtils2.accelerateDecelerateType;
         } else if (interpolator instanceof AccelerateInterpolator) {
            timingInterpolator = AnimationUtils2.accelerateType;
         } else if (interpolator instanceof DecelerateInterpolator) {
            timingInterpolator = AnimationUtils2.decelerateType;
         } else {
            timingInterpolator = interpolator;
         }

         RouteDataResultListener timing = new RouteDataResultListener();
         timing.repeatCount = 0;
         timing.repeatMode = 1;
         timing.startDelay = delay;
         timing.duration = duration;
         timing.interpolator = timingInterpolator;
         // These replace the defaults set just above with the animator's own repeat settings.
         timing.repeatCount = objectAnimator.getRepeatCount();
         timing.repeatMode = objectAnimator.getRepeatMode();
         spec.timings.put(timingProperty, timing);
      }

      return spec;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof AnimatorSpec)) {
         return false;
      } else {
         AnimatorSpec that = (AnimatorSpec)obj;
         // The values map is not compared, so two specs with equal timings but different values
         // are equal, and hashCode agrees with this.
         return this.timings.equals(that.timings);
      }
   }

   @Override
   public final int hashCode() {
      return this.timings.hashCode();
   }

   @Override
   public final String toString() {
      return '\n' + AnimatorSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
   }
}

/*
 * Shared interpolator constants and linear interpolation helpers for the animation code.
 * AnimatorSpec uses the three InterpolatorType instances in place of the platform interpolators
 * when it converts animators to timings.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.InterpolatorType;

public abstract class AnimationUtils2 {
   public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
   public static final InterpolatorType accelerateDecelerateType = new InterpolatorType(1);
   public static final InterpolatorType accelerateType = new InterpolatorType(0);
   public static final InterpolatorType decelerateType = new InterpolatorType(2);
   public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

   /**
    * The amount is not clamped, so values outside zero to one extrapolate: lerp(10, 20, 0.25)
    * gives 12.5.
    */
   public static float lerp(float start, float end, float amount) {
      return (end - start) * amount + start;
   }

   public static int lerpInt(int start, int end, float amount) {
      // The offset is rounded before start is added: lerpInt(0, 10, 0.26) rounds 2.6 to 3.
      return Math.round(amount * (float)(end - start)) + start;
   }

   public static float clampedLerp(float minValue, float maxValue, float minFraction, float maxFraction, float value) {
      // Example: clampedLerp(0, 100, 0.2, 0.6, 0.4) maps 0.4 to half the range and gives 50. When
      // both fractions are equal, the two early returns catch every value, so the division is
      // never reached.
      return value <= minFraction ? minValue : (value >= maxFraction ? maxValue : lerp(minValue, maxValue, (value - minFraction) / (maxFraction - minFraction)));
   }
}

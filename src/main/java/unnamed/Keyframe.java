package unnamed;

import android.view.animation.Interpolator;

/**
 * A value from startFrame to endFrame; {@code startValue} is the start value. A keyframe without an
 * interpolator is static.
 */
public final class Keyframe<T> {
  public final LottieComposition composition;
  public final T startValue;
  public final T endValue;
  public final Interpolator interpolator;
  public final float startFrame;
  public final Float endFrame;

  public Keyframe(LottieComposition composition, T startValue, T endValue,
      Interpolator interpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /** A static keyframe holding one value for all frames. */
  public Keyframe(T value) {
    this(null, value, value, null, Float.MIN_VALUE, Float.MAX_VALUE);
  }

  public boolean isStatic() {
    return interpolator == null;
  }
}

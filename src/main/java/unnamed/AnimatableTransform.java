/*
 * Bundles the nine animatable parts of a layer transform into one holder with final fields. The
 * constructor only stores what it is given, so any part may arrive null, and code reading a part
 * must check for null before using it.
 */
package unnamed;

import android.graphics.PointF;

/** A layer's transform; parts at their defaults are null. */
public final class AnimatableTransform {
  public final AnimatablePathValue anchorPoint;
  /**
   * Typed by the interface rather than a concrete class, so it can hold whatever
   * AnimatableValueParser.parse returns, either a point value or separate x and y values.
   */
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableScaleValue scale;
  public final AnimatableFloatValue rotation;
  public final AnimatableIntegerValue opacity;
  public final AnimatableFloatValue startOpacity;
  public final AnimatableFloatValue endOpacity;
  public final AnimatableFloatValue skew;
  public final AnimatableFloatValue skewAngle;

  /**
   * Each argument is stored by reference as given, with no null checks and no copies.
   */
  public AnimatableTransform(AnimatablePathValue anchorPoint,
      AnimatableValue<PointF, PointF> position, AnimatableScaleValue scale,
      AnimatableFloatValue rotation, AnimatableIntegerValue opacity,
      AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity,
      AnimatableFloatValue skew, AnimatableFloatValue skewAngle) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
  }
}

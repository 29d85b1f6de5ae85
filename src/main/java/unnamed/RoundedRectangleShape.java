/*
 * Holds the parsed values of an animated rectangle with rounded corners: position, size, corner
 * radius and a reversed flag. toContent hands this model to a RectangleContent built for the given
 * drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

public class RoundedRectangleShape implements ContentModel {
  public final String name;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableValue<PointF, PointF> size;
  public final AnimatableFloatValue cornerRadius;
  public final boolean reversed;

  public RoundedRectangleShape(
      String name,
      AnimatableValue<PointF, PointF> position,
      AnimatableValue<PointF, PointF> size,
      AnimatableFloatValue cornerRadius,
      boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.reversed = reversed;
  }

  /**
   * A new content object is built on each call.
   */
  @Override public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    return new RectangleContent(drawable, layer, this);
  }

  public AnimatableFloatValue getCornerRadius() {
    return cornerRadius;
  }

  public String getName() {
    return name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableValue<PointF, PointF> getSize() {
    return size;
  }

  public boolean isReversed() {
    return reversed;
  }

  /**
   * The text names RectangleShape and leaves out the name, corner radius and reversed flag.
   */
  @Override public String toString() {
    return "RectangleShape{"
        + "position=" + position
        + ", size=" + size
        + '}';
  }
}

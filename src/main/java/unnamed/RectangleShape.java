package unnamed;

import android.graphics.PointF;

/**
 * Immutable description of an animated rectangle; drawing is done by the RectangleContent it
 * creates.
 */
public class RectangleShape implements ContentSource {

  public final String name;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableSizeValue size;
  public final boolean reversed;
  public final boolean hidden;

  public RectangleShape(
      String name,
      AnimatableValue<PointF, PointF> position,
      AnimatableSizeValue size,
      boolean reversed,
      boolean hidden) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.reversed = reversed;
    this.hidden = hidden;
  }

  @Override
  public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    // Each call builds a new content object bound to the given drawable and layer.
    return new RectangleContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableSizeValue getSize() {
    return size;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isReversed() {
    return reversed;
  }
}

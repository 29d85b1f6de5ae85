/*
 * Holds an animation rectangle: a name, an animated position and size, and reversed and hidden
 * flags. toContent builds a RectangleContent for a drawable and layer and passes this model in, so
 * the content can read these values through the getters.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements ContentModel {

  public final String name;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableFloatValue size;
  public final boolean reversed;
  public final boolean hidden;

  public RectangleShape(
      String name,
      AnimatableValue<PointF, PointF> position,
      AnimatableFloatValue size,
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
    return new RectangleContent(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatableFloatValue getSize() {
    return size;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isReversed() {
    return reversed;
  }
}

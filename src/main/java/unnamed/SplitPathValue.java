package unnamed;

import android.graphics.PointF;
import java.util.List;

/** A position given as separate x and y values; it has no keyframes of points of its own. */
public final class SplitPathValue implements AnimatableValue<PointF, PointF> {
  public final AnimatableFloatValue x;
  public final AnimatableFloatValue y;

  public SplitPathValue(AnimatableFloatValue x, AnimatableFloatValue y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    throw new UnsupportedOperationException("Cannot call getKeyframes on SplitPathValue.");
  }

  @Override
  public boolean isStatic() {
    return x.isStatic() && y.isStatic();
  }
}

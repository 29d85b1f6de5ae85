/*
 * Point animatable value; AnimatablePathValueParser.parse builds it from point keyframes scaled by
 * dpScale.
 */
package unnamed;

import android.graphics.PointF;
import java.util.List;

public final class AnimatablePathValue extends BaseAnimatableValue<PointF, PointF> {
  public AnimatablePathValue(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }
}

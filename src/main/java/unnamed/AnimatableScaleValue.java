/*
 * A ScaleXY keyframe list; storage and the static test come from BaseAnimatableValue.
 */
package unnamed;

import java.util.List;

public final class AnimatableScaleValue extends BaseAnimatableValue<ScaleXY, ScaleXY> {
  public AnimatableScaleValue(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }
}

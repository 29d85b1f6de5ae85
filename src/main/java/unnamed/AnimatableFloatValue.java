/*
 * Float animatable value; its keyframes go straight to the base constructor.
 */
package unnamed;

import java.util.List;

public final class AnimatableFloatValue extends BaseAnimatableValue<Float, Float> {
  public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }
}

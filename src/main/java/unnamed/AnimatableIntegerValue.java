/*
 * Integer animatable value; its keyframes go straight to the base constructor.
 */
package unnamed;

import java.util.List;

public final class AnimatableIntegerValue extends BaseAnimatableValue<Integer, Integer> {
  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }
}

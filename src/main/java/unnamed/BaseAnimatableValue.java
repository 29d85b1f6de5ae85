/*
 * Base for animatable values; it keeps the keyframe list it is handed and answers getKeyframes and
 * isStatic from that list.
 */
package unnamed;

import java.util.List;

/** An animatable value held as its (mutable) list of keyframes. */
public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
  public final List<Keyframe<V>> keyframes;

  protected BaseAnimatableValue(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    // With a single parsed static value the list is one Keyframe(value), whose interpolator is
    // null, so this returns true.
    return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + keyframes.size();
  }
}

package unnamed;

import java.util.List;

/**
 * A value over keyframes: {@code getKeyframes()} the keyframes, {@code isStatic()} whether it
 * never changes.
 */
public interface AnimatableValue<K, A> {
  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}

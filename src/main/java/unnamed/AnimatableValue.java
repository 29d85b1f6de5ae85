package unnamed;

import java.util.List;

/** A value over keyframes: {@code b()} the keyframes, {@code c()} whether it never changes. */
public interface AnimatableValue<K, A> {
  List<Keyframe<K>> b();

  boolean c();
}

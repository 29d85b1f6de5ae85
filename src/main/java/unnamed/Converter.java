package unnamed;

/**
 * Converts a value of type {@code F} into a value of type {@code T}.
 *
 * @param <F> the source type
 * @param <T> the result type
 */
public interface Converter<F, T> {
  /**
   * No rule on null input or output is imposed here.
   */
  T apply(F object);
}

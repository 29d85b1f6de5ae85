package unnamed;

/** Provides one element of a set. */
public interface ElementProvider<T> {
  T get();
}

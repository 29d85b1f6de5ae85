package unnamed;

/** Provides a dependency. */
public interface DependencyProvider<T> {
  T get();
}

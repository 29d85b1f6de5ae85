package unnamed;

/** A dependency wrapped by ProviderWrapper. */
public final class WrappedValue {
  public final Dependency dependency;

  public WrappedValue(Dependency dependency) {
    this.dependency = dependency;
  }
}

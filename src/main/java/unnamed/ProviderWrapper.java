/*
 * A javax.inject Provider that, on each get, pulls a Dependency from the wrapped
 * DependencyProvider and returns it inside a new WrappedValue.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderWrapper implements Provider{
  public final DependencyProvider<Dependency> provider;

  public ProviderWrapper(DependencyProvider<Dependency> provider) {
    this.provider = provider;
  }

  public static ProviderWrapper fromProvider(DependencyProvider<Dependency> provider){

    return new ProviderWrapper(provider);
  }

  public static WrappedValue wrap(Dependency dependency) {
    return new WrappedValue(dependency);
  }

  @Override public Object get() {
    return wrap(provider.get());
  }
}

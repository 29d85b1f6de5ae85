/*
 * Dagger factory that wraps the set supplied by setProvider in a new RegistrantSet on every get
 * call, with no caching here. create is the static way to build it.
 */
package unnamed;

import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;

public final class ProviderSetFactory implements Factory {

  public final Provider<Set<ElementProvider<Registrant>>> setProvider;

  public ProviderSetFactory(Provider<Set<ElementProvider<Registrant>>> setProvider) {
    this.setProvider = setProvider;
  }

  public static ProviderSetFactory create(
      Provider<Set<ElementProvider<Registrant>>> setProvider) {
    return new ProviderSetFactory(setProvider);
  }

  @Override
  public final Object get() {
    return new RegistrantSet(setProvider.get());
  }
}

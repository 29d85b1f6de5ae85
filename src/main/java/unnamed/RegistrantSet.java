/*
 * Holds a set of providers of Registrant elements; the set is stored as given, not copied.
 */
package unnamed;

import java.util.Set;

/** The providers of the registrants. */
public final class RegistrantSet {
  public final Set<ElementProvider<Registrant>> providers;

  public RegistrantSet(Set<ElementProvider<Registrant>> providers) {
    this.providers = providers;
  }
}

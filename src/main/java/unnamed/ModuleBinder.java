/*
 * A ModuleInterface with no fields or methods of its own, built from an InstanceCreatorMap.
 */
package unnamed;

public final class ModuleBinder implements ModuleInterface {

  public ModuleBinder(InstanceCreatorMap instanceCreatorMap) {

  }
}

/*
 * Guard.check runs before the map is stored, and toString shows the map's own text.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Holds instance creators keyed by type.
 */
public final class InstanceCreatorMap {

  public final Map<Type, InstanceCreator<?>> creators;

  public InstanceCreatorMap(Map<Type, InstanceCreator<?>> creators) {
    Guard.check();
    this.creators = creators;
  }

  @Override
  public String toString() {
    return creators.toString();
  }
}

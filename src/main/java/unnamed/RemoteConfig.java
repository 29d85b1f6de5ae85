/*
 * Process-wide boolean flag store backed by a ConcurrentHashMap, so setBoolean and getBoolean may
 * run on different threads.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Remotely set boolean flags; a flag not set is off. */
public final class RemoteConfig {
  private static final RemoteConfig INSTANCE = new RemoteConfig();
  private final Map<String, Boolean> values = new ConcurrentHashMap<>();

  public static RemoteConfig getInstance() {
    return INSTANCE;
  }

  public boolean getBoolean(String key) {
    // Boolean.TRUE.equals turns a missing key's null into false instead of failing on unboxing.
    return Boolean.TRUE.equals(values.get(key));
  }

  public void setBoolean(String key, boolean value) {
    values.put(key, value);
  }
}

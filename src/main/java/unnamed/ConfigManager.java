/*
 * A process-wide store of flag overrides. setValue records or clears a value under the flag's key,
 * and getValue falls back to the flag's default when no value is stored.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The flag values in force; a flag not set has its default. */
public final class ConfigManager {
  private static final ConfigManager INSTANCE = new ConfigManager();
  private final Map<String, Object> values = new ConcurrentHashMap<>();

  public static ConfigManager get() {
    return INSTANCE;
  }

  public Object getValue(Flags flag) {
    Object value = values.get(flag.key);
    return value != null ? value : flag.defaultValue;
  }

  public void setValue(Flags flag, Object value) {
    // ConcurrentHashMap rejects null values, so null is taken to mean "clear the override" and is
    // not stored.
    if (value == null) {
      values.remove(flag.key);
    } else {
      values.put(flag.key, value);
    }
  }
}

/*
 * Keeps two longs that are stored as a map with keys 0 and 1 through Preference's parse. Both
 * start at -1, and load leaves them unchanged when parse returns null.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairPreference extends Preference<Integer, Long> {

  public long first = -1L;
  public long second = -1L;

  public LongPairPreference() {
    super();
  }

  public LongPairPreference(String dbPersistedData) {
    this();
    load(dbPersistedData);
  }

  @Override
  public final void load(String dbPersistedData) {
    HashMap<Integer, Long> map = parse(dbPersistedData);
    if (map != null) {
      first = map.get(0);
      second = map.get(1);
    }
  }

  /**
   * first 5 and second 7 give {0=5, 1=7}, which is the shape that load reads back.
   */
  @Override
  public final HashMap<Integer, Long> toMap() {
    HashMap<Integer, Long> map = new HashMap<>();
    map.put(0, first);
    map.put(1, second);
    return map;
  }
}

package unnamed;

/** An entry as EntryParcelCreator reads it (fields 1 to 4). */
public final class Entry {
  public final String key;
  public final boolean enabled;
  public final int number;
  public final String value;

  public Entry(String key, boolean enabled, int number, String value) {
    this.key = key;
    this.enabled = enabled;
    this.number = number;
    this.value = value;
  }
}

package unnamed;

/** A configuration flag: its key and the value it has when none is set. */
public final class Flags {
  public static final Flags VERSION_NAME_ENABLED = new Flags("gads:version_name:enabled", false);

  public final String key;
  public final Object defaultValue;

  public Flags(String key, Object defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }
}

package unnamed;

/** Keys of RemoteConfig's flags. */
public final class ConfigFlags {
  public static final String AD_TRIGGER_ENABLED = "ad_trigger_enabled";

  private ConfigFlags() {}
}

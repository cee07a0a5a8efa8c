package app.sync.util;

/**
 * A configuration value given to a view context.
 */
public class ConfigOptions {

  /**
   * InitTask sets up the host's settings from this value.
   */
  public final String value;

  public ConfigOptions(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}

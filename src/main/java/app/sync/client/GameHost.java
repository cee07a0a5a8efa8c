package app.sync.client;

/**
 * Hosts the game view: it is prepared first, then configured, and only then are its settings set
 * up.
 */
public class GameHost {

  public final ViewContext viewContext;
  public final Settings settings = new Settings();
  public boolean prepared;
  public boolean configured;
  public boolean first, second;

  public GameHost(ViewContext viewContext) {
    this.viewContext = viewContext;
  }

  public void prepare() {
    prepared = true;
  }

  public void configure(boolean first, boolean second) {
    // Calling configure before prepare throws, so callers must prepare, then configure, then set
    // up the settings.
    if (!prepared) {
      throw new IllegalStateException("host not prepared");
    }
    this.first = first;
    this.second = second;
    configured = true;
  }

  public Settings settings() {
    return settings;
  }

  /** The host's settings, set up from a configured value. */
  public class Settings {
    public String value;

    public void setup(String value) {
      // Calling setup before configure throws and leaves value unset.
      if (!configured) {
        throw new IllegalStateException("host not configured");
      }
      this.value = value;
    }
  }
}

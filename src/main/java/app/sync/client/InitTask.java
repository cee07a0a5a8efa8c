package app.sync.client;

import app.sync.util.ConfigOptions;

/**
 * Startup task that prepares and configures the game host before applying the configured value to
 * its settings.
 */
public final class InitTask extends BaseTask {

  public final GameHost host;

  public InitTask(GameHost gameHost, ViewContext viewContext) {
    super(viewContext);
    this.host = gameHost;
  }

  @Override
  public final void initialize() {
    GameHost gameHost = this.host;
    // prepare runs before configure, and both before settings are set up from the view context's
    // config.
    gameHost.prepare();
    gameHost.configure(false, false);

    // The cast throws ClassCastException if the config is not a ConfigOptions.
    ConfigOptions options = (ConfigOptions) gameHost.viewContext.config;
    gameHost.settings().setup(options.getValue());
  }
}

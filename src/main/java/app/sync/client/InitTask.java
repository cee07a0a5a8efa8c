/*
 * Start-up task that prepares the game host, configures it with both flags false, then passes the
 * view context's config option value to the host's settings.
 */
package app.sync.client;

import app.sync.util.ConfigOptions;

public final class InitTask extends BaseTask {

  public final GameHost host;

  public InitTask(GameHost gameHost, ViewContext viewContext) {
    super(viewContext);
    this.host = gameHost;
  }

  @Override
  public final void initialize() {
    host.prepare();
    host.configure(false, false);

    ConfigOptions options = (ConfigOptions) host.viewContext.config;
    host.settings().setup(options.getValue());
  }
}

package app.sync.client;

/**
 * The context a game view runs in, with the configuration it was given.
 */
public class ViewContext {

  /**
   * Held as Object. Readers cast it, and a config of the wrong type throws ClassCastException.
   */
  public final Object config;

  public ViewContext(Object config) {
    this.config = config;
  }
}

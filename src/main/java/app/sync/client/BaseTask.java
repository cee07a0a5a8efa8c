package app.sync.client;

/**
 * A sync client task bound to the view context it runs in.
 */
public abstract class BaseTask {

  public final ViewContext viewContext;

  public BaseTask(ViewContext viewContext) {
    this.viewContext = viewContext;
  }

  /**
   * Subclasses do their work here, with viewContext already set.
   */
  public abstract void initialize();
}

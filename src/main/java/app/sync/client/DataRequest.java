package app.sync.client;

/**
 * Names the data to reset on the remote service.
 */
public class DataRequest {

  /**
   * The service resets the data stored under this name.
   */
  public final String name;

  public DataRequest(String name) {
    this.name = name;
  }
}

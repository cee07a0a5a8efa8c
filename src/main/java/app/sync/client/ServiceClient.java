package app.sync.client;

import android.util.Log;

/**
 * Talks to the remote data service and logs what fails.
 */
public class ServiceClient {

  public static final String TAG = "ServiceClient";

  public RemoteDataService service;
  public final Logger logger = new Logger();
  /**
   * Counts reset attempts that reached the service, including one that threw. A null service is
   * not counted.
   */
  public int resetsFinished;

  public ServiceClient(RemoteDataService service) {
    this.service = service;
  }

  public Logger getLogger() {
    return logger;
  }

  public void onResetFinished() {
    resetsFinished++;
  }

  /** The client's log, by level. */
  public static class Logger {
    public final Channel error = new Channel();
  }

  /** Writes to the Android log at error level. */
  public static class Channel {
    public void log(String message) {
      // Every channel logs under TAG, and the tests read the log back by that tag.
      Log.e(TAG, message);
    }

    public void log(String message, Throwable throwable) {
      Log.e(TAG, message, throwable);
    }
  }
}

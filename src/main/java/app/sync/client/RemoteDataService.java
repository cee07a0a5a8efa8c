package app.sync.client;

import android.os.RemoteException;

/**
 * The remote service that holds the game's synced data.
 */
public interface RemoteDataService {

  /**
   * Failures arrive as RemoteException, for example DeadObjectException when the service is gone.
   */
  void resetData(DataRequest request) throws RemoteException;
}

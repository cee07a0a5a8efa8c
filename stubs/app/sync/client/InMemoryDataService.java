package app.sync.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the remote data service, which can't be reached here: it holds the data in memory
 * by name, and resetting removes what the request names. Once disconnected, every call throws
 * DeadObjectException, as a call to a service whose process has died does.
 */
public class InMemoryDataService implements RemoteDataService {

  public final Map<String, String> data = new HashMap<>();
  public boolean connected = true;

  @Override
  public void resetData(DataRequest request) throws RemoteException {
    if (!connected) {
      throw new DeadObjectException();
    }
    data.remove(request.name);
  }
}

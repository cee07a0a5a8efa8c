/*
 * Asks the controller's remote service to reset the given data. A null service is logged and
 * returns without onResetFinished; a RemoteException is logged, and onResetFinished still runs.
 */
package app.sync.client;

import android.os.RemoteException;

public final class ResetDataTask implements Runnable {
  public final ServiceClient controller;
  public final DataRequest data;

  public ResetDataTask(ServiceClient controller, DataRequest data) {
    this.controller = controller;
    this.data = data;
  }

  public final void run() {
    RemoteDataService service = this.controller.service;
    if (service == null) {
      this.controller.getLogger().error.log(
          "Failed to reset data on the service; null service");
      return;
    } else {
      try {
        service.resetData(this.data);
      } catch (RemoteException exc) {
        this.controller.getLogger().error.log(
            "Failed to reset data on the service", exc);
      }
    }

    this.controller.onResetFinished();
  }
}

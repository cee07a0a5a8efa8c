/*
 * Receives AdManager's open and finish calls; only finishing must be implemented.
 */
package app.ads;

public abstract class AdCallback {

    public void onAdOpened() {

    }

    public abstract void onAdFinished();

}

package b.b.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial. There is no ad network here, so a load never succeeds
 * and reports a failure (no fill); only a test may set loaded. Showing a loaded interstitial
 * reports it opened, then closed, and uses it up.
 */
public class i {
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;
    public d request;
    /** The part of the interstitial that shows it. */
    public final Shower a_5 = new Shower();

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an interstitial for the request. */
    public void a(d request) {
        this.request = request;
        if (listener != null) {
            listener.b(f.ERROR_NO_FILL);
        }
    }

    /** Whether an interstitial is loaded and ready to show. */
    public boolean a() {
        return loaded;
    }

    public class Shower {
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.e();
                listener.a();
            }
        }
    }
}

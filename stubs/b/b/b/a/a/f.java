package b.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view. There is no ad network here, so every load reports a
 * failure (error code 3, no fill) to the listener and the banner shows nothing.
 */
public class f extends FrameLayout {
    public static final int ERROR_NO_FILL = 3;

    public String adUnitId;
    public e adSize;
    public b_2 listener;

    public f(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner for the request. */
    public void a(d request) {
        if (listener != null) {
            listener.b(ERROR_NO_FILL);
        }
    }
}

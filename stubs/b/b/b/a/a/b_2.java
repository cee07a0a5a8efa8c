package b.b.b.a.a;

/**
 * Stand-in for the ad SDK's listener base: the callbacks the banner and the interstitial report
 * through. All do nothing until overridden.
 */
public abstract class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    public void a(int x) {
    }

    /** A load failed with the given error code. */
    public void b(int errorCode) {
    }

    public void c() {
    }

    /** A load succeeded. */
    public void d() {
    }

    /** The ad was opened. */
    public void e() {
    }
}

/*
 * Listens for a banner object and an interstitial object: attachBanner hides the banner,
 * configures it, registers this instance and sends it a first request. The overridden hooks then
 * show or hide the banner, log, pass open and finish notices to adCallback's onAdOpened and
 * onAdFinished, and call loadAd to send interstitialAd a fresh request.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.f;
import b.b.b.a.a.i;
import b.b.b.a.e.a.gd;

public class AdManager extends b.b.b.a.a.b_2
        implements b.b.b.a.a.s.b_2 {

    public Context context;

    public String adUnitId;
    public String bannerAdUnitId;
    public String interstitialAdUnitId;

    public f adView;
    public i interstitialAd;

    public d adRequest;
    public AdCallback adCallback;

    public AdManager(Context context) {
        this.context = context;
        bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        adUnitId = "";
    }

    public void attachBanner(f banner, int bframe) {
        adView = banner;
        // Stays hidden until d() makes it visible; b(int) hides it again.
        adView.setVisibility(View.GONE);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setAdSize(e.k);
        adView.setAdListener(this);
        adRequest = new d.a_2().a();
        adView.a(adRequest);
    }


    @Override
    public void a(gd errorCode) {

    }

    @Override
    public void C() {
        throw null;
    }

    @Override
    public void a(int x) {

    }

    /**
     * Builds a new request on every call; interstitialAd must already be assigned, since it is
     * dereferenced here unconditionally.
     */
    public void loadAd() {
        adRequest = new d.a_2().a();
        interstitialAd.a(adRequest);
    }

    @Override
    public void c() {
        // Sends a new interstitial request, so interstitialAd must be non-null by the time this
        // runs.
        loadAd();
    }

    @Override
    public void d() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            Log.e("AdView", "is Loaded...");
        }
        if (interstitialAd != null) {
            if (interstitialAd.a())
                Log.e("Interstitial Ad", "is Loaded...");
        }
    }

    @Override
    public void e() {
        // Both fields must be set; otherwise the open notice is dropped.
        if (interstitialAd != null && adCallback != null) {
            adCallback.onAdOpened();
        }
    }

    @Override
    public void j() {

    }

    @Override
    public void k() {

    }

    @Override
    public void u() {

    }

    @Override
    public void v() {

    }

    @Override
    public void z() {

    }

    @Override
    public void a() {
        // Notifies the callback first and then sends a new request; nothing happens if either
        // field is null.
        if (adCallback != null && interstitialAd != null) {
            adCallback.onAdFinished();
            loadAd();
        }
    }

    @Override
    public void b(int x) {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        Log.e(
                "Failed ADS", "FFFFFF");
    }
}

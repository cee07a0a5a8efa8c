/*
 * Builds a full-screen dialog with a transparent background to show after a puzzle is won, with a
 * banner ad view at the bottom and a next button. show plays a bounce animation on the content and
 * then opens the dialog. Back presses and outside touches do not close it. A click received by
 * this object notifies the optional listener only when it came from the next button, and then
 * dismisses the dialog.
 */
package app.ui.win;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import b.b.b.a.a.f;

import com.zennovik.mathpuzzle.R;

import app.ads.AdManager;

public class WinDialog implements View.OnClickListener {
    public View rootView;
    public Activity activity;
    public AlertDialog dialog;
    public ImageButton nextButton;

    public OnNextListener listener;

    public RelativeLayout content;

    public AdManager ads;

    public WinDialog(Activity activity) {
        this.activity = activity;

        ads = new AdManager(activity);

        //Init view
        LayoutInflater inflater = activity.getLayoutInflater();
        rootView = inflater.inflate(R.layout.win_dialog_layout, null, false);

        //Load banner ad
        f bannerAd = new f(activity);
        LinearLayout adContainer = rootView.findViewById(R.id.bottomAd);
        adContainer.addView(bannerAd);
        ads.attachBanner(bannerAd, 2);

        content = rootView.findViewById(R.id.main_content);

        nextButton = rootView.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

        //Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getWindow().getContext(),R.style.MyDialog);
        dialog = builder.create();
        dialog.setView(rootView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void show(){
        // Scales only vertically, from height 0 to full size, around the default top-left pivot.
        // With the bounce interpolator over 500 ms the content drops in and bounces, and
        // fill-after keeps it at full size afterwards.
        ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1);
        anim.setInterpolator(new BounceInterpolator());
        anim.setDuration(500);
        anim.setFillAfter(true);
        content.setAnimation(anim);
        anim.start();

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.next_btn){
            if (listener != null) {
                listener.onNextClicked();
            }
        }
        // This runs for every click, so the dialog closes even when the click was not from the
        // next button or no listener is set.
        dialog.dismiss();
    }
}

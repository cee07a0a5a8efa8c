/*
 * Start screen that shows a banner ad and a privacy-policy line with a clickable link, creates the
 * shared SoundManager, and offers four difficulty buttons. Each button plays the click sound,
 * saves its difficulty under the "difficulty" preference and opens PuzzleActivity, which reads
 * that preference to choose its board and saved level.
 */
package com.zennovik.mathpuzzle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.b.a.a.f;

import app.puzzle.ui.GameActivity;
import app.ads.AdManager;
import app.audio.SoundManager;
import app.prefs.GamePrefs;

public class MainActivity extends GameActivity {

    public AdManager ads;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ads init
        ads = new AdManager(this);

        //Load banner ad
        f bannerAd = new f(MainActivity.this);
        LinearLayout adContainer = findViewById(R.id.bottomAd);
        adContainer.addView(bannerAd);
        ads.attachBanner(bannerAd, 2);

        //sound
        SoundManager.instance = new SoundManager(this);

        //privacy policy
        //Add link to privacy policy text
        TextView privacyPolicy = findViewById(R.id.privacyPolicy);
        privacyPolicy.setText(Html.fromHtml("I have read and agree to the <a href='https://developer.example/app-privacy-policy-en'>privacy policy</a> of this game."));
        // Without LinkMovementMethod the anchor is styled as a link, but taps on it do nothing.
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onEasyBtnClick(View view){
        SoundManager.instance.playSound(SoundManager.MENU_CLICK);
        // Values 1 to 4 match the Easy, Medium, Hard and Expert names in
        // PuzzleActivity.difficultyName.
        GamePrefs.putInt(this, "difficulty",1);
        Intent intent = new Intent(MainActivity.this, PuzzleActivity.class);
        startActivity(intent);
    }

    public void onMediumBtnClick(View view){
        SoundManager.instance.playSound(SoundManager.MENU_CLICK);
        GamePrefs.putInt(this, "difficulty",2);
        Intent intent = new Intent(MainActivity.this, PuzzleActivity.class);
        startActivity(intent);
    }

    public void onHardBtnClick(View view){
        SoundManager.instance.playSound(SoundManager.MENU_CLICK);
        GamePrefs.putInt(this, "difficulty",3);
        Intent intent = new Intent(MainActivity.this, PuzzleActivity.class);
        startActivity(intent);
    }

    public void onExpertBtnClick(View view){
        SoundManager.instance.playSound(SoundManager.MENU_CLICK);
        GamePrefs.putInt(this, "difficulty",4);
        Intent intent = new Intent(MainActivity.this, PuzzleActivity.class);
        startActivity(intent);
    }

}

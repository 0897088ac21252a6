/*
 * Splash screen that shows a cached advert when one exists and then counts down before leaving.
 * onCreate asks AdvertisingUtil to show the cached advert and sets the countdown length from the
 * stored play time. It then requests a fresh advert through the same response listener and starts
 * AdCountdownTimer. openEvents and openMain are the two exits; each starts the next screen and
 * finishes this one so it does not stay on the back stack.
 */
package com.xn.xiaoyan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.util.Logger;
import com.velsavik.util.AdvertisingUtil;

public class AdvertisingActivity extends FragmentActivity {

    /**
     * Countdown length in seconds; starts at 3 and is raised only by a stored play time of at
     * least 3.
     */
    private int skipSeconds = 3;

    ImageView imageView;

    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_screen);
        TextView countdownView = (TextView) findViewById(R.id.ad_stop_pay);
        TextView title = (TextView) findViewById(R.id.ad_title);
        TextView msg = (TextView) findViewById(R.id.ad_msg);

        title.setOnClickListener(new AdClickListener(this));
        msg.setOnClickListener(new AdSkipListener(this));

        imageView = (ImageView) findViewById(R.id.image);

        imageView.setOnClickListener(new AdImageClickListener(this));

        AdImageResponseListener listener = new AdImageResponseListener(this, title, msg, countdownView);
        // Returns whether a cached advert was shown; the ad views are made visible only in that
        // case.
        boolean isAdExist = AdvertisingUtil.showCachedAdvert(this, listener);
        if (isAdExist) {
            title.setVisibility(View.VISIBLE);
            msg.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            SharedPreferences preference = getSharedPreferences("adverseting", Context.MODE_PRIVATE);
            int sec = preference.getInt("playtime", 3);
            // A stored playtime of 5 makes the countdown 5 seconds, while a stored 2 leaves it at
            // 3, so the splash never runs shorter than 3 seconds.
            if (sec>=skipSeconds){
                skipSeconds = sec;
            }
        } else {
            title.setVisibility(View.GONE);
            msg.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            // With no cached advert, all ad views are hidden and the default length is used.
            skipSeconds = 3;
        }

        // Runs whether or not a cached advert was shown, so the listener can update the views it
        // was given.
        AdvertisingUtil.requestAdvert(this, listener);

        countdownView.setText(String.valueOf(skipSeconds));

        // Total time is in milliseconds, with one tick per second; for example, 3 seconds gives
        // 3000 ms and three ticks.
        countDownTimer = new AdCountdownTimer(this, skipSeconds * 1000, 1000, countdownView);
        countDownTimer.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("AdvertisingActivity", "onDestroy ========>>>>>");
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed so the splash can only be left through openEvents or openMain.
        return;
    }

    /**
     * event activity
     */
    final void openEvents(String url) {
        // A missing or empty url is a no-op, and the splash stays open.
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, EventsActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    final void openMain() {
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);
        finish();
    }
}

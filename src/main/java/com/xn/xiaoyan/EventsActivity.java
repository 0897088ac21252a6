/*
 * Hosts an events web page inside a BookstoreMain fragment. loadContent sets up the title bar and
 * takes the url from the launching intent, or builds a channel list url from the host resource and
 * channel metadata, then adds the fragment. A back press runs the default handling, then
 * backToMain, which starts MainActivity unless JPushUtil.initialized is set, and then finishes.
 */
package com.xn.xiaoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.ui.bookstore.BookstoreMain;
import com.wellevio.util.Logger;
import com.xn.xiaoyan.jpush.JPushUtil;

public class EventsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        loadContent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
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
    protected void onRestart() {
        super.onRestart();
    }


    private void loadContent() {
        // init title and title button
        TextView textView = (TextView) findViewById(R.id.title_text);
        textView.setText(getResources().getString(R.string.activity));
        ImageView close = (ImageView) findViewById(R.id.back);
        close.setOnClickListener(new EventsCloseListener(this));

        // Without a url extra, a channel_num of 12 gives the host string plus
        // "/activity/activityList/channel/12".
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            String channel_id = AppManager.getMetaValue(getApplicationContext(), "channel_num");
            String path = "/activity/activityList/channel/" + channel_id;
            String host = getResources().getString(R.string.host);
            url = host + path;
            // The title is blanked only for this fallback list, so the events title shows only
            // when a url was passed in.
            textView.setText("");
        }
        Logger.debug("EventsActivity", "url ======" + url);

        BookstoreMain fragment = new BookstoreMain(url);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        int id = R.id.bookstore_main;
        // Added only while the container holds none, so a recreated activity keeps the one it
        // restored.
        if (manager.findFragmentById(id) == null) transaction.add(id, fragment).commit();
    }

    final void backToMain() {
        // When the flag is set, no MainActivity is started, and the back press just closes this
        // screen.
        if (JPushUtil.initialized) return;

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Default back handling first, then MainActivity may be started, then this activity
        // finishes.
        super.onBackPressed();
        backToMain();
        finish();
    }
}//EventsActivity over

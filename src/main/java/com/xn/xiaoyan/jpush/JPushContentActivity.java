/*
 * Shows a pushed notice. The alert text becomes the title, and a BookstoreMain fragment loads a
 * page: either the channel's activity list or a URL given in the push's extra JSON. Leaving by the
 * back key or the arrow goes through returnToMain.
 */
package com.xn.xiaoyan.jpush;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.wellevio.AppManager;
import com.wellevio.ui.bookstore.BookstoreMain;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushContentActivity extends FragmentActivity {

    private String content;

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(getResources().getString(R.string.main_notice_title));
        // The pushed alert text replaces the resource title set just above.
        titleView.setText(content);
        ImageView backImage = (ImageView) findViewById(R.id.back_arrow_image);
        backImage.setOnClickListener(new ContentBackClickListener(this));
    }

    /**
     * initialized is set only by JPushUtil.init, so while it is false MainActivity is started
     * before this screen finishes.
     */
    final void returnToMain() {
        if (!JPushUtil.initialized) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToMain();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xy_activity_jpushcontent_layout);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                content = extras.getString(JPushInterface.EXTRA_ALERT);
                String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
                // Default page; e.g. a channel_num of 12 gives domain_url followed by
                // /activity/activityList/channel/12.
                String channelStr = "/activity/activityList/channel/" + AppManager.getMetaValue(getApplicationContext(), "channel_num");
                String postUrl = getResources().getString(R.string.domain_url) + channelStr;

                try {
                    if (!extra.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(extra);
                        if (jsonObject.has("data")) {
                            // A "data" string in the extra JSON replaces the default page, while
                            // JSON that fails to parse keeps the default.
                            postUrl = jsonObject.getString("data");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                BookstoreMain mBookstore = new BookstoreMain(postUrl);
                // A recreated screen keeps the page it restored.
                if (getSupportFragmentManager().findFragmentById(R.id.main_notice_content_layout) == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.main_notice_content_layout, mBookstore).commit();

            }
        }
        // The title shows the pushed text, so the views are set up once it is read.
        initViews();
    }

    /**
     * The remaining lifecycle methods only call through to super.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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

}

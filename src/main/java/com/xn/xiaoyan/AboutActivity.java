/*
 * Shows the about screen with the app version and a title. initViews fills the version label from
 * the AppManager config and the title from resources. It also wires the back, user-message and
 * share controls to listener objects that each receive this activity.
 */
package com.xn.xiaoyan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.view.BaseActivity;

public class AboutActivity extends BaseActivity {

    private ImageView backView;
    private TextView versionView;
    private TextView titleView;
    private Button userMsgButton;
    private Button shareButton;

    private void initViews() {
        versionView = (TextView) findViewById(R.id.version);
        // The label is the fixed prefix followed by the configured version name.
        versionView.setText("版本号:  " + AppManager.getInstance().getConfig().getVersionName());
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(getResources().getString(R.string.about));
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new AboutFinishListener(this));
        userMsgButton = (Button)findViewById(R.id.usr_msg);
        shareButton = (Button)findViewById(R.id.share);
        userMsgButton.setOnClickListener(new AboutUserMsgListener(this));
        shareButton.setOnClickListener(new AboutShareListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because without the inflated layout every lookup returns
        // null and the first setText throws.
        setContentView(R.layout.mine_about);
        initViews();

    }

}

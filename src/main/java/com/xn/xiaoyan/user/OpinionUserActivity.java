/*
 * Feedback screen with six option rows, each toggled by its own listener, and a text box, all
 * submitted through OpinionSubmitListener. A submission posts uid, type, the assembled advice and
 * a channel value to the configured "urlPostContentError" URL through the shared request queue. It
 * then shows a full-screen success popup at once and queues a delayed message to OpinionHandler.
 */
package com.xn.xiaoyan.user;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.net.PostRequest;
import com.wellevio.view.BaseActivity;
import com.xn.xiaoyan.R;

import java.util.HashMap;
import java.util.Map;

public class OpinionUserActivity extends BaseActivity {
    /**
     * Bound to this activity; receives the delayed message queued by showSuccessPopup.
     */
    private Handler handler = new OpinionHandler(this);

    private TextView titleText;
    private LinearLayout backLayout;

    private LinearLayout optionLayout0;
    private LinearLayout optionLayout1;
    private LinearLayout optionLayout2;
    private LinearLayout optionLayout3;
    private LinearLayout optionLayout4;
    private LinearLayout optionLayout5;

    /**
     * Package-visible so the option listeners can swap their images.
     */
    ImageView optionCheck0;
    ImageView optionCheck1;
    ImageView optionCheck2;
    ImageView optionCheck3;
    ImageView optionCheck4;
    ImageView optionCheck5;

    private Button submitButton;

    private PopupWindow successPopup;

    /**
     * Sent as the "type" form field; it is "2" unless changed.
     */
    public String type = "2";

    /**
     * Parallel arrays: index i holds the 0/1 state and the label of option row i.
     * OpinionSubmitListener walks both with the same index, so their lengths must match.
     */
    int[] optionStates;
    String[] optionLabels;

    private View rootView;
    private View successView;

    /**
     * Needs the option layouts and submitButton found by initViews.
     */
    private void initOptions() {
        optionStates = new int[] { 0, 0, 0, 0, 0, 0 };
        optionLabels = new String[] { "更新太慢", "书量太少", "收费太高", "界面难看", "太费流量", "其他原因" };

        optionLayout0.setOnClickListener(new OpinionOption0Listener(this));

        optionLayout1.setOnClickListener(new OpinionOption1Listener(this));

        optionLayout2.setOnClickListener(new OpinionOption2Listener(this));

        optionLayout3.setOnClickListener(new OpinionOption3Listener(this));

        optionLayout4.setOnClickListener(new OpinionOption4Listener(this));

        optionLayout5.setOnClickListener(new OpinionOption5Listener(this));

        // The submit listener keeps this EditText and reads its text at click time.
        EditText inputText = (EditText) findViewById(R.id.opinion_edit_text);
        submitButton.setOnClickListener(new OpinionSubmitListener(this, inputText));
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);
        backLayout.setOnClickListener(new OpinionCloseListener(this));

        titleText = (TextView) findViewById(R.id.titlebar_text);
        titleText.setText("提意见");

        // A separate inflation of the content layout that is not attached to the window; it serves
        // only as the showAtLocation anchor.
        rootView = View.inflate(this, R.layout.fragment_user_opinion, null);

        optionLayout0 = (LinearLayout) findViewById(R.id.opinion_option_0_layout);
        optionLayout1 = (LinearLayout) findViewById(R.id.opinion_option_1_layout);
        optionLayout2 = (LinearLayout) findViewById(R.id.opinion_option_2_layout);
        optionLayout3 = (LinearLayout) findViewById(R.id.opinion_option_3_layout);
        optionLayout4 = (LinearLayout) findViewById(R.id.opinion_option_4_layout);
        optionLayout5 = (LinearLayout) findViewById(R.id.opinion_option_5_layout);

        optionCheck0 = (ImageView) findViewById(R.id.opinion_option_0);
        optionCheck1 = (ImageView) findViewById(R.id.opinion_option_1);
        optionCheck2 = (ImageView) findViewById(R.id.opinion_option_2);
        optionCheck3 = (ImageView) findViewById(R.id.opinion_option_3);
        optionCheck4 = (ImageView) findViewById(R.id.opinion_option_4);
        optionCheck5 = (ImageView) findViewById(R.id.opinion_option_5);

        submitButton = (Button) findViewById(R.id.opinion_submit_button);
    }

    /**
     * Clears the field only when a popup was showing.
     */
    final void dismissPopup() {
        if (successPopup != null && successPopup.isShowing()) {
            successPopup.dismiss();
            successPopup = null;
        }
    }

    /**
     * Inflates a new view and builds a new full-screen window on each call, after dismissing any
     * popup already shown.
     */
    protected void showSuccessPopup() {
        successView = View.inflate(this, R.layout.popup_opinion_success_hint, null);

        dismissPopup();
        successPopup = null;

        if (successPopup == null) {
            successPopup = new PopupWindow(successView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            successPopup.setFocusable(true);
            successPopup.setTouchable(true);
            successPopup.setOutsideTouchable(true);
            successPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        TextView hintText = (TextView) successView.findViewById(R.id.popup_text);
        hintText.setText("已提交，感谢您的宝贵意见");

        successView.setOnClickListener(new OpinionSuccessClickListener(this));
        // Dismiss callbacks go to OpinionPopupDismissListener.
        successPopup.setOnDismissListener(new OpinionPopupDismissListener(this));
        successPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        // 2秒后通知handler
        handler.sendMessageDelayed(handler.obtainMessage(262176), 2000);
    }

    /**
     * Queues a form POST whose response goes to OpinionPostListener and whose failures go to
     * OpinionPostErrorListener.
     */
    public void postAdvice(String title, String bookname, String content) {
        String url = AppManager.getConfig().getValue("urlPostContentError");

        Map params = new HashMap();
        // getUserManager() must be non-null here.
        params.put("uid", "" + AppManager.getUserManager().getUserId());
        params.put("type",type);
        params.put("advice", content);
        // Channel id is the value AppManager returns for the "channel_num" meta key.
        params.put("qdid", AppManager.getMetaValue(this, "channel_num"));

        final PostRequest request = new PostRequest(url, new OpinionPostListener(this),
                new OpinionPostErrorListener(this), params);

        this.getRequestQueue().add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_opinion);

        // initViews must run first, because initOptions attaches listeners to the views it finds.
        initViews();
        initOptions();
    }
}

/*
 * Shows the consumption-record screen: onCreate inflates consume_record, then initViews sets the
 * title from resources and gives the back icon a ConsumeCloseListener holding this activity.
 */
package com.xn.xiaoyan;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

public class ConsumeActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(getResources().getString(R.string.consume));
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new ConsumeCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews so its findViewById calls find the views.
        setContentView(R.layout.consume_record);
        initViews();
    }
}

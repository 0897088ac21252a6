package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

/**
 * Toggles option 1 between 0 and 1 and swaps the check image to match.
 */
class OpinionOption1Listener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionOption1Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.optionStates[1] == 0) {
            activity.optionStates[1] = 1;
            activity.optionCheck1.setBackgroundResource(R.drawable.pub_feiyong_sel);
        } else {
            activity.optionStates[1] = 0;
            activity.optionCheck1.setBackgroundResource(R.drawable.pub_feiyong_nor);
        }
    }
}

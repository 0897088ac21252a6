package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

/**
 * Toggles option 0 between 0 and 1 and swaps the check image to match.
 */
class OpinionOption0Listener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionOption0Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.optionStates[0] == 0) {
            activity.optionStates[0] = 1;
            activity.optionCheck0.setBackgroundResource(R.drawable.pub_feiyong_sel);
        } else {
            activity.optionStates[0] = 0;
            activity.optionCheck0.setBackgroundResource(R.drawable.pub_feiyong_nor);
        }
    }
}

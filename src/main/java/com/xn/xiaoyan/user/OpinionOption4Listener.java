/*
 * Toggles feedback option 4 by flipping optionStates[4] between 0 and 1 and swapping the check
 * image between the selected and normal drawables. OpinionSubmitListener includes optionLabels[4]
 * in the report while the state is 1.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

class OpinionOption4Listener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionOption4Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.optionStates[4] == 0) {
            activity.optionStates[4] = 1;
            activity.optionCheck4.setBackgroundResource(R.drawable.pub_feiyong_sel);
        } else {
            activity.optionStates[4] = 0;
            activity.optionCheck4.setBackgroundResource(R.drawable.pub_feiyong_nor);
        }
    }
}

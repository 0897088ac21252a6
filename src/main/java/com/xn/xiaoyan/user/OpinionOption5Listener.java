/*
 * Toggles feedback option 5 by flipping optionStates[5] between 0 and 1 and swapping the check
 * image between the selected and normal drawables. OpinionSubmitListener includes optionLabels[5]
 * in the report while the state is 1.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

class OpinionOption5Listener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionOption5Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.optionStates[5] == 0) {
            activity.optionStates[5] = 1;
            activity.optionCheck5.setBackgroundResource(R.drawable.pub_feiyong_sel);
        } else {
            activity.optionStates[5] = 0;
            activity.optionCheck5.setBackgroundResource(R.drawable.pub_feiyong_nor);
        }
    }
}

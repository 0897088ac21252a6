/*
 * Toggles feedback option 2 by flipping optionStates[2] between 0 and 1 and swapping the check
 * image between the selected and normal drawables. OpinionSubmitListener includes optionLabels[2]
 * in the report while the state is 1.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

class OpinionOption2Listener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionOption2Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.optionStates[2] == 0) {
            activity.optionStates[2] = 1;
            activity.optionCheck2.setBackgroundResource(R.drawable.pub_feiyong_sel);
        } else {
            activity.optionStates[2] = 0;
            activity.optionCheck2.setBackgroundResource(R.drawable.pub_feiyong_nor);
        }
    }
}

/*
 * Toggles feedback option 3 by flipping optionStates[3] between 0 and 1 and swapping the check
 * image between the selected and normal drawables. OpinionSubmitListener includes optionLabels[3]
 * in the report while the state is 1.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

class OpinionOption3Listener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionOption3Listener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.optionStates[3] == 0) {
            activity.optionStates[3] = 1;
            activity.optionCheck3.setBackgroundResource(R.drawable.pub_feiyong_sel);
        } else {
            activity.optionStates[3] = 0;
            activity.optionCheck3.setBackgroundResource(R.drawable.pub_feiyong_nor);
        }
    }
}

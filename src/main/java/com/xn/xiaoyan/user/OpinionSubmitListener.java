/*
 * Builds the feedback text from the selected option labels and the typed input, then either warns
 * that nothing was entered or posts the text and shows the success popup.
 */
package com.xn.xiaoyan.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wellevio.util.Logger;

class OpinionSubmitListener implements View.OnClickListener {
    final OpinionUserActivity activity;
    final EditText inputText;
    OpinionSubmitListener(OpinionUserActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }
    @Override
    public void onClick(View v) {
        final String text = inputText.getText().toString();

        StringBuffer sb = new StringBuffer();
        // A selected label gets a trailing comma unless it is the last option: options 0 and 2
        // give "更新太慢,收费太高,".
        for (int i = 0; i < activity.optionStates.length; i++) {
            if (activity.optionStates[i] == 1) {
                if (i < activity.optionStates.length - 1) {
                    sb.append(activity.optionLabels[i] + ",");
                } else if (i == activity.optionStates.length - 1) {
                    sb.append(activity.optionLabels[i]);
                }
            }
        }
        Logger.log("一键", sb.toString());
        sb.append("$$##" + text);

        // 只有分隔符时说明没有任何输入
        if (sb.length() <= 4) {
            activity.showToast("您未输入任何内容，请先输入您的意见。", Toast.LENGTH_SHORT);
        } else {
            // The success popup appears right after the post is queued, not when its response
            // arrives.
            activity.postAdvice("", "", sb.toString());
            activity.showSuccessPopup();
        }
    }
}

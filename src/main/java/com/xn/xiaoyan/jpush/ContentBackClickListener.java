/*
 * Back arrow on the push content screen, doing what the back key does plus a slide-out animation.
 */
package com.xn.xiaoyan.jpush;

import android.view.View;

import com.xn.xiaoyan.R;

class ContentBackClickListener implements View.OnClickListener{
	final JPushContentActivity activity;
	
	ContentBackClickListener(JPushContentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnToMain();
		activity.finish();
        // Called right after finish so the transition applies to this screen closing.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}

/*
 * Animation listener that waits for the watched animation to end, then makes the held view visible
 * and focusable. It then fades the view in from fully transparent to opaque over 300 ms.
 */
package com.wellevio;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeInAnimationListener implements Animation.AnimationListener {
    final View view;

    FadeInAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
            this.view.setFocusable(true);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            // Fill-after keeps the view at full opacity once the fade has finished.
            fadeIn.setFillAfter(true);
            fadeIn.setDuration(300);
            this.view.startAnimation(fadeIn);
        }
    }
}

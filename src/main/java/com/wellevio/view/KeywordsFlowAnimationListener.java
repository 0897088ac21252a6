/*
 * Animation listener for one keyword TextView in a KeywordsFlow: when its animation ends, the view
 * is hidden and can no longer be clicked.
 */
package com.wellevio.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class KeywordsFlowAnimationListener
    implements Animation.AnimationListener
{

    final KeywordsFlow flow;
    final TextView view;

    KeywordsFlowAnimationListener(KeywordsFlow keywordsFlow, TextView textview)
    {
        flow = keywordsFlow;
        view = textview;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The listener and clickable flag are cleared first, so a keyword that is animating out
        // cannot be tapped after its animation ends.
        view.setOnClickListener(null);
        view.setClickable(false);
        // GONE, so the view no longer takes up layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}

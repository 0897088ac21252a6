/*
 * A ScrollView that notifies a ScrollBottomListener on every scroll change at the bottom of its
 * content. The visible height plus the offset is compared against the full scroll range.
 */
package com.wellevio.ui.storeadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListenerScrollView  extends ScrollView{
    private ScrollBottomListener scrollBottomListener;
    public ListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context) {
        super(context);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Example: height 800 and range 2000 fire whenever the offset is 1200 or more, so repeated
        // events can arrive.
        if(getHeight()+t>=computeVerticalScrollRange()){
            scrollBottomListener.onScrollBottom();
        }

    }

    /**
     * This must be set before any scroll reaches the bottom, because onScrollChanged calls the
     * listener unchecked.
     */
    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }
}

/*
 * Callback that MyButton invokes after each finger lift, passing the resulting state.
 */
package com.velsavik.util;

/**
 * 滑动结束时，对开关状态进行监听
 */
public interface OnCheckedChangeListener {
	void onCheckedChanged(MyButton button, boolean checked);
}

/*
 * Runs callbacks on the thread owning its Looper. Message what 0 carries a StringCallback with its
 * String, and what 1 carries an ImageCallback with its Bitmap.
 */
package com.app.net.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.app.net.api.ImageCallback;
import com.app.net.api.StringCallback;

class ResultHandler extends Handler {
	// delivers results to the callbacks on the handler's thread
	@Override
	public void handleMessage(Message msg) {
		// Other what values, null payloads and null callbacks are ignored.
		switch (msg.what) {
			case 0: {
				Pair<StringCallback, String> result = (Pair<StringCallback, String>) msg.obj;
				if(result!= null && result.first != null)
					result.first.onResult(result.second);
				break;
			}

			case 1:{
				Pair<ImageCallback, Bitmap> imgPair = (Pair<ImageCallback, Bitmap>)msg.obj;
				if(imgPair != null && imgPair.first != null)
					imgPair.first.onImageLoaded(imgPair.second);
				break;
			}
		}
	}
	
}

package com.xn.xiaoyan.jpush;

import com.wellevio.library.volley.aa;
import com.wellevio.library.volley.u_2;
import com.wellevio.util.Logger;

final class AliasErrorListener implements u_2{

	@Override
	public void onErrorResponse(aa error) {
		Logger.log("JPUSH", "bindUserID error ========"+ error.toString());
		JPushReceiver.aliasBinding = false;
	}
}

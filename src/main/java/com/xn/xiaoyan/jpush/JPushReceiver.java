/*
 * Handles JPush broadcasts and one app action, BACK_MAIN_ACTION, which just brings MainActivity
 * forward. Registration, message, received, connection and other broadcasts are only logged. An
 * opened notification is routed by the "type" in its extra JSON to the main screen,
 * JPushContentActivity or BookDetail. After every broadcast other than BACK_MAIN_ACTION,
 * bindUserId sends the device's registration id to the server. That step is guarded by
 * aliasBinding, which the two listener classes clear when the request ends.
 */
package com.xn.xiaoyan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.wellevio.AppManager;
import com.wellevio.net.PostRequest;
import com.wellevio.ui.bookstore.BookDetail;
import com.wellevio.util.Logger;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(context != null && intent != null){
			if(intent.getAction().equals("BACK_MAIN_ACTION")){
				Intent backIntent = new Intent(context,MainActivity.class);
				// NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP
				// removes screens above an existing MainActivity.
				backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(backIntent);
				// Returns before the bind attempt, so this action never triggers bindUserId.
				return;
			}
			Bundle bundle = intent.getExtras();
	        Logger.log("JPushTag", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

	        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
	            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
	            Logger.log("JPushTag", "regisIdString---------------"+regId);

	        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
	        	String receiveString = bundle.getString(JPushInterface.EXTRA_MESSAGE);
	        	Logger.log("JPushTag", "receiveString---------------"+receiveString);
	        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
	        	int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
	        	Logger.log("JPushTag", "notifiID---------------"+id);
	        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
	        	Logger.log("JPushTag", "context--------------"+context);
	        	String extraString = bundle.getString(JPushInterface.EXTRA_EXTRA);
	        	JSONObject jsonObject = null;
	        	// Stays 0 when the extra is missing, empty or unparsable, or has no "type", so
	        	// those notifications open the main screen.
	        	int type = 0;
	        	try {
					if(extraString != null && !extraString.isEmpty()){
						Logger.log("JPushTag", "extraString ============= "+ extraString);
						jsonObject = new JSONObject(extraString);
						if(jsonObject.has("type")){
							type = jsonObject.getInt("type");
						}
						Logger.log("JPushTag", "object ============= "+ jsonObject.toString());
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        	// E.g. {"type":2,"data":"88"} opens BookDetail with bid "88", and a type outside 0
	        	// to 2 opens nothing.
	        	switch(type){
	        	case 0:
	        		Intent mainIntent = new Intent(context,MainActivity.class);
	        		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(mainIntent);
	        		break;
	        	case 1:
	        		Intent contentIntent = new Intent(context,JPushContentActivity.class);
	        		// The whole notification bundle is passed on, so JPushContentActivity reads
	        		// the alert and the extra from it.
	        		contentIntent.putExtras(bundle);
	        		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(contentIntent);
	        		break;
	        	case 2:
	        		if(jsonObject != null){
	        			if(jsonObject.has("data")){
		        			String bookId = "";
							try {
								bookId = jsonObject.getString("data");
								Intent detailIntent = new Intent(context,BookDetail.class);
								detailIntent.putExtra("bid", bookId);
								detailIntent.putExtra("from", "xiaoyan");
								// Tells BookDetail whether JPushUtil.init has run in this process.
								detailIntent.putExtra("main", JPushUtil.initialized);
								detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(detailIntent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
	        			}
	        		}
	        		break;
	        	}
	        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
	        	Logger.log("JPushTag", "EXTRA_EXTRA --------------"+JPushInterface.EXTRA_EXTRA);
	        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
	            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
	            Logger.log("JPushTag", "--------"+intent.getAction() + " connected state change to " + connected);
	        } else {
	        	Logger.log("JPushTag", "Action--------"+intent.getAction());
	        }
	        
	        // Runs for every JPush broadcast, but bindUserId starts at most one request while
	        // aliasBinding is set.
	        String jpushID = JPushInterface.getRegistrationID(context);
	        bindUserId(jpushID);
		}
	}

	/**
	 * Builds a log string with one line per key; the notification id and the connection state are
	 * read with getInt and getBoolean, the rest as strings.
	 */
	private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
            	int value = bundle.getInt(key);
            	sb.append("\nkey:" + key + ", value:" + value);
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
            	boolean value = bundle.getBoolean(key);
            	sb.append("\nkey:" + key + ", value:" + value);
            }else{
            	sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

	/**
	 * Set while a bind request is in flight and cleared only by AliasResponseListener and
	 * AliasErrorListener. When no request gets queued, it stays set for the rest of the process.
	 */
	static boolean aliasBinding = false;
	
	// Sends the JPush id to the server unless one has already been saved.
	private static void bindUserId(String idString){
		if(!aliasBinding){
			aliasBinding = true;
			Logger.log("JPUSH", "bindUserID idString===="+ idString);
			if(JPushUtil.appContext != null){
				SharedPreferences preferences = JPushUtil.appContext.getSharedPreferences(JPushUtil.TAG_FILE, Context.MODE_PRIVATE);
				// Holds the id saved by AliasResponseListener after the server returned status
				// 100; while it is present, no request is built.
				String savedUserId = preferences.getString(JPushUtil.TAG_KEY, null);
				if(savedUserId == null){
					Map map = JPushUtil.buildBindParams(idString);
					String bindingUrl = JPushUtil.appContext.getResources().getString(R.string.jpush_binding);
					// The response listener keeps idString so it can save exactly the id that was
					// sent.
					PostRequest bindingRequest = new PostRequest(bindingUrl,new AliasResponseListener(idString), new AliasErrorListener(), map);
					
					if(AppManager.getRequestQueue() != null){
						AppManager.getRequestQueue().add(bindingRequest);
					}
				}
			}
		}
	}
}

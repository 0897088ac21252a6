package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush SDK's entry class, with only the members the app calls. The push
 * server is not rebuilt: this device registers once, keeping the registration id it makes then,
 * takes every alias it is given, and delivers a message as the broadcast the SDK sends to the
 * app (openNotification).
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	/** The SDK's own preferences, where the registration id is kept. */
	private static final String PREFS = "cn.jpush.android";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private static boolean debug;

	public static void setDebugMode(boolean enabled) {
		debug = enabled;
	}

	/** Registers this device the first time, and tells the app its new id by broadcast. */
	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
			String id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
			Intent registered = new Intent(ACTION_REGISTRATION_ID);
			registered.putExtra(EXTRA_REGISTRATION_ID, id);
			send(context, registered);
		}
	}

	/** The id made when this device registered, or "" before that. */
	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.getString(KEY_REGISTRATION_ID, "");
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	/**
	 * What the SDK broadcasts when the user opens a pushed notification: its text, and the
	 * message's extras as JSON text.
	 */
	public static void openNotification(Context context, int notificationId, String alert,
			String extras) {
		Intent opened = new Intent(ACTION_NOTIFICATION_OPENED);
		opened.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
		opened.putExtra(EXTRA_ALERT, alert);
		opened.putExtra(EXTRA_EXTRA, extras);
		send(context, opened);
	}

	/** The SDK's broadcasts go to the app's own package, in its category. */
	private static void send(Context context, Intent intent) {
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}

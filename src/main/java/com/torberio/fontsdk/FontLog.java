/*
 * Turns SDK events into JSON lines appended to fontlog.txt in the app's private files directory.
 * Public log methods build a small payload, either a "msg" string or a font's key, country and
 * category. dispatchEntry stamps the payload with the app key, event name and a type field, then
 * picks one of three click-event wrappers by route number. logClickEvent nests the payload as a
 * string inside an outer record with device id, timestamp and digest, and appendLine writes that
 * record. All state is static, and each JSON and file step catches its own exceptions and prints
 * them.
 */
package com.torberio.fontsdk;

import android.content.Context;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.util.DeviceIdUtil;
import com.torberio.fontsdk.util.Md5Util;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class FontLog {

	private static String logPath;

	public static void logCloudFont(Context context, FontInfo font) {
		// Cloud events use route 2, so they are written under iid "cloud", and only the font key
		// is sent as msg.
		logMessage(context, "cloud_font", font.getKey(), 2);
	}

	public static void logCloudMsg(Context context, String msg) {
		logMessage(context, "cloud_msg", msg, 2);
	}

	public static void flushLog(Context context) {
	}

	public static void logCacheUse(Context context) {
		recordEntry(context, "use_cache", 2);
	}

	public static void logCloudNetStatus(Context context, int connectStatus) {
		// For status 3 this writes one line whose extra field holds msg "3", name
		// "cloud_net_status", type 1 and the app key, under iid "cloud".
		logMessage(context, "cloud_net_status", connectStatus + "", 2);
	}

	public static void logCloudStatus(Context context, int cloud_status) {
		logMessage(context, "cloud_status", cloud_status + "", 2);
	}

	public static void logCategoryList(Context context, String list) {
		logMessage(context, "sdk_get_category_list", list, 1);
	}

	public static void logDownloadCancel(Context context, FontInfo font) {
		logFontEvent(context, "sdk_download_font_cancel", font, 1);
	}

	public static void logDownloadFailed(Context context, FontInfo font) {
		logFontEvent(context, "sdk_download_font_failed", font, 1);
		flushLog(context);
	}

	public static void logDownloadPaused(Context context, FontInfo font) {
		logFontEvent(context, "sdk_download_font_paused", font, 1);
	}

	public static void logDownloadPrepare(Context context, FontInfo font) {
		logFontEvent(context, "sdk_download_font_prepare", font, 1);
	}

	public static void logDownloadSuccess(Context context, FontInfo font) {
		logFontEvent(context, "sdk_download_font_success", font, 1);
		flushLog(context);
	}

	public static void logDownloadWait(Context context, FontInfo font) {
		logFontEvent(context, "sdk_download_font_wait", font, 1);
	}

	public static void logFontList(Context context, String list) {
		logMessage(context, "sdk_get_font_list", list, 1);
	}

	public static void logInit(Context context) {
		// Init is the only event on route 0, so it is the only one written under iid "all"; its
		// payload holds just the dispatch fields.
		recordEntry(context, "sdk_init", 0);
	}

	protected static void initLogPath(Context context) {
		logPath = context.getFilesDir() + "/fontlog.txt";
	}

	private static void recordEntry(Context context, String name, int type) {
		dispatchEntry(context, name, type, new JSONObject());
	}

	private static void logClickEvent(Context context, String content, String extra) {
		// The path is rebuilt from the context on every call, so writing does not depend on any
		// earlier setup call.
		String path = context.getFilesDir() + "/fontlog.txt";
		JSONObject json = new JSONObject();
		try {
			json.put("duid", DeviceIdUtil.getDeviceId(context));
			json.put("ts", System.currentTimeMillis());
			// The routed payload is stored as one serialized string, so readers must parse "extra"
			// a second time to reach msg and name.
			json.put("extra", extra);
			json.put("l", "fontsdk");
			json.put("iid", content);
			// oid is the MD5 hex of a fixed string, "fontsdk" and the route name, so it takes one
			// of three values, one per route.
			json.put("oid", Md5Util.md5Hex("<APP_SECRET>fontsdk" + content));
			json.put("tp", "event");
			json.put("otp", "click");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		appendLine(context, path, json.toString());
	}

	private static void logAll(Context context, JSONObject msg) {
		logClickEvent(context, "all", msg.toString());
	}

	private static void logList(Context context, JSONObject msg) {
		logClickEvent(context, "list", msg.toString());
	}

	private static void appendLine(Context context, String dest, String data) {
		try {
			File file_path = new File(dest);
			if (!file_path.exists()) {
				file_path.createNewFile();
			}
			FileWriter writer = new FileWriter(file_path, true);
			// Each record ends in CRLF, giving one JSON object per line, and append mode keeps
			// earlier lines.
			writer.write(data + "\r\n");
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void logCloud(Context context, JSONObject msg) {
		logClickEvent(context, "cloud", msg.toString());
	}

	private static void logFontEvent(Context context, String item, FontInfo font, int type) {
		JSONObject data = new JSONObject();
		JSONObject msg = new JSONObject();
		try {
			// A font's key goes in as fontIdNo, and it is nested under "msg" as an object rather
			// than a string.
			msg.put("fontIdNo", font.getKey());
			msg.put("country", font.getCountry());
			msg.put("categoryId", font.getCategoryId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			data.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dispatchEntry(context, item, type, data);
	}

	private static void logMessage(Context context, String item, String msg, int type) {
		JSONObject json = new JSONObject();
		try {
			json.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dispatchEntry(context, item, type, json);
	}

	private static void dispatchEntry(Context context, String name, int type, JSONObject data) {
		try {
			// These keys are added to the caller's object in place, beside msg; "type" is always 1
			// here, whatever route was asked for.
			data.put("channel_mark", FontSdk.appKey);
			data.put("name", name);
			data.put("type", 1);
			// Route 0 writes iid "all", 1 "list" and 2 "cloud"; any other value writes nothing.
			switch (type) {
				case 0:
					logAll(context, data);
					break;
				case 1:
					logList(context, data);
					break;
				case 2:
					logCloud(context, data);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

package com.wellevio;

import android.content.Context;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.b.a.order.LoginResult;
import com.b.a.order.ParseResult;

/**
 * The operator's one-key login: it sends the free login text message that the operator's login
 * page names for the chosen method (0, 1 or 2), then asks the operator whether the login went
 * through, a few times. The listener hears onStart, then onSuccess with the page the operator
 * answers once logged in, or onFinish when it never does, or onError when the login cannot start.
 * It runs on the reader's network queue, one login at a time.
 */
public class DownloadManager {
	/** How often and how far apart the operator is asked whether the login went through. */
	static final int LOGIN_CHECKS = 3;
	static final long LOGIN_CHECK_INTERVAL = 1000;

	private static final DownloadManager instance = new DownloadManager();

	boolean running;
	private DownloadListener listener;

	public static DownloadManager getInstance() {
		return instance;
	}

	/** Logs in with the login page that a chapter request answered. */
	public void start(Context context, LoginResult loginPage, int loginMethod, DownloadListener l) {
		if (running) {
			l.onError(2, "login already running");
			return;
		}
		listener = l;
		AppManager.getTaskManager().getNetworkExecutor().addTask(
				new DownloadTask(this, "fastLoginTask", context, loginPage, loginMethod));
	}

	/** Asks the operator for a chapter of its own and logs in if it answers with its login page. */
	public void login(Context context, String serviceId, String channelId, int loginMethod, DownloadListener l) {
		if (running) {
			return;
		}
		listener = l;
		AppManager.getTaskManager().getNetworkExecutor().addTask(
				new ReaderLoadTask(this, "initLoginTask", context, loginMethod));
	}

	void handleResult(Context context, LoginResult loginPage, int loginMethod) throws AppException {
		String smsTo = loginPage.getSmsTo(loginMethod);
		String smsContent = loginPage.getSmsContent(loginMethod);
		if (TextUtils.isEmpty(smsTo) || TextUtils.isEmpty(smsContent)) {
			throw new AppException("no login message for method " + loginMethod);
		}
		listener.onStart();
		SmsManager.getDefault().sendTextMessage(smsTo, null, smsContent, null, null);
		for (int i = 0; i < LOGIN_CHECKS; i++) {
			try {
				Thread.sleep(LOGIN_CHECK_INTERVAL);
			} catch (InterruptedException e) {
				break;
			}
			ParseResult page = loginPage.loginViaSms(loginMethod);
			if (page != null) {
				listener.onSuccess(page);
				return;
			}
		}
		listener.onFinish();
	}

	void notifyError(int code, String message) {
		listener.onError(code, message);
	}
}

package com.wellevio.interval;

import android.content.SharedPreferences;

/**
 * The user id the server assigned to this installation, kept in the app's preferences.
 */
public class UserManager {
	private final SharedPreferences prefs;
	/**
	 * Kept only in memory: every new UserManager starts out valid.
	 */
	private boolean valid = true;

	public UserManager(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public int getUserId() {
		// 0 when no id has been stored.
		return prefs.getInt("userid", 0);
	}

	public void setUserId(int userId) {
		prefs.edit().putInt("userid", userId).commit();
		// A stored id counts as valid again.
		valid = true;
	}

	/** False after the server's reply to the id request could not be read. */
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}

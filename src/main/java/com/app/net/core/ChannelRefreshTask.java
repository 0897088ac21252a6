/*
 * AsyncTask that calls ChannelManager.refreshChannel on a background thread and always reports
 * true, because refreshChannel catches its own exceptions.
 */
package com.app.net.core;

import android.os.AsyncTask;

class ChannelRefreshTask extends AsyncTask<Void, Void, Boolean> {

	final ChannelManager manager;
	ChannelRefreshTask(ChannelManager m) {
		super();
		this.manager = m;
	}

	@Override
	protected Boolean doInBackground(Void... args) {
		return refreshInBackground(args);
		
	}

	protected Boolean refreshInBackground(Void... params) {
		manager.refreshChannel();
		return true;
	}

}

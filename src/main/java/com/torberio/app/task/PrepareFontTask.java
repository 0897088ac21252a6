/*
 * Download end task that hands the FontInfo stored as its record's tag to FileUtils.prepareFile;
 * the tag must hold a FontInfo by the time run is called, or the cast fails.
 */
package com.torberio.app.task;

import com.torberio.downloader.core.BaseTask;
import com.torberio.downloader.core.DownloadRecord;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.util.FileUtils;

class PrepareFontTask extends BaseTask {

	final CloudTaskManager manager;

	PrepareFontTask(CloudTaskManager manager, DownloadRecord record) {
		super(record);
		this.manager = manager;
	}


	@Override
	public void run () {
		FileUtils.prepareFile((FontInfo)this.record.getTag()); 
	}


}

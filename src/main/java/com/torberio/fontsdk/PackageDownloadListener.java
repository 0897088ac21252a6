/*
 * Bridges the downloader's lifecycle events for one font to the caller's FontTaskCallback and to
 * FontLog. Every event except prepare reads the font from the record's tag, so each record must
 * carry a FontInfo tag. Callbacks receive the font key, with byte counts on progress, the saved
 * path on completion and a code and message on error.
 */
package com.torberio.fontsdk;

import android.content.Context;

import com.torberio.app.error.ErrorMessages;
import com.torberio.downloader.core.DownloadListener;
import com.torberio.downloader.core.DownloadEntry;
import com.torberio.downloader.core.DownloadRecord;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.FontTaskCallback;

class PackageDownloadListener implements DownloadListener {

	final FontSdk manager;
	private final Context context;
	private final FontTaskCallback callback;
	private final FontInfo font;

	PackageDownloadListener(FontSdk manager, FontTaskCallback callback, Context context, FontInfo font) {
		this.manager = manager;
		this.callback = callback;
		this.context = context;
		this.font = font;
	}

	@Override
	public void onPrepare(DownloadRecord record) {
		// Only prepare uses the font given at construction; the record's tag is not read here.
		FontLog.logDownloadPrepare(context, font);
	}

	@Override
	public void onStart(DownloadRecord record) {
//		稍后下载  => 开始下载
		FontInfo font = (FontInfo) record.getTag();
		callback.onStart(font.getKey());
		// Start is logged as a wait event.
		FontLog.logDownloadWait(context, font);
	}

	@Override
	public void onProgress(DownloadRecord record) {
//		下载中 => 进度
		FontInfo font = (FontInfo) record.getTag();
		// Progress is forwarded to the callback but not logged.
		callback.onProgress(font.getKey(), record.getCompletedSize(), record.getTotalSize());
	}

	@Override
	public void onPause(DownloadEntry entry, DownloadRecord record) {
//		下载被暂停
		FontInfo font = (FontInfo) record.getTag();
		callback.onPause(font.getKey());
		FontLog.logDownloadPaused(context, font);

	}

	@Override
	public void onCancel(DownloadEntry entry, DownloadRecord record) {
//		下载被删除
		FontInfo font = (FontInfo) record.getTag();
		callback.onCancel(font.getKey());
		FontLog.logDownloadCancel(context, font);
	}

	@Override
	public void onComplete(DownloadEntry entry, DownloadRecord record) {
//		下载完成
		FontInfo font = (FontInfo) record.getTag();
		// The font joins FontSdk.usedFonts before the callback runs, so the callback already finds
		// it there.
		FontSdk.usedFonts.add(font);
		callback.onComplete(font.getKey(), record.getSavePath());
		FontLog.logDownloadSuccess(context, font);
	}

	@Override
	public void onError(DownloadEntry entry, DownloadRecord record, int errno) {
//		下载失败
		FontInfo font = (FontInfo) record.getTag();
		// The error code is also turned into a readable message for the callback.
		callback.onError(font.getKey(), errno, ErrorMessages.getErrorMessage(errno));
		FontLog.logDownloadFailed(context, font);
	}

}

package com.wellevio.task;

import com.wellevio.util.AesCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps a chapter's text in its file, encrypted as the cache reader expects. */
public class ChapterCacheWriteTask extends BaseTask {
	private final String content;
	private final String path;

	public ChapterCacheWriteTask(String name, String content, String path) {
		super(name);
		this.content = content;
		this.path = path;
	}

	@Override
	protected void execute() {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			// The text is encoded as UTF-8 before encryption, and the encrypted string is written
			// as UTF-8.
			String encrypted = AesCipher.encrypt(content.getBytes("utf-8"), "utf-8");
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(encrypted.getBytes("utf-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write removes the file, so no partial chapter stays behind.
			new File(path).delete();
		}
	}
}

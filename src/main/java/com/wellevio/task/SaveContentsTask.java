package com.wellevio.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/** Keeps the chapters found in a text book in a file, for the next time it opens. */
public class SaveContentsTask extends BaseTask {
	private final ArrayList chapters;
	private final String path;

	public SaveContentsTask(String name, ArrayList chapters, String path) {
		super(name);
		this.chapters = chapters;
		this.path = path;
	}

	@Override
	protected void execute() {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(chapters);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			file.delete();
		}
	}
}

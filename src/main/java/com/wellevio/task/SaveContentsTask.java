package com.wellevio.task;

import com.wellevio.model.Catalog;

import java.io.File;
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
		// The caller's list is kept as given, so changes made to it before the task runs are saved
		// too.
		Catalog.save(new File(path), chapters);
	}
}

package com.wellevio.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * A book's chapter list as last loaded, kept in a file of the book's folder so that the book
 * opens again without the server.
 */
public class Catalog {
	private final File file;
	private ArrayList<ChapterItem> chapters = new ArrayList<ChapterItem>();

	@SuppressWarnings("unchecked")
	public Catalog(File file) {
		this.file = file;
		// A missing file leaves the list empty. An unreadable file also gives an empty list, and
		// the file stays on disk.
		if (file.exists()) {
			try {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
				try {
					chapters = (ArrayList<ChapterItem>) in.readObject();
				} finally {
					in.close();
				}
			} catch (IOException e) {
				chapters = new ArrayList<ChapterItem>();
			} catch (ClassNotFoundException e) {
				chapters = new ArrayList<ChapterItem>();
			}
		}
	}

	public synchronized ArrayList<ChapterItem> getChapters() {
		// A copy, so callers can change it without touching the catalogue or its file.
		return new ArrayList<ChapterItem>(chapters);
	}

	/** The chapters from the last to the first. */
	public synchronized ArrayList<ChapterItem> getReverseChapters() {
		ArrayList<ChapterItem> list = getChapters();
		java.util.Collections.reverse(list);
		return list;
	}

	public synchronized void setChapters(ArrayList<ChapterItem> list) {
		// The list is copied in and written to the file at once.
		chapters = new ArrayList<ChapterItem>(list);
		save();
	}

	public synchronized int getChapterCount() {
		return chapters.size();
	}

	public synchronized void updateLoadState(int index, ChapterLoadState state) {
		// An index out of range is ignored. Each change rewrites the whole file.
		if (index >= 0 && index < chapters.size()) {
			chapters.get(index).state = state;
			save();
		}
	}

	private void save() {
		save(file, chapters);
	}

	/** Writes a chapter list to a file in the form the catalogue and the text books read back. */
	public static void save(File file, ArrayList<?> chapters) {
		file.getParentFile().mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(chapters);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write removes the file, so no partial list is read back; the next Catalog
			// starts empty.
			file.delete();
		}
	}
}

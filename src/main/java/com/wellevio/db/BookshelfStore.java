package com.wellevio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellevio.model.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookshelf: one row per book in the app's SQLite database.
 */
public class BookshelfStore extends SQLiteOpenHelper {
	private static final String TABLE = "books";

	public BookshelfStore(Context context) {
		// Raising the version number makes Android run onUpgrade, which leaves the table as it is.
		super(context, "bookshelf.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// book_id is the primary key, so there is one row per book, and an insert with an id
		// already present adds no row. "added" is written only by addBook.
		db.execSQL("CREATE TABLE " + TABLE + " (book_id TEXT PRIMARY KEY, name TEXT, author TEXT,"
				+ " cid TEXT, status INTEGER, word_num TEXT, short_desc TEXT, long_desc TEXT,"
				+ " little_cover_url TEXT, big_cover_url TEXT, class_fication TEXT, click_str TEXT,"
				+ " free_count INTEGER, total_count INTEGER, is_updata INTEGER,"
				+ " last_chapter_pos INTEGER, last_position INTEGER, added INTEGER, update_time TEXT,"
				+ " last_chapter_name TEXT, last_read_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean hasBook(String bookId) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "book_id" },
				"book_id = ?", new String[] { bookId }, null, null, null);
		try {
			// True when a row with this id exists. The cursor is closed either way.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void addBook(BookInfo book) {
		ContentValues values = toValues(book);
		// toValues has no "added" column, so this time is set once here and getBooks orders by it.
		values.put("added", System.currentTimeMillis());
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * Writes a book's details from the server; its reading place stays. A chapter count above the
	 * stored one marks the book as updated.
	 */
	public void update(BookInfo book) {
		ContentValues values = toValues(book);
		// The reading place, read time and update flag are dropped so the server's copy cannot
		// overwrite what the reader did.
		values.remove("last_chapter_pos");
		values.remove("last_position");
		values.remove("last_read_time");
		values.remove("is_updata");
		SQLiteDatabase db = getWritableDatabase();
		// This must run before the row update, which replaces total_count. Stored 120 and server
		// 125 sets is_updata to 1; with 120 or fewer the flag keeps its stored value.
		db.execSQL("UPDATE " + TABLE + " SET is_updata = 1 WHERE book_id = ? AND total_count < ?",
				new Object[] { book.bookId, book.totalCount });
		// Writes every other server field, total_count included. A book that is not on the shelf
		// changes no row.
		db.update(TABLE, values, "book_id = ?", new String[] { book.bookId });
	}

	public void updateBook(String bookId, int chapterPos, int updateFlag, int position,
			int chapterCount, String updateTime) {
		ContentValues values = new ContentValues();
		values.put("last_chapter_pos", chapterPos);
		values.put("is_updata", updateFlag);
		values.put("last_position", position);
		values.put("total_count", chapterCount);
		values.put("update_time", updateTime);
		getWritableDatabase().update(TABLE, values, "book_id = ?", new String[] { bookId });
	}

	/** Marks a book as read now. */
	public void updateReadTime(String bookId, long time) {
		ContentValues values = new ContentValues();
		values.put("last_read_time", time);
		getWritableDatabase().update(TABLE, values, "book_id = ?", new String[] { bookId });
	}

	public void deleteBook(String bookId) {
		getWritableDatabase().delete(TABLE, "book_id = ?", new String[] { bookId });
	}

	/** The shelf's record of a book, or null when it is not on the shelf. */
	public BookInfo getBook(String bookId) {
		// Reads the whole shelf to find one book. Returns null when no row has this id.
		for (BookInfo shelved : getBooks()) {
			if (shelved.bookId.equals(bookId)) {
				return shelved;
			}
		}
		return null;
	}

	/** The shelf in the order the books were added. */
	public List<BookInfo> getBooks() {
		List<BookInfo> books = new ArrayList<BookInfo>();
		// Oldest first, ordered by "added".
		Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "added");
		try {
			while (c.moveToNext()) {
				BookInfo book = new BookInfo();
				// type, coverPath, filePath and lastModified have no column, so they keep their
				// default values.
				book.bookId = c.getString(c.getColumnIndexOrThrow("book_id"));
				book.name = c.getString(c.getColumnIndexOrThrow("name"));
				book.author = c.getString(c.getColumnIndexOrThrow("author"));
				book.cid = c.getString(c.getColumnIndexOrThrow("cid"));
				// The INTEGER columns are narrowed back to the short fields of BookInfo.
				book.status = c.getShort(c.getColumnIndexOrThrow("status"));
				book.wordNum = c.getString(c.getColumnIndexOrThrow("word_num"));
				book.shortDesc = c.getString(c.getColumnIndexOrThrow("short_desc"));
				book.longDesc = c.getString(c.getColumnIndexOrThrow("long_desc"));
				book.littleCoverUrl = c.getString(c.getColumnIndexOrThrow("little_cover_url"));
				book.bigCoverUrl = c.getString(c.getColumnIndexOrThrow("big_cover_url"));
				book.classFication = c.getString(c.getColumnIndexOrThrow("class_fication"));
				book.clickStr = c.getString(c.getColumnIndexOrThrow("click_str"));
				book.freeCount = c.getShort(c.getColumnIndexOrThrow("free_count"));
				book.totalCount = c.getShort(c.getColumnIndexOrThrow("total_count"));
				book.isUpdata = c.getShort(c.getColumnIndexOrThrow("is_updata"));
				book.lastChapterPos = c.getInt(c.getColumnIndexOrThrow("last_chapter_pos"));
				book.lastPosition = c.getInt(c.getColumnIndexOrThrow("last_position"));
				book.updateTime = c.getString(c.getColumnIndexOrThrow("update_time"));
				book.lastChapterName = c.getString(c.getColumnIndexOrThrow("last_chapter_name"));
				book.lastReadTime = c.getLong(c.getColumnIndexOrThrow("last_read_time"));
				books.add(book);
			}
		} finally {
			c.close();
		}
		return books;
	}

	/**
	 * Every column but "added". Callers remove the columns they must not write.
	 */
	private static ContentValues toValues(BookInfo book) {
		ContentValues values = new ContentValues();
		values.put("book_id", book.bookId);
		values.put("name", book.name);
		values.put("author", book.author);
		values.put("cid", book.cid);
		values.put("status", book.status);
		values.put("word_num", book.wordNum);
		values.put("short_desc", book.shortDesc);
		values.put("long_desc", book.longDesc);
		values.put("little_cover_url", book.littleCoverUrl);
		values.put("big_cover_url", book.bigCoverUrl);
		values.put("class_fication", book.classFication);
		values.put("click_str", book.clickStr);
		values.put("free_count", book.freeCount);
		values.put("total_count", book.totalCount);
		values.put("is_updata", book.isUpdata);
		values.put("last_chapter_pos", book.lastChapterPos);
		values.put("last_position", book.lastPosition);
		values.put("update_time", book.updateTime);
		values.put("last_chapter_name", book.lastChapterName);
		values.put("last_read_time", book.lastReadTime);
		return values;
	}

	/** The chapter and the place in it the reader leaves the book at, now. */
	public void updateReadProgress(String bookId, int chapter, int position) {
		ContentValues values = new ContentValues();
		values.put("last_chapter_pos", chapter);
		values.put("last_position", position);
		// Saving the place also stamps now as the read time.
		values.put("last_read_time", System.currentTimeMillis());
		getWritableDatabase().update(TABLE, values, "book_id = ?", new String[] { bookId });
	}

	public void updateChapterCount(String bookId, int count) {
		ContentValues values = new ContentValues();
		values.put("total_count", count);
		// Only the count changes; is_updata is left as stored, unlike update().
		getWritableDatabase().update(TABLE, values, "book_id = ?", new String[] { bookId });
	}
}

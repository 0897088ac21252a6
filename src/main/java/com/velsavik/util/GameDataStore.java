package com.velsavik.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.xn.xiaoyan.db.GameRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The games kept in the app database (AppDatabase store type 4), one row per game, in the order
 * they were added.
 */
public class GameDataStore {
	public static final String TABLE = "games";

	private final SQLiteDatabase db;
	private final String store;

	public GameDataStore(SQLiteDatabase db, String store) {
		this.db = db;
		this.store = store;
	}

	public long getCount() {
		return DatabaseUtils.queryNumEntries(db, TABLE, "store = ?", new String[] { store });
	}

	public void clear() {
		db.delete(TABLE, "store = ?", new String[] { store });
	}

	public void add(GameRecord game) {
		ContentValues values = new ContentValues();
		values.put("store", store);
		values.put("id", game.id);
		values.put("name", game.name);
		values.put("icon", game.icon);
		values.put("intro", game.intro);
		values.put("size", game.size);
		values.put("url", game.url);
		db.insert(TABLE, null, values);
	}

	public List getAll() {
		List games = new ArrayList();
		Cursor c = db.query(TABLE, null, "store = ?", new String[] { store }, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				GameRecord game = new GameRecord();
				game.id = c.getInt(c.getColumnIndexOrThrow("id"));
				game.name = c.getString(c.getColumnIndexOrThrow("name"));
				game.icon = c.getString(c.getColumnIndexOrThrow("icon"));
				game.intro = c.getString(c.getColumnIndexOrThrow("intro"));
				game.size = c.getString(c.getColumnIndexOrThrow("size"));
				game.url = c.getString(c.getColumnIndexOrThrow("url"));
				games.add(game);
			}
		} finally {
			c.close();
		}
		return games;
	}

	public void close() {
		db.close();
	}
}

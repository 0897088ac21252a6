package com.xn.xiaoyan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velsavik.util.GameDataStore;

/**
 * The app's own database. getStore hands out a store of one kind of rows; type 4 is the game list.
 */
public class AppDatabase extends SQLiteOpenHelper {

	public AppDatabase(Context context) {
		super(context, "xiaoyan.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + GameDataStore.TABLE + " (store TEXT, id INTEGER, name TEXT,"
				+ " icon TEXT, intro TEXT, size TEXT, url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The store of the given type; name tells apart stores of one type. Null for a type this
	 * database does not keep.
	 */
	public Object getStore(String name, int type) {
		switch (type) {
		case 4:
			return new GameDataStore(getWritableDatabase(), name);
		default:
			return null;
		}
	}
}

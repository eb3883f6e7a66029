package com.telvadex.labanenglish;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The feng shui database, created from res/raw/laban.sql: the Eight Mansions table (batrach),
 * a note per result (ghichu) and the dial of each house (laban).
 */
public class LaBanDataBaseHelper extends SQLiteOpenHelper {

	private Context context;

	public LaBanDataBaseHelper(Context context) {
		super(context, "laban.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			String script = StringUtility.loadRawResourceString(context.getResources(), R.raw.laban);
			for (String sql : script.split(";")) {
				if (!StringUtility.isEmpty(sql)) {
					db.execSQL(sql);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * SQLite helper that stores Survey records in one table, surveychili, inside the database file
 * "listview". The table has an integer primary key id, a name column and a categorydata text
 * column. Most methods open the database themselves, run one statement or query, and close it
 * before returning. Reads rebuild each Survey by column position (0 id, 1 name, 2 categorydata),
 * so they depend on the column order of the CREATE TABLE statement.
 */
package com.example.odishamicromax;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates the
	 * table, so all stored rows are lost.
	 */
	public static final int DATABASE_VERSION = 2;

	private static final String Survey_Chili = "surveychili";

	private static final String CATEGORY = "categories";
	private static final String DATABASE_NAME = "listview";

	private static final String CATEGORY_ID = "id";
	private static final String CATEGORY_NAME = "name";
	private static final String CATEGORY_DATA = "categorydata";
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);


	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The cursor reads in this class index columns by position, so they rely on the column
		// order here.
		String CREATE_LIST_TABLE = "CREATE TABLE surveychili(id INTEGER PRIMARY KEY,name TEXT,categorydata TEXT)";
		db.execSQL(CREATE_LIST_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards the data instead of migrating it; IF EXISTS keeps each drop from
		// failing when its table is absent.
		db.execSQL("DROP TABLE IF EXISTS surveychili");
		db.execSQL("DROP TABLE IF EXISTS categories");
		onCreate(db);

	}

	public void addsurvey(Survey survey) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The caller supplies the id. When that id already exists, SQLiteDatabase.insert returns
		// -1 instead of throwing, so the duplicate row is not stored.
		values.put(CATEGORY_ID, survey.getID());
		values.put(CATEGORY_NAME, survey.getName());
		values.put(CATEGORY_DATA, survey.get_categorydata());

		// Inserting Row
		db.insert(Survey_Chili, null, values);
		db.close(); // Closing database connection

	}

	public Survey getSingleSurvey(String id) {
		SQLiteDatabase db = this.getReadableDatabase();

		// The id is bound as a selection argument. parseInt turns the stored id text back into an
		// int, e.g. "7" becomes 7. With no matching row the cursor has no first row, and getString
		// throws.
		Cursor cursor = db.query(Survey_Chili, new String[] { CATEGORY_ID,
				CATEGORY_NAME, CATEGORY_DATA }, CATEGORY_ID + "=?",
				new String[] { id }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		Survey survey = new Survey(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2));
		cursor.close();
		db.close();
		return survey;
	}

	// Getting All Surveys

	public List<Survey> getAllsurveys() {
		List<Survey> surveyList = new ArrayList<Survey>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + Survey_Chili;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			// Because the do/while runs only after moveToFirst succeeds, an empty table gives an
			// empty list and no row is ever read from an invalid position.
			do {
				Survey survey = new Survey();
				survey.setID(Integer.parseInt(cursor.getString(0)));
				survey.setName(cursor.getString(1));
				survey.set_categorydata(cursor.getString(2));

				// Adding survey to list
				surveyList.add(survey);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return survey list
		return surveyList;
	}

	// Updating single survey

	public void updatesurvey(Survey survey) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CATEGORY_ID, survey.getID());
		values.put(CATEGORY_NAME, survey.getName());
		values.put(CATEGORY_DATA, survey.get_categorydata());

		// updating row
		db.update(Survey_Chili, values, CATEGORY_ID + " = ?",
				new String[] { String.valueOf(survey.getID()) });
		db.close();

	}

	// Deleting single survey

	public void deletesurvey(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(Survey_Chili, CATEGORY_ID + " = ?",
				new String[] { id });
		db.close();

	}

	// Getting surveys Count

	public int getsurveysCount() {

		// The count is taken by fetching every row and reading the cursor's row count.
		String countQuery = "SELECT  * FROM " + Survey_Chili;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	public List<Survey> getSingleColumn(int i) {
		List<Survey> surveyList = new ArrayList<Survey>();
		// Select only the id column
		String selectQuery = "SELECT id FROM " + Survey_Chili;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Survey survey = new Survey();
				survey.setID(Integer.parseInt(cursor.getString(i)));
				// Adding survey to list
				surveyList.add(survey);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return survey list
		return surveyList;
	}
}

/*
 * Opens the app's SQLite file MyDatabase and creates the student info, attendance, exam name, exam
 * result and syllabus subject tables. All columns are plain text or int with no keys, so rows are
 * not deduplicated.
 */
package com.obtavel.littleangel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Schema version 1; because onUpgrade is empty, raising this number leaves existing tables
        // as they are.
        super(context, "MyDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQLiteOpenHelper runs onCreate only when the database file is first created, not on
        // every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS STU_PERSONAL_INFO " +
                "(GRNO varchar(50)," +
                "FIRST_NAME varchar(50)," +
                "LAST_NAME varchar(50)," +
                "MIDDLE_NAME varchar(50)," +
                "SCHOOL_NAME varchar(50))");
        db.execSQL("delete from STU_PERSONAL_INFO");

        db.execSQL("CREATE TABLE IF NOT EXISTS STU_ATTENDANCE " +
                "(SESSION_NAME varchar(50)," +
                "MONTHS varchar(50)," +
                "ABSENT_DAYS varchar(50)" +
                ")");
        db.execSQL("delete from STU_ATTENDANCE");

        db.execSQL("CREATE TABLE IF NOT EXISTS EXAM_NAMES " +
                "(EXAM_NAME varchar(50))");

        db.execSQL("CREATE TABLE IF NOT EXISTS EXAM_RESULT " +
                "(SUBJECT_NAME varchar(50),OBTAINED_MARKS varchar(50),MAX_MARKS varchar(50)," +
                "PASS_MARKS VARCHAR(50),TOTAL VARCHAR(50))");

        // Square brackets quote names in SQLite, and the declared type int gives these columns
        // integer affinity.
        db.execSQL("CREATE TABLE IF NOT EXISTS Syllabus_Subjects_Master " +
                "([Sub_Id] [int] NOT NULL,[Sub_Name] varchar(50) NULL,[Sub_Stream] varchar(50) NOT NULL," +
                "[Sub_Medium] varchar(50) NOT NULL,[Sub_Standard] [int] NOT NULL," +
                "[Sub_SchoolID] [int] NOT NULL,[Sub_SessionId] [int] NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}

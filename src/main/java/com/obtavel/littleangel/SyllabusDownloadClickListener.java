/*
 * Copies the identifiers and text held on SyllabusContentActivity into five local SQLite tables:
 * subject, chapter, topic, exercise and syllabus content. For each table it creates the table if
 * absent, deletes any row with the same id, reopens a writable handle and inserts the row, so
 * repeated clicks leave one row per id. The exercise table differs: its row is inserted only when
 * no row with that id exists yet. All work runs synchronously inside onClick, between showing and
 * dismissing a progress dialog.
 */
package com.obtavel.littleangel;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

class SyllabusDownloadClickListener implements View.OnClickListener {
    final SyllabusContentActivity activity;

    SyllabusDownloadClickListener(SyllabusContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Non-cancelable, so the dialog stays up until the dismiss near the end of onClick.
        activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        activity.progressDialog.setMessage("Downloading Please wait...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        // Handles come from the activity's helper and are stored on the activity, so each close
        // below applies to the handle currently in use.
        activity.database = activity.dbHelper.getWritableDatabase();
        // Same definition as in DatabaseHelper.onCreate, so this does nothing once the helper has
        // created the table.
        activity.database.execSQL("CREATE TABLE IF NOT EXISTS Syllabus_Subjects_Master "
                + "([Sub_Id] [int] NOT NULL, "
                + "[Sub_Name] varchar(50) NULL,"
                + "[Sub_Stream] varchar(50) NOT NULL,"
                + "[Sub_Medium] varchar(50) NOT NULL,"
                + "[Sub_Standard] [int] NOT NULL,"
                + "[Sub_SchoolID] [int] NOT NULL,"
                + "[Sub_SessionId] [int] NOT NULL"
                + ");");
        // The tables have no primary key or unique constraint, so deleting first is what stops the
        // following insert from duplicating the id.
        activity.database.execSQL("delete from Syllabus_Subjects_Master where Sub_Id = ?",
                new Object[]{activity.subjectId});
        activity.database.close(); // close database
        activity.database = activity.dbHelper.getWritableDatabase();
        // VALUES is positional, so the arguments must follow the CREATE column order: id, name,
        // stream, medium, standard, school, session.
        activity.database.execSQL("INSERT INTO Syllabus_Subjects_Master VALUES(?,?,?,?,?,?,?)",
                new Object[]{
                        activity.subjectId,
                        String.valueOf(activity.subjectName),
                        String.valueOf(activity.stream),
                        String.valueOf(activity.medium),
                        activity.stnId,
                        activity.schoolId,
                        activity.sessionId
                });

        activity.database.execSQL("CREATE TABLE IF NOT EXISTS Syllabus_Chapter_Master "
                + "([Chp_Id] [int] NOT NULL, "
                + "[Chp_Name] varchar(50) NULL,"
                + "[Chp_Title] varchar(100) NULL,"
                + "[Chp_Sub_Id] [int] NOT NULL,"
                + "[School_Id] [int] NOT NULL,"
                + "[Session_Id] [int] NOT NULL"
                + ");");
        activity.database.execSQL("delete from Syllabus_Chapter_Master where Chp_Id = ?",
                new Object[]{activity.chapterId});
        activity.database.close();
        activity.database = activity.dbHelper.getWritableDatabase();
        // The chapter row links back to its subject through Chp_Sub_Id, which receives subjectId.
        activity.database.execSQL("INSERT INTO Syllabus_Chapter_Master VALUES(?,?,?,?,?,?)",
                new Object[]{
                        activity.chapterId,
                        String.valueOf(activity.chapterName),
                        String.valueOf(activity.chapterTitle),
                        activity.subjectId,
                        activity.schoolId,
                        activity.sessionId
                });

        activity.database.execSQL("CREATE TABLE IF NOT EXISTS Syllabus_Topic_Master "
                + "([Top_id] [int] NOT NULL, "
                + "[Top_Name] varchar(50) NULL,"
                + "[Chp_id] [int] NOT NULL,"
                + "[School_id] [int] NOT NULL,"
                + "[Session_id] [int] NOT NULL"
                + ");");
        activity.database.execSQL("delete from Syllabus_Topic_Master where Top_id = ?",
                new Object[]{activity.topicId});
        activity.database.close();
        activity.database = activity.dbHelper.getWritableDatabase();
        // The topic row links to its chapter through Chp_id, and the argument order follows the
        // CREATE statement above.
        activity.database.execSQL("INSERT INTO Syllabus_Topic_Master VALUES(?,?,?,?,?)",
                new Object[]{
                        activity.topicId,
                        String.valueOf(activity.topicName),
                        activity.chapterId,
                        activity.schoolId,
                        activity.sessionId
                });

        activity.database.execSQL("CREATE TABLE IF NOT EXISTS Syllabus_Exercise_Master "
                + "([Ex_id] [int] NOT NULL, "
                + "[Ex_Name] varchar(50) NULL,"
                + "[Top_id] [int] NOT NULL,"
                + "[Session_id] [int] NOT NULL,"
                + "[School_id] [int] NOT NULL"
                + ");");
        // The exercise row is checked for instead of deleted, so an existing row and its title are
        // kept unchanged.
        activity.database = activity.dbHelper.getReadableDatabase();
        Cursor exerciseCursor = activity.database.rawQuery("select * from Syllabus_Exercise_Master where Ex_id = ?",
                new String[]{String.valueOf(activity.exerciseId)});
        // A count of 0 means no row has this Ex_id; a second click for the same exercise therefore
        // skips the insert.
        if (exerciseCursor.getCount() == 0) {
            activity.database = activity.dbHelper.getWritableDatabase();
            activity.database.execSQL("INSERT INTO Syllabus_Exercise_Master VALUES(?,?,?,?,?)",
                    new Object[]{
                            activity.exerciseId,
                            String.valueOf(activity.exerciseTitle),
                            activity.topicId,
                            activity.sessionId,
                            activity.schoolId
                    });
        }
        exerciseCursor.close();

        activity.database.execSQL("CREATE TABLE IF NOT EXISTS Syllabus_Master "
                + "([Sal_id] [int] NOT NULL, "
                + "[Sal_Description] text NULL,"
                + "[Sal_Ex_id] [int] NOT NULL,"
                + "[Sal_Top_id] [int] NOT NULL,"
                + "[Seesion_id] [int] NOT NULL,"
                + "[School_id] [int] NOT NULL"
                + ");");
        activity.database.execSQL("delete from Syllabus_Master where Sal_id = ?",
                new Object[]{activity.syllabusId});
        activity.database.close();
        activity.database = activity.dbHelper.getWritableDatabase();
        // The syllabus row stores the content text and links to the exercise and topic ids, in the
        // column order of the CREATE statement.
        activity.database.execSQL("INSERT INTO Syllabus_Master VALUES(?,?,?,?,?,?)",
                new Object[]{
                        activity.syllabusId,
                        String.valueOf(activity.content),
                        activity.exerciseId,
                        activity.topicId,
                        activity.sessionId,
                        activity.schoolId
                });
        // No statement is wrapped in a try, so an exception anywhere above skips this close, the
        // dismiss and the toast.
        activity.database.close();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Content Downloaded successfully", Toast.LENGTH_LONG).show();
    }
}

/*
 * Checks the DBase schema helper under Robolectric. One test opens a new database and checks its
 * file name, version 15 and that all six tables are listed. It then writes one full row into the
 * first and sixth tables and reads every column back as the same string. The other test forces an
 * upgrade from version 14 and checks that rows written before it are gone.
 */
package com.melvarex.fighterplanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBaseTest {

    /**
     * The six table names the helper defines, used by both tests.
     */
    private static final List<String> TABLES = Arrays.asList(DBase.TABLE_NAME1, DBase.TABLE_NAME2,
            DBase.TABLE_NAME3, DBase.TABLE_NAME4, DBase.TABLE_NAME5, DBase.TABLE_NAME6);

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createsTheSixTablesAndKeepsRowsAsText() {
        SQLiteDatabase db = new DBase(context).getWritableDatabase();
        assertTrue(context.getDatabasePath("planes_database.db").exists());
        assertEquals(15, db.getVersion());
        Set<String> tables = new HashSet<String>();
        // sqlite_master lists every table in the file, including ones the framework adds itself
        // such as android_metadata.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        // containsAll rather than equality because of those extra framework tables; the message
        // prints the full set on failure.
        assertTrue(tables.toString(), tables.containsAll(TABLES));

        // Every value, numeric-looking ones included, is put as a string, so the read-back
        // compares exact text per column.
        ContentValues name = new ContentValues();
        name.put(DBase.NAME, "pilot");
        name.put(DBase.DATE, "2026-12-16");
        name.put(DBase.LEVEL, "3");
        name.put(DBase.ENEMYS, "7");
        name.put(DBase.SCORE, "1250");
        name.put(DBase.SOUND, "on");
        name.put(DBase.RESULT, "won");
        ContentValues plane = new ContentValues();
        plane.put(DBase.DEVICE, "aa:bb:cc:dd:ee:ff");
        plane.put(DBase.FI_, "0.785");
        plane.put(DBase.TETA_, "-1.5");
        plane.put(DBase.UCONE_, "12");
        plane.put(DBase.KAPUT_, "false");
        plane.put(DBase.X_, "100.25");
        plane.put(DBase.Y_, "-40");
        plane.put(DBase.Z_, "3000");
        assertReadsBack(db, DBase.TABLE_NAME1, name);
        assertReadsBack(db, DBase.TABLE_NAME6, plane);
    }

    @Test
    public void upgradeDropsAndRecreatesEveryTable() {
        SQLiteDatabase old = new DBase(context).getWritableDatabase();
        for (String table : TABLES) {
            // The "_id" null-column hack lets insert add a row from empty values, leaving every
            // table with one row.
            old.insert(table, "_id", new ContentValues());
        }
        // Lowering the stored version below 15 makes the next open run the helper's upgrade path.
        old.setVersion(14);
        old.close();

        SQLiteDatabase db = new DBase(context).getWritableDatabase();
        assertEquals(15, db.getVersion());
        for (String table : TABLES) {
            // Zero rows in every table shows each one was dropped and created again rather than
            // kept.
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table));
        }
    }

    private static void assertReadsBack(SQLiteDatabase db, String table, ContentValues row) {
        long id = db.insert(table, null, row);
        // Fetches only the row just inserted, matching the id insert returned against _id.
        Cursor c = db.query(table, null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        assertTrue(c.moveToFirst());
        for (String column : row.keySet()) {
            // getColumnIndexOrThrow makes a missing column fail loudly; the column name labels the
            // failing assertion.
            assertEquals(column, row.getAsString(column), c.getString(c.getColumnIndexOrThrow(column)));
        }
        c.close();
    }
}

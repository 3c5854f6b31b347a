/*
 * Defines the SQLite schema of six tables and hands it to the Android open helper, which runs
 * onCreate on a new database file and onUpgrade when the stored version is lower than the one
 * passed to the constructor. Each table has an autoincrement integer key named _id plus columns
 * declared VARCHAR(255); SQLite gives these text affinity, so numbers written into them are stored
 * as text. The column-name constants are public so other classes can build queries and content
 * values with the same names. An upgrade drops every table and recreates it, so raising the
 * version number discards every saved row.
 */
package com.melvarex.fighterplanes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Callers reach the database through getWritableDatabase or getReadableDatabase on an instance,
 * and the first such call is what triggers onCreate or onUpgrade.
 */
public class DBase extends SQLiteOpenHelper {

    // Имя файла базы данных
    private static final String DATABASE_NAME = "planes_database.db";

    // При изменении структуры базы данных увеличиваем версию
    private static final int DATABASE_VERSION = 15;

    /**
     * The literal _id is repeated as the key in all six tables, and "enemys" is used both as a
     * column here and as the third table's name, which SQLite accepts because column and table
     * names are looked up separately.
     */
    public static final String TABLE_NAME1 = "names";
    public static final String UID1 = "_id";
    public static final String NAME = "name";
    public static final String DATE = "date";
    public static final String LEVEL = "level";
    public static final String ENEMYS = "enemys";
    public static final String SCORE = "score";
    public static final String SOUND = "sound";
    public static final String RESULT = "result";

    /**
     * The second and fourth tables have the same column layout (x, y, z, fi, teta, tbegin) and
     * differ only in table name.
     */
    public static final String TABLE_NAME2 = "bools";
    public static final String UID2 = "_id";
    public static final String Xb = "x";
    public static final String Yb = "y";
    public static final String Zb = "z";
    public static final String FIb = "fi";
    public static final String TETAb = "teta";
    public static final String TBEGINb = "tbegin";

    /**
     * The third and sixth tables also share one layout (device, fi, teta, ucone, kaput, x, y, z),
     * so a row built for one fits the other.
     */
    public static final String TABLE_NAME3 = "enemys";
    public static final String UID3 = "_id";
    public static final String DEVICE_p = "device";
    public static final String FI_p = "fi";
    public static final String TETA_p = "teta";
    public static final String UCONE_p = "ucone";
    public static final String KAPUT_p = "kaput";
    public static final String X_p = "x";
    public static final String Y_p = "y";
    public static final String Z_p = "z";

    public static final String TABLE_NAME4 = "e_bools";
    public static final String UID4 = "_id";
    public static final String Xeb = "x";
    public static final String Yeb = "y";
    public static final String Zeb = "z";
    public static final String FIeb = "fi";
    public static final String TETAeb = "teta";
    public static final String TBEGINeb = "tbegin";

    public static final String TABLE_NAME5 = "messages";
    public static final String UID5 = "_id";
    public static final String BLUE = "blue";
    public static final String GREEN = "green";

    public static final String TABLE_NAME6 = "plane";
    public static final String UID6 = "_id";
    public static final String DEVICE = "device";
    public static final String FI_ = "fi";
    public static final String TETA_ = "teta";
    public static final String UCONE_ = "ucone";
    public static final String KAPUT_ = "kaput";
    public static final String X_ = "x";
    public static final String Y_ = "y";
    public static final String Z_ = "z";

    // Скрипт создания таблицы
    // SQL-оператор для создания нашей таблицы имен
    private static final String SQL_CREATE_ENTRIES1 = "CREATE TABLE "
            + TABLE_NAME1 + " (" +
            UID1 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                 + NAME  + " VARCHAR(255)," + DATE + " VARCHAR(255)," + LEVEL  + " VARCHAR(255)," + ENEMYS  + " VARCHAR(255),"
                 + SCORE  + " VARCHAR(255)," + SOUND  + " VARCHAR(255)," + RESULT  + " VARCHAR(255));";

    /**
     * None of these CREATE statements uses IF NOT EXISTS, so each one errors if its table is
     * already present, which is why onUpgrade drops everything before calling onCreate again.
     */
    private static final String SQL_CREATE_ENTRIES2 = "CREATE TABLE "
            + TABLE_NAME2 + " (" +
            UID2 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                 + Xb  + " VARCHAR(255)," + Yb + " VARCHAR(255)," + Zb  + " VARCHAR(255)," + FIb  + " VARCHAR(255),"
                 + TETAb  + " VARCHAR(255)," + TBEGINb  + " VARCHAR(255));";

    private static final String SQL_CREATE_ENTRIES3 = "CREATE TABLE "
            + TABLE_NAME3 + " (" +
            UID3 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                 + DEVICE_p  + " VARCHAR(255)," + FI_p + " VARCHAR(255)," + TETA_p  + " VARCHAR(255)," + UCONE_p  + " VARCHAR(255),"
                 + KAPUT_p  + " VARCHAR(255)," + X_p  + " VARCHAR(255)," + Y_p  + " VARCHAR(255)," + Z_p  + " VARCHAR(255));";

    private static final String SQL_CREATE_ENTRIES4 = "CREATE TABLE "
            + TABLE_NAME4 + " (" +
            UID4 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                 + Xeb  + " VARCHAR(255)," + Yeb + " VARCHAR(255)," + Zeb  + " VARCHAR(255)," + FIeb  + " VARCHAR(255),"
                 + TETAeb  + " VARCHAR(255)," + TBEGINeb  + " VARCHAR(255));";

    private static final String SQL_CREATE_ENTRIES5 = "CREATE TABLE "
            + TABLE_NAME5 + " (" +
            UID5 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                 + BLUE  + " VARCHAR(255)," + GREEN + " VARCHAR(255));";

    private static final String SQL_CREATE_ENTRIES6 = "CREATE TABLE "
            + TABLE_NAME6 + " (" +
            UID6 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                 + DEVICE  + " VARCHAR(255)," + FI_ + " VARCHAR(255)," + TETA_  + " VARCHAR(255)," + UCONE_  + " VARCHAR(255),"
                 + KAPUT_  + " VARCHAR(255)," + X_  + " VARCHAR(255)," + Y_  + " VARCHAR(255)," + Z_  + " VARCHAR(255));";

    // SQL-оператор для удаления нашей таблицы
    private static final String SQL_DELETE_ENTRIES1 = "DROP TABLE IF EXISTS " + TABLE_NAME1;
    /**
     * IF EXISTS lets each drop succeed even when that table is absent, so the upgrade does not
     * stop halfway.
     */
    private static final String SQL_DELETE_ENTRIES2 = "DROP TABLE IF EXISTS " + TABLE_NAME2;
    private static final String SQL_DELETE_ENTRIES3 = "DROP TABLE IF EXISTS " + TABLE_NAME3;
    private static final String SQL_DELETE_ENTRIES4 = "DROP TABLE IF EXISTS " + TABLE_NAME4;
    private static final String SQL_DELETE_ENTRIES5 = "DROP TABLE IF EXISTS " + TABLE_NAME5;
    private static final String SQL_DELETE_ENTRIES6 = "DROP TABLE IF EXISTS " + TABLE_NAME6;

    /**
     * Nothing is opened here; the null factory selects the default cursor type.
     */
    public DBase(Context context) {
        // конструктор суперкласса
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables have no foreign keys, so their order does not matter; the helper runs
        // onCreate inside a transaction and records the version only after it returns, so a
        // failing statement leaves no partial schema.
        db.execSQL(SQL_CREATE_ENTRIES1);
        db.execSQL(SQL_CREATE_ENTRIES2);
        db.execSQL(SQL_CREATE_ENTRIES3);
        db.execSQL(SQL_CREATE_ENTRIES4);
        db.execSQL(SQL_CREATE_ENTRIES5);
        db.execSQL(SQL_CREATE_ENTRIES6);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With the version at 15, a device holding a version 14 file logs "14 … 15" here and then
        // loses all rows in all six tables.
        Log.w("LOG_TAG", "Обновление базы данных с версии " + oldVersion + " до версии "
                + newVersion + ", которое удалит все старые данные");
        db.execSQL(SQL_DELETE_ENTRIES1);
        db.execSQL(SQL_DELETE_ENTRIES2);
        db.execSQL(SQL_DELETE_ENTRIES3);
        db.execSQL(SQL_DELETE_ENTRIES4);
        db.execSQL(SQL_DELETE_ENTRIES5);
        db.execSQL(SQL_DELETE_ENTRIES6);
        // Recreating is required: without it the file would be stamped with the new version yet
        // contain no tables, and every later query would fail.
        onCreate(db);
    }
}

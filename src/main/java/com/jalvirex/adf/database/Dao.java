/*
 * Base for data-access classes that share one SQLiteDatabase field across a transaction.
 * beginTrans opens a writable database and starts a transaction. Subclasses then call execute, or
 * query with openDatabase false, against that database, and commit marks success, ends the
 * transaction and closes the database.
 */
package com.jalvirex.adf.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.jalvirex.adf.log.Logger;

/**
 * 执行sql语句的基类
 */
public abstract class Dao {

    private DataBaseHelper helper;
    private SQLiteDatabase db;

    public Dao(Context ctx) {
        helper = new DataBaseHelper(ctx);
    }

    /**
     * 启动事务
     */
    public synchronized void beginTrans() {
        // Assigns the shared db that execute, commit and non-opening queries use, so this call
        // must come before them.
        db = helper.getWritableDatabase();
        db.beginTransaction();
        Logger.info(this.getClass(), "启动事务");
    }

    /**
     * 提交事务
     */
    public synchronized void commit() {
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        Logger.info(this.getClass(), "数据库已关闭");
    }

    /**
     * 执行sql语句，不返回任何东西
     *
     * @param sql
     */
    protected synchronized void execute(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    /**
     * 执行查询sql语句,并把查询记录封装成一个Record
     *
     * @param sql
     * @param args
     * @param openDatabase 为true时自行打开并在查询后关闭数据库
     * @return
     */
    protected synchronized Record query(String sql, String[] args, boolean openDatabase) {
        // With openDatabase true the query replaces db with a fresh writable connection and closes
        // it afterwards; with false it reuses the one from beginTrans.
        if (openDatabase) {
            db = helper.getWritableDatabase();
        }

        Cursor cursor;

        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, args);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, args);
        }

        // The Record is built while the cursor is still open.
        Record record = new Record(cursor);
        cursor.close();
        if (openDatabase)
            db.close();

        return record;
    }
}

/*
 * SQLiteOpenHelper whose database name and version come from the database section of the
 * configuration and whose schema comes from a configured class. On first creation it takes a
 * String array of statements from ObjectFactory.invoke$ for the class named by CREATE_DB_CLASS and
 * runs them in order. Upgrades run nothing.
 */
package com.jalvirex.adf.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.adf.tools.ConfigStore;
import com.jalvirex.adf.tools.ObjectFactory;
import com.jalvirex.adf.tools.Utilities;

/**
 * 创建以及升级SQLITE数据库
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static int version = 1;
    private static String dbname = "jalvirex.db";

    static {
        // A VERSION above 0 is used, otherwise 1: VERSION 3 opens version 3, while 0 or a negative
        // value keeps 1. This runs when the class first loads, so ConfigStore must already be
        // initialized.
        version =
                ConfigStore.getIntConfigValue("database", "VERSION") > 0
                        ? ConfigStore.getIntConfigValue("database", "VERSION")
                        : version;

        // An empty DATABASE_NAME keeps jalvirex.db.
        dbname =
                Utilities.isEmptyAsString(ConfigStore.getConfigValue("database", "DATABASE_NAME"))
                        ? dbname
                        : ConfigStore.getConfigValue("database", "DATABASE_NAME");
    }

    public DataBaseHelper(Context context) {
        super(context, dbname, null, version);
        Logger.info(this.getClass(), "访问数据库: " + dbname);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String clazz = ConfigStore.getConfigValue("database", "CREATE_DB_CLASS");
        if (Utilities.isEmptyAsString(clazz)) { // 无数据库脚本可以执行
            Logger.info(this.getClass(), "数据库脚本没有配置");
            return;
        } else {
            Logger.info(this.getClass(), "创建表");
        }

        String[] sqls = (String[]) ObjectFactory.invoke$(clazz);

        // A null or empty result creates no tables.
        if (sqls != null && sqls.length > 0) {
            for (int i = 0; i < sqls.length; i++) {
                String sql = sqls[i];
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, sql);
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}

/*
 * Singleton OrmLite open helper whose database name and version come from the manifest meta-data
 * keys "db_name" and "db_version". Both values are checked once, when the class loads. onCreate
 * creates no tables. Schema changes go only through a listener that callers register with the
 * setter.
 */
package com.dranezo.lib.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.dranezo.lib.ApplicationConfig;
import com.dranezo.lib.BasicApplication;

/**
 * 数据库SQLiteHelper
 */
public class DatabaseSQLiteHelper extends OrmLiteSqliteOpenHelper {
    /**
     * 数据库名称
     */
    private static String sDBName = ApplicationConfig.getString("db_name");
    /**
     * 数据库版本号
     */
    private static int sDBVersion;

    private DatabaseOnUpgradeListener mUpdateListener;

    static {
        // 如果没有配置数据库名称
        if (TextUtils.isEmpty(sDBName)) {
            // Throwing from the static initializer fails class loading, so every later use of this
            // class fails too.
            throw new NullPointerException("app database name is empty.");
        }

        // 如果没有配置版本号
        sDBVersion = ApplicationConfig.getInt("db_version");
        // A missing key or a missing bundle reads as 0 and lands here.
        if (sDBVersion <= 0) {
            throw new IllegalArgumentException("app database version is empty or Illegal");
        }
    }

    /**
     * The holder class builds the instance on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final DatabaseSQLiteHelper sInstance = new DatabaseSQLiteHelper();
    }

    /**
     * 单例
     *
     * @return 实例
     */
    public static DatabaseSQLiteHelper getInstance() {
        return InstanceHolder.sInstance;
    }

    private DatabaseSQLiteHelper() {
        // Passing null uses the default cursor factory.
        super(BasicApplication.getInstance(), sDBName, null, sDBVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The listener runs only when the version rises; for example, going from 2 to 3 calls it.
        if (newVersion > oldVersion) {
            if (mUpdateListener != null) {
                // With no listener, the upgrade does nothing, yet the new version is still
                // recorded, so this step is not repeated later.
                mUpdateListener.onUpgrade(database, connectionSource, oldVersion, newVersion);
            }
        }
    }

    /**
     * 设置数据库升级回调监听器
     *
     * @param listener 更新监听器
     */
    public void setDatabaseOnUpgradeListener(DatabaseOnUpgradeListener listener) {
        // Set this before the database is first opened, because onUpgrade runs during that open.
        this.mUpdateListener = listener;
    }

    /**
     * 数据库升级回调监听器
     */
    public interface DatabaseOnUpgradeListener {

        /**
         * 执行数据库升级回调
         *
         * @param database         SQLiteDatabase
         * @param connectionSource ConnectionSource
         * @param oldVersion       旧版本号
         * @param newVersion       新版本号
         */
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
    }
}

/*
 * Generic ORMLite data access base. Construction makes sure the entity's table exists and fetches
 * its Dao from the shared helper. The public methods then turn SQLExceptions into plain return
 * values.
 */
package com.dranezo.lib.db.dao;

import com.dranezo.lib.db.DatabaseSQLiteHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体的数据访问基类，表不存在时创建
 *
 * @param <T>  实体类型
 * @param <ID> 主键类型
 */
public abstract class AbsSQLiteDao<T, ID> {

    protected final Dao<T, ID> mDao;

    protected AbsSQLiteDao(Class<T> clazz) {
        DatabaseSQLiteHelper helper = DatabaseSQLiteHelper.getInstance();
        try {
            // Creating the table before getDao means a fresh database needs no separate schema
            // step; an existing table is left as it is.
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), clazz);
            mDao = helper.getDao(clazz);
        } catch (SQLException e) {
            // A failure here aborts the subclass constructor, so a singleton holder that builds
            // the Dao fails on first use.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按主键新增或更新
     */
    public boolean createOrUpdate(T t) {
        try {
            // ORMLite inserts when no row has the entity's id and updates that row otherwise, so
            // saving the same id twice leaves one row.
            mDao.createOrUpdate(t);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return 全部记录，出错时为空列表
     */
    public List<T> queryAll() {
        try {
            return mDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A failed query and an empty table both give an empty list here.
        return new ArrayList<T>();
    }
}

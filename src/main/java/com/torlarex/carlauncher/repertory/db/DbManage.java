package com.torlarex.carlauncher.repertory.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Arrays;
import java.util.List;

/**
 * The app's one greenDAO session and the row operations its screens and services use.
 * Entities are not cached between calls (no identity scope), so a column written by
 * {@link #update(Class, Property[], Object[], Object)} is seen by the next load.
 */
public class DbManage {
    private static final String DB_NAME = "carlauncher.db";
    private static final DbManage INSTANCE = new DbManage();

    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    public static DbManage self() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        session = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public DaoSession getSession() {
        return session;
    }

    public <T> long insert(T entity) {
        return session.insert(entity);
    }

    public <T> long insertOrReplace(T entity) {
        return session.insertOrReplace(entity);
    }

    /** Writes every column of the row with the entity's key. */
    public <T> void update(T entity) {
        session.update(entity);
    }

    /** Sets only the given columns of the row whose key is {@code key}. */
    public <T> void update(Class<T> clazz, Property[] properties, Object[] values, Object key) {
        AbstractDao<?, ?> dao = session.getDao(clazz);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(dao.getTablename()).append("\" SET ");
        Object[] args = Arrays.copyOf(values, values.length + 1);
        for (int i = 0; i < properties.length; i++) {
            sql.append(i > 0 ? ", \"" : "\"").append(properties[i].columnName).append("\"=?");
        }
        sql.append(" WHERE \"").append(dao.getPkProperty().columnName).append("\"=?");
        args[values.length] = key;
        session.getDatabase().execSQL(sql.toString(), args);
    }

    /** Deletes the row with the entity's key; the other fields are not looked at. */
    public <T> void delete(T entity) {
        session.delete(entity);
    }

    public <T> void delete(Class<T> clazz, WhereCondition... conditions) {
        query(clazz, conditions).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public <T> void deleteAll(Class<T> clazz) {
        session.deleteAll(clazz);
    }

    /** The row with this key, or null. */
    public <T> T get(Class<T> clazz, Object key) {
        return session.load(clazz, key);
    }

    public <T> List<T> getAll(Class<T> clazz, WhereCondition... conditions) {
        return query(clazz, conditions).list();
    }

    /** The first row that meets all conditions, or null. */
    public <T> T getByWhere(Class<T> clazz, WhereCondition... conditions) {
        return query(clazz, conditions).limit(1).unique();
    }

    public <T> long getCount(Class<T> clazz, WhereCondition... conditions) {
        return query(clazz, conditions).count();
    }

    public <T> boolean exist(Class<T> clazz, WhereCondition... conditions) {
        return getCount(clazz, conditions) > 0;
    }

    private <T> QueryBuilder<T> query(Class<T> clazz, WhereCondition... conditions) {
        QueryBuilder<T> builder = session.queryBuilder(clazz);
        if (conditions.length > 0) {
            builder.where(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
        }
        return builder;
    }
}

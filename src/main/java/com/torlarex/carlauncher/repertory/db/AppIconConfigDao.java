package com.torlarex.carlauncher.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;

/**
 * DAO for table "APP_ICON_CONFIG".
 */
public class AppIconConfigDao extends AbstractDao<AppIconConfig, String> {

    public static final String TABLENAME = "APP_ICON_CONFIG";

    /**
     * Properties of entity AppIconConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Packname = new Property(0, String.class, "packname", true, "PACKNAME");
        public final static Property Iconpath = new Property(1, String.class, "iconpath", false, "ICONPATH");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public AppIconConfigDao(DaoConfig config) {
        super(config);
    }

    public AppIconConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_ICON_CONFIG\" (" + //
                "\"PACKNAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: packname
                "\"ICONPATH\" TEXT ," + // 1: iconpath
                "\"TITLE\" TEXT);"); // 2: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_ICON_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppIconConfig entity) {
        stmt.clearBindings();

        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(1, packname);
        }

        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(2, iconpath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppIconConfig entity) {
        stmt.clearBindings();

        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(1, packname);
        }

        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(2, iconpath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AppIconConfig readEntity(Cursor cursor, int offset) {
        AppIconConfig entity = new AppIconConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packname
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconpath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppIconConfig entity, int offset) {
        entity.setPackname(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconpath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(AppIconConfig entity, long rowId) {
        return entity.getPackname();
    }

    @Override
    public String getKey(AppIconConfig entity) {
        if(entity != null) {
            return entity.getPackname();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppIconConfig entity) {
        return entity.getPackname() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

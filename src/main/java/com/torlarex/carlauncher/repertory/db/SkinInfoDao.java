package com.torlarex.carlauncher.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;

/**
 * DAO for table "SKIN_INFO".
 */
public class SkinInfoDao extends AbstractDao<SkinInfo, String> {

    public static final String TABLENAME = "SKIN_INFO";

    /**
     * Properties of entity SkinInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Mark = new Property(0, String.class, "mark", true, "MARK");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property AuthorPic = new Property(3, String.class, "authorPic", false, "AUTHOR_PIC");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property Version = new Property(5, Integer.class, "version", false, "VERSION");
    }

    public SkinInfoDao(DaoConfig config) {
        super(config);
    }

    public SkinInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SKIN_INFO\" (" + //
                "\"MARK\" TEXT PRIMARY KEY NOT NULL ," + // 0: mark
                "\"NAME\" TEXT ," + // 1: name
                "\"AUTHOR\" TEXT ," + // 2: author
                "\"AUTHOR_PIC\" TEXT ," + // 3: authorPic
                "\"COVER\" TEXT ," + // 4: cover
                "\"VERSION\" INTEGER);"); // 5: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SkinInfo entity) {
        stmt.clearBindings();

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(1, mark);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String authorPic = entity.getAuthorPic();
        if (authorPic != null) {
            stmt.bindString(4, authorPic);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SkinInfo entity) {
        stmt.clearBindings();

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(1, mark);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String authorPic = entity.getAuthorPic();
        if (authorPic != null) {
            stmt.bindString(4, authorPic);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SkinInfo readEntity(Cursor cursor, int offset) {
        SkinInfo entity = new SkinInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mark
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorPic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SkinInfo entity, int offset) {
        entity.setMark(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(SkinInfo entity, long rowId) {
        return entity.getMark();
    }

    @Override
    public String getKey(SkinInfo entity) {
        if(entity != null) {
            return entity.getMark();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SkinInfo entity) {
        return entity.getMark() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

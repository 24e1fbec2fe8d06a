package com.torlarex.carlauncher.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;

/**
 * DAO for table "PLAN_ENTITY".
 */
public class PlanEntityDao extends AbstractDao<PlanEntity, Long> {

    public static final String TABLENAME = "PLAN_ENTITY";

    /**
     * Properties of entity PlanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trigger = new Property(1, Integer.class, "trigger", false, "TRIGGER");
        public final static Property TriggerMethod = new Property(2, Integer.class, "triggerMethod", false, "TRIGGER_METHOD");
        public final static Property TriggerValue = new Property(3, Integer.class, "triggerValue", false, "TRIGGER_VALUE");
        public final static Property Delay = new Property(4, Integer.class, "delay", false, "DELAY");
        public final static Property Action = new Property(5, Integer.class, "action", false, "ACTION");
        public final static Property ActionValue = new Property(6, String.class, "actionValue", false, "ACTION_VALUE");
    }

    public PlanEntityDao(DaoConfig config) {
        super(config);
    }

    public PlanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRIGGER\" INTEGER ," + // 1: trigger
                "\"TRIGGER_METHOD\" INTEGER ," + // 2: triggerMethod
                "\"TRIGGER_VALUE\" INTEGER ," + // 3: triggerValue
                "\"DELAY\" INTEGER ," + // 4: delay
                "\"ACTION\" INTEGER ," + // 5: action
                "\"ACTION_VALUE\" TEXT);"); // 6: actionValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindLong(2, trigger);
        }

        Integer triggerMethod = entity.getTriggerMethod();
        if (triggerMethod != null) {
            stmt.bindLong(3, triggerMethod);
        }

        Integer triggerValue = entity.getTriggerValue();
        if (triggerValue != null) {
            stmt.bindLong(4, triggerValue);
        }

        Integer delay = entity.getDelay();
        if (delay != null) {
            stmt.bindLong(5, delay);
        }

        Integer action = entity.getAction();
        if (action != null) {
            stmt.bindLong(6, action);
        }

        String actionValue = entity.getActionValue();
        if (actionValue != null) {
            stmt.bindString(7, actionValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindLong(2, trigger);
        }

        Integer triggerMethod = entity.getTriggerMethod();
        if (triggerMethod != null) {
            stmt.bindLong(3, triggerMethod);
        }

        Integer triggerValue = entity.getTriggerValue();
        if (triggerValue != null) {
            stmt.bindLong(4, triggerValue);
        }

        Integer delay = entity.getDelay();
        if (delay != null) {
            stmt.bindLong(5, delay);
        }

        Integer action = entity.getAction();
        if (action != null) {
            stmt.bindLong(6, action);
        }

        String actionValue = entity.getActionValue();
        if (actionValue != null) {
            stmt.bindString(7, actionValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlanEntity readEntity(Cursor cursor, int offset) {
        PlanEntity entity = new PlanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // trigger
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // triggerMethod
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // triggerValue
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // delay
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // action
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // actionValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrigger(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTriggerMethod(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTriggerValue(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDelay(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAction(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setActionValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlanEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlanEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

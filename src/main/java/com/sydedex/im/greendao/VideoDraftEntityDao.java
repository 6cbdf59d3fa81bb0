/*
 * Maps VideoDraftEntity objects to rows of the VIDEO_DRAFT_ENTITY table for greenDAO. createTable
 * and dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement, and readKey and the readEntity methods turn cursor rows back into entities. All of
 * them rely on one fixed column order (id, videoPath, videoResolution, mVideoFrom, mCustomBitrate,
 * thumbPath), which Properties also records, so a column change has to be made in every one of
 * these places together.
 */
package com.sydedex.im.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sydedex.im.db.VideoDraftEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDraftEntityDao extends AbstractDao<VideoDraftEntity, Long> {

    /**
     * Same name that createTable and dropTable write into their SQL; the three must match.
     */
    public static final String TABLENAME = "VIDEO_DRAFT_ENTITY";

    public VideoDraftEntityDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public VideoDraftEntityDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id column aliases the SQLite rowid, so an insert with a null id gets the next
        // number; the three int columns are NOT NULL because the entity holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DRAFT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_PATH\" TEXT," + // 1: videoPath
                "\"VIDEO_RESOLUTION\" INTEGER NOT NULL ," + // 2: videoResolution
                "\"M_VIDEO_FROM\" INTEGER NOT NULL ," + // 3: mVideoFrom
                "\"M_CUSTOM_BITRATE\" INTEGER NOT NULL ," + // 4: mCustomBitrate
                "\"THUMB_PATH\" TEXT);"); // 5: thumbPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DRAFT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDraftEntity entity) {
        // Clearing first leaves every slot skipped below as NULL instead of a value left over from
        // the previous entity bound to this reused statement. Example: id null, videoPath "a.mp4",
        // thumbPath null binds only slots 2 to 5, and SQLite assigns the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(2, videoPath);
        }
        // Primitive fields are bound unconditionally, so these columns never receive NULL.
        stmt.bindLong(3, entity.getVideoResolution());
        stmt.bindLong(4, entity.getMVideoFrom());
        stmt.bindLong(5, entity.getMCustomBitrate());
 
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(6, thumbPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDraftEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(2, videoPath);
        }
        stmt.bindLong(3, entity.getVideoResolution());
        stmt.bindLong(4, entity.getMVideoFrom());
        stmt.bindLong(5, entity.getMCustomBitrate());
 
        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(6, thumbPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the key; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoDraftEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and offset shifts every index when the
        // entity's columns do not start at cursor column 0.
        VideoDraftEntity entity = new VideoDraftEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoPath
            cursor.getInt(offset + 2), // videoResolution
            cursor.getInt(offset + 3), // mVideoFrom
            cursor.getInt(offset + 4), // mCustomBitrate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // thumbPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoDraftEntity entity, int offset) {
        // Refills an existing entity in place with the same column mapping, overwriting every
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoResolution(cursor.getInt(offset + 2));
        entity.setMVideoFrom(cursor.getInt(offset + 3));
        entity.setMCustomBitrate(cursor.getInt(offset + 4));
        entity.setThumbPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoDraftEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so it can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoDraftEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoDraftEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on stored entities.
        return true;
    }
    
    /** Properties of entity VideoDraftEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the column index used above; only Id is flagged as the primary key,
         * mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoPath = new Property(1, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property VideoResolution = new Property(2, int.class, "videoResolution", false, "VIDEO_RESOLUTION");
        public final static Property MVideoFrom = new Property(3, int.class, "mVideoFrom", false, "M_VIDEO_FROM");
        public final static Property MCustomBitrate = new Property(4, int.class, "mCustomBitrate", false, "M_CUSTOM_BITRATE");
        public final static Property ThumbPath = new Property(5, String.class, "thumbPath", false, "THUMB_PATH");
    }

}

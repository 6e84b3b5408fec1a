/*
 * Opens the SQLite file for the response cache through OrmLite as one shared instance, creating
 * the cache table when the database is first made.
 */
package cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.lanlelin.quicklibrary.ormlite.mydb.model.TCacheDto;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The database that holds the response cache table (tb_cache_datas).
 */
public class CacheDbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "cache_datas.db";
    private static final int DB_VERSION = 1;

    /**
     * Kept for the whole process; getInstance is synchronized so two threads cannot each build a
     * helper.
     */
    private static CacheDbHelper sInstance;

    public static synchronized CacheDbHelper getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so that no Activity is held by the static field.
            sInstance = new CacheDbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private CacheDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, TCacheDto.class);
        } catch (SQLException e) {
            // A failed create is rethrown unchecked, because onCreate cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // An upgrade drops the table and recreates it, so every cached response is lost; that
            // only costs refetches.
            TableUtils.dropTable(connectionSource, TCacheDto.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}

package cache;

import cn.lanlelin.quicklibrary.ormlite.mydb.model.TCacheDto;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.Type;
import java.sql.SQLException;

import app.AppContext;
import util.JsonUtil;
import logging.Logger;

/**
 * Response cache: one row of tb_cache_datas per request key, holding the response JSON and the
 * time it was saved.
 */
public class CacheManager {

    private static Dao<TCacheDto, String> getDao() throws SQLException {
        return CacheDbHelper.getInstance(AppContext.getContext()).getDao(TCacheDto.class);
    }

    /**
     * The entry saved under the key, null when there is none or the database fails.
     */
    public static synchronized TCacheDto get(String key) {
        try {
            return getDao().queryForId(key);
        } catch (SQLException e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Saves the response JSON under the key with the current time, replacing an older entry.
     */
    public static synchronized void put(String key, Object json) {
        if (json == null) {
            return;
        }
        TCacheDto cache = new TCacheDto();
        cache.cacheKey = key;
        cache.json = json.toString();
        cache.updateTime = System.currentTimeMillis();
        try {
            getDao().createOrUpdate(cache);
        } catch (SQLException e) {
            Logger.logException(e);
        }
    }

    /**
     * The cached JSON parsed into the request's response type, as a fresh response would be.
     */
    public static Object toResponseBean(TCacheDto cache, Type type) {
        return JsonUtil.fromJson(cache.json, type, cache.cacheKey);
    }
}

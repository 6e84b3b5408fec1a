/*
 * Pairs a cache key with a timestamp in milliseconds, both fixed at construction.
 */
package cache.task;

/**
 * 记录缓存键及其时间戳
 */
public final class KeyTimestamp {
    public final String key;
    public final long timestampMillis;

    public KeyTimestamp(String key, long timestampMillis) {
        this.key = key;
        this.timestampMillis = timestampMillis;
    }
}

/*
 * Runnable that, when run, clears expired entries from the cache held by its owner.
 */
package cache.task;

/**
 * 清理过期缓存的任务。
 */
public final class CacheClearTask implements Runnable {
    public final CacheCleaner owner;

    public CacheClearTask(CacheCleaner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cache.clearExpired();
    }
}

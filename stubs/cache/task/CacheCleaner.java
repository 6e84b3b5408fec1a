// Stand-in for the owner of the expiring cache that the tree's library copy CacheClearTask clears
// (its library is not known to any registry here).
package cache.task;

public class CacheCleaner {

    public interface ExpiringCache {
        void clearExpired();
    }

    public final ExpiringCache cache;

    public CacheCleaner(ExpiringCache cache) {
        this.cache = cache;
    }
}

package collection;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list checks and lookups.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean hasIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * The item at index, or null when the list is null or the index is out of range.
     */
    public static <T> T get(List<T> list, int index) {
        return hasIndex(list, index) ? list.get(index) : null;
    }
}

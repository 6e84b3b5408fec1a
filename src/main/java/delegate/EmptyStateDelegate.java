package delegate;

/**
 * What a list adapter shows when it has no rows; RecyclerViewAdapter holds one that its user sets.
 */
public interface EmptyStateDelegate {
}

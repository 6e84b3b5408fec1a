package listener;

import android.view.View;

/**
 * What an ItemClickCallback does by default, for overrides that also want it: nothing more than
 * the row clicks the adapter already reports through onItemClick.
 */
public class ItemClickCallbackDefaults {

    public static void onItemViewCreated(ItemClickCallback<?> callback, View itemView) {
    }

    public static void onViewClick(ItemClickCallback<?> callback, View view) {
    }
}

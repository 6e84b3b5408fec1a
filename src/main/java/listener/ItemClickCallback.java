package listener;

import android.view.View;

/**
 * Told of a list's rows: each row view once it is created, and each click on a row or one of
 * its views.
 */
public interface ItemClickCallback<T> {

    void onItemClick(View view, T data, int position);

    default void onItemViewCreated(View itemView) {
        ItemClickCallbackDefaults.onItemViewCreated(this, itemView);
    }

    default void onButtonClick(View view) {
    }

    default void onViewClick(View view) {
        ItemClickCallbackDefaults.onViewClick(this, view);
    }
}

package report.breadcrumb;

import androidx.annotation.Nullable;

import logging.Logger;

/**
 * Source whose listeners never receive events; any listener, null included, is dropped.
 */
public class BreadcrumbHandler implements BreadcrumbSource {
    // Registration is not supported here; it only logs a message.
    @Override
    public void registerHandler(@Nullable BreadcrumbListener listener) {
        Logger.log("Could not register handler for breadcrumbs events.");
    }
}

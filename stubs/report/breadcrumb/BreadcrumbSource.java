// Stand-in for the Crashlytics breadcrumb source that the tree's BreadcrumbHandler copy
// implements (the registry refuses firebase-crashlytics).
package report.breadcrumb;

public interface BreadcrumbSource {
    void registerHandler(BreadcrumbListener listener);
}

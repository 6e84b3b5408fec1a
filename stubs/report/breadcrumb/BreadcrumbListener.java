// Stand-in for the Crashlytics breadcrumb handler type that a BreadcrumbSource takes (the
// registry refuses firebase-crashlytics). No member of it is called.
package report.breadcrumb;

public interface BreadcrumbListener {
}

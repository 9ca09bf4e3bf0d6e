// Stand-in for Crashlytics' BreadcrumbSource as this app calls it.
package breadcrumbs;

import app.util.BreadcrumbHandler;

public interface BreadcrumbSource {
    void setReceiver(BreadcrumbHandler handler);
}

/*
 * Named log categories: each LogTag wraps a fixed name, and the shared constants supply the names
 * used by analytics calls, such as LogTag.accountManager during account setup. equals is not
 * overridden, so tags are compared by reference and two tags built from the same name are
 * different objects. toString yields the name for formatting.
 */
package app.analytics;

public final class LogTag {


    /**
     * The text written out for this tag; toString returns it.
     */
    public final String tagName;
    public static final LogTag appDelegate = new LogTag("AppDelegate");
    public static final LogTag debugLogView = new LogTag("DebugLogView");
    public static final LogTag iapHandler = new LogTag("IAPHandler");
    public static final LogTag serverSideApi = new LogTag("ServerSideAPI");
    public static final LogTag inboxTab = new LogTag("InboxTab");
    public static final LogTag sendTab = new LogTag("SendTab");
    public static final LogTag navigation = new LogTag("Navigation");
    public static final LogTag incomingFaxTask = new LogTag("IncomingFaxTask");
    public static final LogTag previewDocument = new LogTag("PreviewDocument");
    public static final LogTag userInfo = new LogTag("UserInfo");
    public static final LogTag editImage = new LogTag("EditImage");
    public static final LogTag retrofitInstance = new LogTag("RetrofitInstance");
    public static final LogTag asyncTaskUtils = new LogTag("AsyncTaskUtils");
    public static final LogTag activityResultUtils = new LogTag("ActivityResultUtils");
    public static final LogTag fileUtils = new LogTag("FileUtils");
    public static final LogTag imageUtils = new LogTag("ImageUtils");
    public static final LogTag pdfUtils = new LogTag("PdfUtils");
    public static final LogTag analytics = new LogTag("Analytics");
    public static final LogTag accountManager = new LogTag("AccountManager");
    public static final LogTag myApplication = new LogTag("MyApplication");

    public static final LogTag syncFaxesTask = new LogTag("SyncFaxesTask");
    public static final LogTag notificationPromotionReceiver = new LogTag("NotificationPromotionReceiver");
    public static final LogTag permissionManager = new LogTag("PermissionManager");
    public static final LogTag inboxItemsListViewHolder = new LogTag("InboxItemsListViewHolder");
    /**
     * DEFAULT and the other upper-case constants are ordinary tags like the rest; nothing here
     * treats them specially.
     */
    public static final LogTag DEFAULT = new LogTag("Default");
    public static final LogTag ATTRIBUTION = new LogTag("Attribution");
    public static final LogTag ERROR = new LogTag("Error");
    public static final LogTag help = new LogTag("Help");
    public static final LogTag api = new LogTag("API");

    public String toString() {
        return this.tagName;
    }

    /**
     * Also called by Tagged.getLogTag, which builds a tag from a class name as a new object on
     * each call.
     */
    public LogTag(String name) {
        this.tagName = name;
    }



}

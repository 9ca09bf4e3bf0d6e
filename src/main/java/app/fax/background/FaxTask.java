/*
 * Runs one of several jobs on an AsyncTask, chosen by taskType. Type 1 builds the Room database
 * once and runs the work queued while it was missing. Type 2 reads every stored fax into a new
 * sorted holder for the inbox fragment. Type 0 starts an activity and then ends the process. Any
 * other type saves faxes from a server JSON array and updates sync markers in SimpleDataStore.
 * doInBackground sends every type except 0 to runBackgroundWork, and onPostExecute passes its tag
 * to deliverResult on the main thread. The constructors fill target and payload with different
 * objects for each type, and the branches share AppState's database, worker and queue.
 */
package app.fax.background;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomDatabase;

import com.facebook.internal.RoomHelper;
import com.syveza.fax.db.AppDatabase;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.MyApplication;

import persistence.DatabaseBuilder;
import persistence.SqlQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import util.StreamUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.fax.sendtab.InboxTabFragment;
import app.fax.sendtab.TaskRunnable;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.FaxStatusIndicator;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;

import app.fax.ui.InboxAdapter;

import app.support.AppState;
import app.support.FaxDao;
import app.support.JsonListParser;

import appcontext.AppContextHolder;

import app.base.BaseActivity2;

public final class FaxTask extends AsyncTask {
    /**
     * Receives the result in deliverResult: the activity for type 1, a new AppContextHolder for
     * type 2, and the fragment for every other type.
     */
    public final Object target;
    public final int taskType;
    /**
     * Input to the work: a WeakReference to the context for type 1, the inbox fragment for type 2,
     * and the fax JSON array for every other type.
     */
    public final Object payload;

    // Inbox reload (type 2)
    public FaxTask(InboxTabFragment fragment) {
        this.taskType = 2;
        this.target = new AppContextHolder();
        this.payload = fragment;
    }

    // Database initialization (type 1)
    public FaxTask(Context context, BaseActivity2 activity) {
        this.taskType = 1;
        // Held weakly so the task does not keep the context alive, which is why case 1 checks the
        // result of get() for null.
        this.payload = new WeakReference(context);
        this.target = activity;
    }

    // Task of the given type; types other than 1 and 2 sync the given faxes
    public FaxTask(int type, JSONArray jsonArray, InboxTabFragment fragment) {
        this.taskType = type;
        this.payload = jsonArray;
        this.target = fragment;
    }

    /**
     * Runs on the background thread and returns a tag string; deliverResult branches on taskType,
     * and only type 1 passes the tag on.
     */
    public final String runBackgroundWork() {
        String result;
        switch (this.taskType) {
            default: {
                // Stores the faxes pulled from the server
                JSONArray faxesJson = (JSONArray) this.payload;
                ArrayList faxes = new ArrayList<>();
                UserAccount.getInstance();
                // The watermark starts from the stored value. Finished faxes raise it, and the
                // earliest in-progress fax then caps it.
                long maxServerFaxId = SimpleDataStore.getInstance().prefs.getLong("max_fax_server_id", 0L);

                AnalyticsManager.getInstance().logEventWithLabel(LogTag.syncFaxesTask, AnalyticsEvent.startSyncFaxesTask, String.format("Fax count: %d", new Object[]{Integer.valueOf(faxesJson.length())}));
                // Long.MAX_VALUE means no in-progress fax has been seen; it is tested against
                // later to tell that case apart.
                long earliestSendingFaxId = Long.MAX_VALUE;

                for(int i = 0; i < faxesJson.length(); ++i) {
                    try {
                        JSONObject e = faxesJson.getJSONObject(i);
                        Long id = Long.valueOf(e.optLong("id"));
                        UserAccount.getInstance();
                        // Read again on each pass, so the stored value only grows: ids 5, 3 and 9,
                        // starting from 0, leave last_server_id at 9.
                        Long lastServerId = Long.valueOf(SimpleDataStore.getInstance().prefs.getLong("last_server_id", 0L));
                        if (lastServerId.longValue() < id.longValue()) {
                            UserAccount.getInstance();
                            SimpleDataStore.getInstance().putLong(id.longValue(), "last_server_id");
                        }

                        // optLong gives 0 for a missing id, so entries with a missing, zero or
                        // negative id are logged as errors and not saved.
                        if (id.longValue() > 0L) {
                            String type = e.optString("type");
                            String status = e.optString("status");
                            String from = e.optString("this");
                            String to = e.optString("other");
                            JSONArray urls = e.optJSONArray("urls");
                            String createdTime = e.optString("time");
                            String pdfUrl = e.optString("pdf_url");
                            ArrayList strUrls = new ArrayList();

                            // A fax without urls keeps an empty page list.
                            for(int j = 0; urls != null && j < urls.length(); ++j) {
                                strUrls.add(urls.getString(j));
                            }

                            Fax fax = new Fax(id.longValue(), from, to, strUrls, type, status, createdTime, pdfUrl);
                            fax.save();
                            faxes.add(fax);
                            // Example: a stored watermark of 10, a finished fax with rowId 12 and
                            // an in-progress fax with rowId 8 give maxServerFaxId 13 and
                            // earliestSendingFaxId 8, so the watermark is stored as 8.
                            if(fax.isInProgress()) {
                                earliestSendingFaxId = Math.min(earliestSendingFaxId, fax.rowId);
                            } else {
                                // Adding 1 points the watermark just past the newest finished fax.
                                maxServerFaxId = Math.max(maxServerFaxId, fax.rowId + 1L);
                            }

                            // A delivered fax marks the account as having fax activity. An
                            // outgoing one also turns off the status indicator and may advance the
                            // latest delivered outgoing id.
                            if(fax.state.equals("delivered")) {
                                UserAccount.getInstance();
                                SimpleDataStore.getInstance().putBoolean("has_sent_or_received_a_fax", Boolean.valueOf(true));

                                if(fax.sentTime.equals("out")) {
                                    UserAccount.getInstance();
                                    long newId = fax.rowId;
                                    // The -1 default means the first delivered outgoing fax with
                                    // any non-negative rowId is recorded.
                                    if(newId > SimpleDataStore.getInstance().prefs.getLong("latest_delivered_outgoing_fax_id", -1L)) {
                                        SimpleDataStore.getInstance().putLong(newId, "latest_delivered_outgoing_fax_id");
                                    }

                                    FaxStatusIndicator.getInstance().enabled = false;
                                    AnalyticsManager.getInstance().logEvent(LogTag.serverSideApi, AnalyticsEvent.sentFaxDelivered);
                                } else if(fax.sentTime.equals("in")) {
                                    AnalyticsManager.getInstance().logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.receivedFax, String.format("Fax id: %d", Long.valueOf(fax.rowId)));
                                }
                            }
                        } else {
                            AnalyticsManager.getInstance().logEventWithLabel(LogTag.syncFaxesTask, AnalyticsEvent.syncFaxesTaskError, "Invalid server id");
                        }
                    } catch (JSONException x) {
                        // A malformed entry stops the whole sync with an unchecked exception.
                        // Faxes saved before it stay saved, but the watermarks below are not
                        // written.
                        throw new RuntimeException(x);
                    }
                }

                UserAccount.getInstance();
                // Taking the minimum keeps the watermark from moving past a fax that is still in
                // progress.
                SimpleDataStore.getInstance().putLong(Math.min(maxServerFaxId, earliestSendingFaxId), "max_fax_server_id");
                // -1 is stored when no fax in this batch is in progress.
                if(earliestSendingFaxId != Long.MAX_VALUE) {
                    UserAccount.getInstance();
                    SimpleDataStore.getInstance().putLong(earliestSendingFaxId, "earliest_sending_fax_id");
                } else {
                    UserAccount.getInstance();
                    SimpleDataStore.getInstance().putLong(-1L, "earliest_sending_fax_id");
                }

                result = "doInBackground_pullFaxes";
                break;
            }
            case 1: {
                Context context = (Context) ((WeakReference)this.payload).get();
                // The database is built only once. A later type 1 task, or one whose context has
                // been collected, goes straight to the result.
                if(AppState.database == null && context != null) {
                    DatabaseBuilder builder = RoomHelper.databaseBuilder(context, AppDatabase.class, "fax_db");
                    builder.requireMigration = false;
                    builder.allowDestructiveMigrationOnDowngrade = true;
                    AppDatabase db = (AppDatabase)builder.build();
                    // The database and DAO are set before the queue is drained, so the queued
                    // runnables see them in place.
                    AppState.database = db;
                    AppState.worker = db.getDao();

                    // Runs each runnable queued while the database was missing, in poll order,
                    // until poll returns null.
                    for (Runnable runnable; (runnable = (Runnable)AppState.queue.poll()) != null; runnable.run()) {
                    }
                }

                result = "finish_app_initialization";
                break;
            }
            case 2: {
                AppContextHolder holder = (AppContextHolder) this.target;

                // Depends on a type 1 task having set AppState.worker. The read runs in a
                // transaction, and assertNotMainThread keeps it off the main thread.
                FaxDao dao = AppState.worker;

                ArrayList faxes;
                SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Fax ORDER BY id DESC");
                RoomDatabase roomDb = dao.db;
                roomDb.assertNotMainThread();
                roomDb.beginTransaction();

                Cursor cursor;
                try {
                    cursor = RoomHelper.query(dao.db, query);
                } catch (Throwable t) {
                    roomDb.endTransaction();
                    throw t;
                }

                try {
                    int idIndex = StreamUtils.getColumnIndexOrThrow(cursor, "id");
                    int faxNumberIndex = StreamUtils.getColumnIndexOrThrow(cursor, "fax_number");
                    int recipientIndex = StreamUtils.getColumnIndexOrThrow(cursor, "recipient");
                    int hasCoverPageIndex = StreamUtils.getColumnIndexOrThrow(cursor, "has_cover_page");
                    int attentionIndex = StreamUtils.getColumnIndexOrThrow(cursor, "attention");
                    int companyIndex = StreamUtils.getColumnIndexOrThrow(cursor, "company");
                    int subjectIndex = StreamUtils.getColumnIndexOrThrow(cursor, "subject");
                    int commentsIndex = StreamUtils.getColumnIndexOrThrow(cursor, "comments");
                    int documentUrisIndex = StreamUtils.getColumnIndexOrThrow(cursor, "document_uris");
                    int documentUrlsIndex = StreamUtils.getColumnIndexOrThrow(cursor, "document_urls");
                    int pdfUriIndex = StreamUtils.getColumnIndexOrThrow(cursor, "pdf_uri");
                    int pdfUrlIndex = StreamUtils.getColumnIndexOrThrow(cursor, "pdf_url");
                    int typeIndex = StreamUtils.getColumnIndexOrThrow(cursor, "type");
                    int statusIndex = StreamUtils.getColumnIndexOrThrow(cursor, "status");
                    int createdTimeIndex = StreamUtils.getColumnIndexOrThrow(cursor, "created_time");
                    // Each row becomes a Fax built from its fax_number. The other columns are
                    // copied into fields, and SQL NULL stays null.
                    faxes = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        Fax fax;
                        String faxNumber = cursor.isNull(faxNumberIndex) ? null : cursor.getString(faxNumberIndex);
                        fax = new Fax(faxNumber);
                        fax.rowId = cursor.getLong(idIndex);
                        if (!cursor.isNull(recipientIndex)) {
                            fax.fileName = cursor.getString(recipientIndex);
                        } else {
                            fax.fileName = null;
                        }

                        // Stored as an integer; any non-zero value reads as true.
                        fax.isRead = cursor.getInt(hasCoverPageIndex) != 0;
                        if (!cursor.isNull(attentionIndex)) {
                            fax.sender = cursor.getString(attentionIndex);
                        } else {
                            fax.sender = null;
                        }

                        if (!cursor.isNull(companyIndex)) {
                            fax.recipient = cursor.getString(companyIndex);
                        } else {
                            fax.recipient = null;
                        }

                        if (!cursor.isNull(subjectIndex)) {
                            fax.status = cursor.getString(subjectIndex);
                        } else {
                            fax.status = null;
                        }

                        if (!cursor.isNull(commentsIndex)) {
                            fax.note = cursor.getString(commentsIndex);
                        } else {
                            fax.note = null;
                        }

                        // Both list columns go through JsonListParser.parseList, which receives
                        // null when the column is NULL.
                        fax.pageUrls = JsonListParser.parseList(cursor.isNull(documentUrisIndex) ? null : cursor.getString(documentUrisIndex));
                        fax.recipients = JsonListParser.parseList(cursor.isNull(documentUrlsIndex) ? null : cursor.getString(documentUrlsIndex));

                        if (!cursor.isNull(pdfUriIndex)) {
                            fax.fileId = cursor.getString(pdfUriIndex);
                        } else {
                            fax.fileId = null;
                        }

                        if (!cursor.isNull(pdfUrlIndex)) {
                            fax.fileHash = cursor.getString(pdfUrlIndex);
                        } else {
                            fax.fileHash = null;
                        }

                        if (!cursor.isNull(typeIndex)) {
                            fax.sentTime = cursor.getString(typeIndex);
                        } else {
                            fax.sentTime = null;
                        }

                        if (!cursor.isNull(statusIndex)) {
                            fax.state = cursor.getString(statusIndex);
                        } else {
                            fax.state = null;
                        }

                        if (!cursor.isNull(createdTimeIndex)) {
                            fax.sentDate = cursor.getString(createdTimeIndex);
                        } else {
                            fax.sentDate = null;
                        }

                        faxes.add(fax);
                    }

                    // Marked successful only after every row has been read; an exception before
                    // this skips it.
                    dao.db.setTransactionSuccessful();
                } finally {
                    // The nested finally ends the transaction even if closing the cursor or
                    // releasing the query throws.
                    try {
                        cursor.close();
                        query.release();
                    } finally {
                        roomDb.endTransaction();
                    }
                }

                // A fresh list replaces the holder's items and is sorted by the elements' natural
                // ordering, so the final order comes from that comparison, not from the query's id
                // DESC.
                ArrayList list = new ArrayList();
                holder.items = list;
                list.addAll(faxes);
                Collections.sort((java.util.List) holder.items);
                return "load_inbox_items";
            }
        }

        return result;
    }

    /**
     * Runs on the main thread after the work, and each branch picks its receiver by taskType.
     */
    public final void deliverResult(String result) {
        switch (this.taskType) {
            default: {
                InboxTabFragment holder1 = (InboxTabFragment) this.target;
                // With no fragment, a local broadcast asks for a refresh only while
                // MyApplication.isActive is set; otherwise nothing happens.
                if(holder1 != null) {
                    holder1.refreshFaxState();
                } else if(MyApplication.isActive) {
                    Intent intent = new Intent("ACTION_REFRESH_CHAT_PAGE");
                    LocalBroadcastManager.getInstance(AppContextHolder.app.getContext()).sendBroadcast(intent);
                }

                return;
            }
            case 1: {
                BaseActivity2 activity = (BaseActivity2) this.target;
                if(activity != null) {
                    activity.onAppReviewAction(result);
                }

                return;
            }
            case 2: {
                // For type 2, payload holds the fragment and target holds the holder filled in the
                // background.
                InboxTabFragment fragment = (InboxTabFragment) this.payload;
                AppContextHolder holder = (AppContextHolder) this.target;
                AnalyticsManager eventLogger = fragment.eventLogger;
                eventLogger.logEvent(fragment.getLogTag(), AnalyticsEvent.reloadInbox);
                fragment.faxList = holder;
                InboxAdapter adapter = fragment.adapter;
                // Before the adapter exists, the holder is only kept in faxList.
                if(adapter != null) {
                    adapter.faxList = holder;
                    fragment.setupListView();
                }

                // After the reload, the rating check is logged and a TaskRunnable for the fragment
                // is queued on the fragment's executor.
                eventLogger.logEvent(fragment.getLogTag(), AnalyticsEvent.checkForNeedToAskForRating);
                TaskRunnable task = new TaskRunnable(fragment, 0);
                fragment.executor.execute(task);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Type 0 is handled here alone. Types 1 and 2 and every other type all go through
        // runBackgroundWork.
        switch(this.taskType) {
            case 0: {
                // Only the first intent is used, started from the app's context: no constructor
                // of this class gives type 0 a context of its own.
                Intent[] intents = (Intent[])params;
                AppContextHolder.instance.getContext().startActivity(intents[0]);
                return null;
            }
            case 1: {
                return this.runBackgroundWork();
            }
            case 2: {
                return runBackgroundWork();
            }
            default: {
                return this.runBackgroundWork();
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch(this.taskType) {
            case 0: {
                // onPostExecute runs on the main thread, so for type 0 the process ends after the
                // activity start was requested.
                ShutdownPrompt.shutdownApp();
                break;
            }
            case 1: {
                this.deliverResult((String) result);
                break;
            }
            case 2: {
                this.deliverResult((String) result);
                break;
            }
            default: {
                this.deliverResult((String) result);
            }
        }
    }
}

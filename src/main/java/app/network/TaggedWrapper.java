/*
 * Wraps one value behind an int kind and implements many unrelated callback interfaces, with each
 * method casting value to the one type it needs. Only the methods that match how the instance was
 * built can run without a ClassCastException. The constructors pick the value: a decoding tree for
 * addCode and addNode, a latch for the task listeners, pattern caches, a barcode writer,
 * preferences, or a ModelCache for createSession. When value is an OutputStream, the ASN.1-style
 * helpers writeTag, writeVarint, writeTagged and writeIndefinite write through writeByte and
 * writeBytes, and byteCount and sizeWithFlag give the matching sizes.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import animation.FadeController;

import app.analytics.Tracker;
import app.util.BreadcrumbHandler;
import app.util.CrashReporter;
import app.util.LogEntryTask;
import app.util.ReportController;

import asn1.DerOutputStream;
import asn1.DlOutputStream;
import asn1.Encodable;
import asn1.Primitive;

import barcode.BarcodeFormat;
import barcode.BarcodeWriter;

import bitmatrix.BitMatrix;

import breadcrumbs.BreadcrumbSource;

import util.cache.PatternCache;

import caching.ModelCache;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.facebook.bolts.Task.UnobservedExceptionHandler;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.samsung.android.sdk.iap.lib.activity.BaseActivity;

import commands.ViewCommand;

import compat.ViewSupport;

import content.ContextSupport;

import decoding.TreeNode;

import dialogs.DialogClickListener;

import eventing.AnalyticsEventReceiver;

import fragments.FragmentCallback;
import fragments.HostFragment;

import inject.Factory;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import metadata.PatternDesc;

import model.LoaderRegistry;
import model.ModelLoader;
import model.ModelLoaderFactory;

import org.json.JSONException;
import org.json.JSONObject;

import providers.Provider;

import regex.RegexCache;

import writers.Ean13Writer;

public class TaggedWrapper implements ModelLoaderFactory, FragmentCallback, AdViewParentApi, DialogClickListener, ViewCommand, AnalyticsEventReceiver, BreadcrumbSource, Continuation, SuccessContinuation, OnSuccessListener, OnFailureListener, OnCanceledListener, BarcodeWriter, Factory, Tracker {
    /**
     * Read only by finalize and toString; every other method depends on the runtime type of value
     * instead.
     */
    public int kind;
    /**
     * Its type depends on the constructor used; setReceiver later replaces it with a
     * BreadcrumbHandler.
     */
    public Object value;

    public TaggedWrapper(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    public TaggedWrapper(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 11;
        this.value = swipeDismissBehavior;
        // Clamping keeps both alpha distances within 0 to 1; 0.1 and 0.6 already lie inside, so
        // they are stored unchanged. The direction 0 set below is read by swipeDismiss.
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.swipeDirection = 0;
    }

    public TaggedWrapper(Object obj) {
        this(25, 0);
        this.kind = 25;
    }

    public TaggedWrapper(int kind, int ignored) {
        this.kind = kind;
        // Kinds 6 and 14 leave value null, 2 gets an empty list, 19 a one-count latch, 20 a
        // RegexCache, 21 an EAN-13 writer, 25 an empty tree root, and any unlisted kind a
        // ModelCache.
        switch (kind) {
            case 2:
                this.value = new ArrayList();
                return;
            case 6:
            case 14:
                return;
            case 7:
                this.value = null;
                return;
            case 19:
                // With a count of one, the first of onSuccess, onFailure or onCanceled releases
                // waiters, and later countdowns change nothing.
                this.value = new CountDownLatch(1);
                return;
            case 20:
                this.value = new RegexCache(100, 18);
                return;
            case 21:
                this.value = new Ean13Writer(0);
                return;
            case 25:
                this.value = new TreeNode(null);
                return;
            default:
                // createSession passes this cache to every HttpStreamLoader it creates, so all of
                // those loaders share it.
                this.value = new ModelCache((Object) null);
                return;
        }
    }

    public TaggedWrapper(Field field, int ignored) {
        this(field);
    }

    public TaggedWrapper(Field field) {
        this.kind = 12;
        this.value = field;
        // Making the field accessible here lets callers read or write it even when it is not
        // public.
        field.setAccessible(true);
    }

    public TaggedWrapper() {
        this(19, 0);
        this.kind = 19;
    }

    public TaggedWrapper(int capacity) {
        this.kind = 26;
        // Kind 26 holds the cache that patternFor reads and fills, built with the given capacity.
        this.value = new PatternCache(capacity, 1);
    }

    public TaggedWrapper(Context context) {
        this.kind = 18;
        // The private preferences are kept as value, and the synchronized blocks below lock this
        // wrapper around each access to them.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.value = sharedPreferences;
        // The marker lives in the no-backup directory, which Android backup does not restore. A
        // missing marker next to non-empty preferences therefore means the preferences came from a
        // restore, and they are cleared.
        File noBackupFilesDir = ContextSupport.getNoBackupFilesDir(context);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // Clearing happens only when this call actually creates the file; if the file
                // appeared meanwhile, the preferences stay as they are.
                if (file.createNewFile()) {
                    boolean isEmpty;
                    synchronized (this) {
                        isEmpty = ((SharedPreferences) this.value).getAll().isEmpty();
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) this.value).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed creation is only logged at debug level, and the preferences are left
                // untouched. Because the file still does not exist, the check runs again on the
                // next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Counts the bytes writeVarint emits for a length: one below 128, otherwise one prefix byte
     * plus the big-endian value bytes. For example, 200 gives 2, and 300 gives 3 because 300 >>> 8
     * is 1 and one more shift gives 0.
     */
    public static int byteCount(int length) {
        if (length < 128) {
            return 1;
        }
        int count = 2;
        while (true) {
            length >>>= 8;
            if (length == 0) {
                return count;
            }
            count++;
        }
    }

    public static int sizeWithFlag(int length, boolean withTag) {
        // Total encoded size is an optional tag byte, plus the length bytes, plus the content. For
        // example, 300 content bytes with a tag take 1 + 3 + 300 = 304.
        return (withTag ? 1 : 0) + byteCount(length) + length;
    }

    /**
     * Produces {"name":name,"parameters":{...}} with one entry per bundle key.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            // Values go in as the bundle returns them. JSONObject.put drops a key whose value is
            // null and throws JSONException for a non-finite double, which onAnalyticsEvent
            // catches.
            parameters.put(key, bundle.get(key));
        }
        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }

    @Override
    public final void onAnalyticsEvent(Bundle bundle, String name) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.value;
        // With no handler set through setReceiver, the event is dropped silently.
        if (handler != null) {
            try {
                String message = "$A$:" + bundleToJson(bundle, name);
                CrashReporter reporter = handler.reporter;
                // The timestamp is relative: milliseconds since the reporter's start time.
                long elapsed = System.currentTimeMillis() - reporter.startTime;
                ReportController controller = reporter.controller;
                LogEntryTask task = new LogEntryTask(controller, elapsed, message);
                // The write is handed to the controller's worker, so this call returns without
                // waiting for the entry to be logged.
                controller.worker.submit(task);
            } catch (JSONException e) {
                // A serialization failure only logs a warning, and the event is lost.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /** Inserts a code of the given bit length into the decoding tree, ending in a leaf holding the symbol. */
    public final void addCode(int length, int code, int symbol) throws IOException {
        // The walk starts at the root held in value and reads code from the most significant of
        // its length bits, with 1 going right and 0 going left.
        TreeNode node = (TreeNode) this.value;
        for (int i = 0; i < length; i++) {
            int last = length - 1;
            // Example: length 3 and code 5 (binary 101) walk right, left, right, and the third
            // node becomes the leaf holding symbol.
            boolean bit = ((code >> (last - i)) & 1) == 1;
            TreeNode child = (TreeNode) (bit ? node.right : node.left);
            // Only newly created nodes get the leaf and allZero marks; an existing inner node is
            // walked through unchanged.
            if (child == null) {
                child = new TreeNode(null);
                if (i == last) {
                    child.value = symbol;
                    child.leaf = true;
                }
                // Every node created on the path of the all-zero code is flagged.
                if (code == 0) {
                    child.allZero = true;
                }
                if (!bit) {
                    node.left = child;
                } else {
                    node.right = child;
                }
            } else if (child.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            node = child;
        }
    }

    /** Inserts a 12-bit code into the decoding tree, with the given node as its last one. */
    public final void addNode(int code, TreeNode leaf) throws IOException {
        // Same walk as addCode with a fixed length of 12 bits, except that the caller's node is
        // linked in at the last position; its leaf flag is left as the caller set it.
        TreeNode node = (TreeNode) this.value;
        for (int i = 0; i < 12; i++) {
            // Example: code 0x801 goes right first, then left ten times, and ends right.
            boolean bit = ((code >> (11 - i)) & 1) == 1;
            TreeNode child = (TreeNode) (bit ? node.right : node.left);
            if (child == null) {
                if (i == 11) {
                    child = leaf;
                } else {
                    child = new TreeNode(null);
                }
                if (code == 0) {
                    child.allZero = true;
                }
                if (!bit) {
                    node.left = child;
                } else {
                    node.right = child;
                }
            } else if (child.leaf) {
                throw new IOException("node is leaf, no other following");
            }
            node = child;
        }
    }

    @Override
    public final ModelLoader createSession(LoaderRegistry loaderRegistry) {
        // Every loader from this factory gets the same ModelCache held in value, so URL models are
        // deduplicated across all of them.
        return new HttpStreamLoader((ModelCache) this.value);
    }

    @Override
    public final BitMatrix encode(String str, BarcodeFormat format, int width, int height, Map map) {
        // A UPC-A code is an EAN-13 code whose first digit is 0, so prefixing "0" lets the EAN-13
        // writer draw it. For example, "036000291452" becomes "0036000291452". Any other format
        // throws.
        if (format == BarcodeFormat.UPC_A) {
            return ((Ean13Writer) this.value).encode("0".concat(String.valueOf(str)), BarcodeFormat.EAN_13, width, height, map);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
    }

    public void encodeEach(Encodable[] encodables) throws IOException {
        // Each element is turned into its primitive form and writes itself through this wrapper,
        // so value must be the OutputStream when this runs.
        for (Encodable encodable : encodables) {
            encodable.toPrimitive().encodeTo(this, true);
        }
    }

    public void encodeOne(Primitive primitive) throws IOException {
        primitive.encodeTo(this, true);
    }

    public void encodeAll(Primitive[] primitives) throws IOException {
        for (Primitive primitive : primitives) {
            primitive.encodeTo(this, true);
        }
    }

    @Override
    public final Object get() {
        // Value is a provider of Context, and the package name it reports is returned; a null name
        // throws, so callers never receive null.
        String packageName = ((Context) ((Provider) this.value).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final void finalize() throws Throwable {
        // Every kind other than 4 defers to the superclass finalizer.
        switch (this.kind) {
            case 4:
                if ((com.facebook.bolts.Task) this.value != null) {
                    UnobservedExceptionHandler current = com.facebook.bolts.Task.getUnobservedExceptionHandler();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    public final Pattern patternFor(String str) {
        // Compiled patterns are cached by their source string, so a repeat lookup skips compiling
        // while the entry remains; a miss compiles the pattern and stores it.
        Pattern pattern = (Pattern) ((PatternCache) this.value).get(str);
        if (pattern == null) {
            pattern = Pattern.compile(str);
            ((PatternCache) this.value).put(str, pattern);
        }
        return pattern;
    }

    /** Writes an identifier octet, using the multi-byte form for tag numbers of 31 and above. */
    public final void writeTag(int flags, int tagNo) throws IOException {
        // Tag numbers up to 30 fit in the low five bits of a single byte together with flags.
        if (tagNo < 31) {
            writeByte(flags | tagNo);
            return;
        }
        // Larger numbers are written in base 128, most significant group first, with the high bit
        // set on every byte but the last. Six bytes hold the five groups a positive int can need
        // plus the leading byte. For example, tag 200 gives groups 1 and 72, written as 0x81 0x48
        // after the leading byte.
        byte[] bArr = new byte[6];
        int pos = 5;
        bArr[5] = (byte) (tagNo & 0x7f);
        while (tagNo > 127) {
            tagNo >>>= 7;
            pos--;
            bArr[pos] = (byte) (tagNo & 0x7f | 0x80);
        }
        pos--;
        // The leading byte carries flags with all five low bits set, which signals that the tag
        // number follows in the next bytes.
        bArr[pos] = (byte) (flags | 0x1f);
        writeBytes(bArr, pos, 6 - pos);
    }

    public final boolean matchesPattern(CharSequence charSequence, PatternDesc desc) {
        String str = desc.pattern;
        // An empty pattern never matches, not even an empty sequence.
        if (str.length() == 0) {
            return false;
        }
        Matcher matcher = ((RegexCache) this.value).getPattern(str).matcher(charSequence);
        // lookingAt checks for a match at the start, and matches then requires the whole sequence
        // to match, so the result is true only for a full match.
        if (matcher.lookingAt()) {
            return matcher.matches();
        }
        return false;
    }

    public DerOutputStream newEncoder() {
        // Both encoders wrap the same OutputStream held in value.
        return new DerOutputStream((OutputStream) this.value);
    }

    public DlOutputStream newStreamEncoder() {
        return new DlOutputStream((OutputStream) this.value);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.value, configuration);
    }

    /**
     * Success, failure and cancellation all count down the same latch, so a thread waiting on it
     * wakes once the task ends in any of these ways.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * A click finishes the activity held in value.
     */
    @Override
    public final void onClick() {
        ((BaseActivity) this.value).finish();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    public final void writeIndefinite(boolean withTag, int tag, Encodable[] encodables) throws IOException {
        // The tag is written if asked, then 0x80 as the length, which marks an indefinite length.
        // The contents end with two zero bytes instead of a count, so no size has to be known in
        // advance.
        writeFlag(tag, withTag);
        writeByte(128);
        encodeEach(encodables);
        writeByte(0);
        writeByte(0);
    }

    @Override
    public final void setReceiver(BreadcrumbHandler handler) {
        // Replaces whatever the constructor stored; from then on, onAnalyticsEvent forwards events
        // to this handler.
        this.value = handler;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public final void showView() {
        FadeController controller = (FadeController) this.value;
        // The hide animation is cancelled first, so it cannot run on after the show starts.
        controller.hideAnimation.cancel();
        View view = controller.view;
        // Only an INVISIBLE view is shown and animated; a VISIBLE or GONE view keeps its state,
        // apart from the cancelled hide.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            controller.prepare();
            controller.showAnimation.start();
        }
    }

    @Override
    public final boolean swipeDismiss(View view) {
        // Direction 0 dismisses right in left-to-right layouts and left in right-to-left ones.
        // Direction 1 does the reverse, and any other value always goes right.
        if (((SwipeDismissBehavior) this.value).canSwipeDismissView(view)) {
            WeakHashMap viewMap = ViewSupport.VIEW_MAP;
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = ((SwipeDismissBehavior) this.value).swipeDirection;
            boolean dismissToRight = false;
            if ((swipeDirection != 0 || !isRtl) && (swipeDirection != 1 || isRtl)) {
                dismissToRight = true;
            }
            int width = view.getWidth();
            if (!dismissToRight) {
                width = -width;
            }
            // The view moves one full width from its place and becomes transparent, leaving the
            // screen at once without an animation.
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                // Kind 1 appends the wrapped fragment to the default description.
                return super.toString() + "{fragment=" + ((HostFragment) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Task then(Object obj) {
        // The input is ignored, and the returned task is already complete with TRUE.
        Void r32 = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final Object then(Task task) {
        // Returns null whatever the task's outcome.
        return null;
    }

    public final void writeTagged(boolean withTag, int tag, byte[] bytes) throws IOException {
        // Layout is an optional tag byte, the length from writeVarint, then the bytes. For
        // example, tag 4 with three bytes writes 04 03 followed by those bytes.
        writeFlag(tag, withTag);
        writeVarint(bytes.length);
        writeBytes(bytes, 0, bytes.length);
    }

    /**
     * OutputStream.write(int) keeps only the low 8 bits of its argument.
     */
    public final void writeByte(int b) throws IOException {
        ((OutputStream) this.value).write(b);
    }

    public final void writeBytes(byte[] bytes, int offset, int count) throws IOException {
        ((OutputStream) this.value).write(bytes, offset, count);
    }

    public final void writeFlag(int tag, boolean withTag) throws IOException {
        // With withTag false, the call writes nothing.
        if (!withTag) {
            return;
        }
        writeByte(tag);
    }

    /** Writes a length: one byte below 128, else a byte count marked with the high bit followed by the big-endian value. */
    public final void writeVarint(int value) throws IOException {
        // Example: 300 is stored as 0x01 0x2C, preceded by 0x82 for the two value bytes, three
        // bytes in all, as byteCount reports.
        if (value < 128) {
            writeByte(value);
            return;
        }
        // Five bytes are enough: at most four value bytes for an int plus the count byte in front
        // of them.
        byte[] buffer = new byte[5];
        int start = 5;
        do {
            start--;
            buffer[start] = (byte) value;
            value >>>= 8;
        } while (value != 0);
        int length = buffer.length - start;
        buffer[start - 1] = (byte) (length | 128);
        writeBytes(buffer, start - 1, length + 1);
    }
}

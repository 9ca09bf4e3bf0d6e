/*
 * One class implements many callback interfaces and picks its behaviour by the integer kind fixed
 * at construction. apply turns a Payload (kind 3) into UTF-8 text bytes, or any other input, cast
 * to Envelope, into bytes from a stream encoder. readJson builds an AttachmentRecord for kind 0
 * and hands every other kind to SharedCodec.parse. The continuation, authenticator, DNS, dialog
 * and deep-link methods either ignore kind or only use it for a fixed return code. Callers must
 * pass inputs whose runtime type matches the kind, or the casts throw ClassCastException.
 */
package app.dispatch2;

import android.util.Base64;
import android.util.JsonReader;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.SimpleDataStore;

import splash.Listener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.p_2;
import com.syveza.fax.models.UserAccount;

import encoding.StreamEncoder;

import event.Envelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import transport.Transformer;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import model.AttachmentRecord;
import model.Payload;

import text.Strings;

/**
 * Shared callback implementation whose behaviour is selected by {@code kind}.
 */
public final class MultiCallback implements ResultCallback, Transformer, Continuation, SuccessContinuation, SweetAlertDialog.OnSweetClickListener,
        DeepLinkListener, Listener,Authenticator,Dns {

    /**
     * Selects the branch in apply, readJson and then(Task); it is final, so one instance always
     * behaves the same way.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object payload) {
        switch (kind){
            case 3:
                Payload payload1 = (Payload) payload;
                // The encoder's string output is converted to bytes with an explicit UTF-8
                // charset, independent of the platform default.
                return SharedCodec.ENCODER.encode(payload1).getBytes(Charset.forName("UTF-8"));
            default:
                Envelope envelope = (Envelope) payload;
                StreamEncoder messageCodec = p_2.a;
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The encoder writes into an in-memory stream; a caught IOException is ignored and
                // whatever bytes were written before it are returned.
                try {
                    messageCodec.encode(outputStream, envelope);
                } catch ( IOException e) {
                    // Should not happen.
                }
                return outputStream.toByteArray();
        }
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Delegates to OkHttp's Authenticator.NONE, which returns null, so a challenged request is
        // not retried with credentials.
        return Authenticator.NONE.authenticate(route,response);
    }

    @Override
    public Object readJson(JsonReader reader) throws IOException {
        switch (kind){
            case 0:
                // Both longs start at 0, so a missing field is detected through presentFlags
                // rather than by its value: bit 0 marks baseAddress and bit 1 marks size.
                long baseAddress = 0L;
                long size = 0L;
                String name = null;
                String uuid = null;
                byte presentFlags = 0;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "baseAddress":
                            baseAddress = reader.nextLong();
                            presentFlags |= (byte) 1;
                            break;
                        case "size":
                            size = reader.nextLong();
                            presentFlags |= (byte) (1 << 1);
                            break;
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "uuid":
                            String temp = reader.nextString();
                            // The uuid is Base64 without line wraps and is decoded into text with
                            // Payload.charset; it is optional, so an absent key leaves it null.
                            byte[] data = Base64.decode(temp, Base64.NO_WRAP);
                            uuid = new String(data, Payload.charset);
                            break;
                        default:
                            // Unknown keys are skipped so extra fields do not stop parsing.
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Flags equal 3 only when both bits are set; an object with just baseAddress and
                // name gives flags 1, so only " size" is added to the message.
                if (presentFlags != 3 || name == null) {
                    StringBuilder missing = new StringBuilder();
                    if ((presentFlags & 1) == 0) {
                        missing.append(" baseAddress");
                    }
                    if ((presentFlags & (1 << 1)) == 0) {
                        missing.append(" size");
                    }
                    if (name == null) {
                        missing.append(" name");
                    }
                    throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
                }
                return new AttachmentRecord(baseAddress, size, name, uuid);
            // Kind 1 and every kind other than 0 go to SharedCodec.parse.
            case 1:
            default:
                return SharedCodec.parse(reader);

        }
    }

    @Override
    public boolean isReady() {
        // Always reports ready; no state is checked.
        return true;
    }

    @Override
    public List lookup(String hostname) throws java.net.UnknownHostException {
        // Hostname resolution goes to the system resolver unchanged.
        return Dns.SYSTEM.lookup(hostname);
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // A click cancels the dialog that raised it.
        sweetAlertDialog.cancel();
    }

    @Override
    public void onDeepLinking(DeepLinkResult result) {
        // Each early return logs one attribution event naming why the link is unusable: not found,
        // error, no DeepLink object, or no value.
        DeepLinkResult.Status deepLinkStatus = result.getStatus();
        if (deepLinkStatus == DeepLinkResult.Status.NOT_FOUND) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.ATTRIBUTION, AnalyticsEvent.initAppsFlyer, "Deep link not found");
            return;
        }
        if (deepLinkStatus == DeepLinkResult.Status.ERROR) {
            DeepLinkResult.Error deepLinkError = result.getError();
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.ATTRIBUTION, AnalyticsEvent.initAppsFlyer,
                    String.format("deep link error: %s", deepLinkError));
            return;
        }
        DeepLink deepLink = result.getDeepLink();
        if (deepLink == null) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.ATTRIBUTION, AnalyticsEvent.initAppsFlyer, "Deep link obj is null");
            return;
        }
        String deepLinkValue = deepLink.getDeepLinkValue();
        if (deepLinkValue == null) {
            AnalyticsManager.getInstance().logEventWithLabel(LogTag.ATTRIBUTION, AnalyticsEvent.initAppsFlyer, "Deep link value is null");
            return;
        }

        AnalyticsManager.getInstance().logEventWithLabel(LogTag.ATTRIBUTION, AnalyticsEvent.initAppsFlyer, "Deep link value: " + deepLinkValue);
        // Only this value changes state, storing true under access_to_ads; any other value is just
        // logged.
        if (deepLinkValue.equals("show_earn_credits_page")) {
            UserAccount.getInstance();
            SimpleDataStore.getInstance().putBoolean("access_to_ads", Boolean.TRUE);
        }
    }

    @Override
    public Object then(Task task) {
        // The task is ignored: kind 4 yields 403 and every other kind yields -1.
        switch (kind){
            case 4:
                return 403;
            default:
                return -1;
        }

    }

    @Override
    public Task then(Object verificationResult) {
        // Continues with an already completed task holding null, whatever the input.
        return Tasks.forResult(null);
    }
}

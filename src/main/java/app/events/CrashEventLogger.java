/*
 * Turns an HTTP response into a checked JSON payload, or, through its second constructor, makes a
 * Crashlytics event log call wait briefly for Analytics to report the event back. The two
 * constructors reuse the same fields for different things. For a response, analytics is the
 * request, payload the parsed JSON, latch the body text and timeoutMs the status code. For the
 * event bridge, payload is a lock object and latch a CountDownLatch. logEvent sets that latch and
 * onAnalyticsEvent releases it.
 */
package app.events;

import TR.r.a$m;

import android.os.Bundle;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import org.json.JSONException;
import org.json.JSONObject;

import w5.i_2;

import app.campaign.BaseRequest;
import app.common.AccountProfile;
import app.security.Hmac;
import app.util.SdkLog;

import eventing.AnalyticsEventReceiver;

public final class CrashEventLogger implements AnalyticsEventReceiver, AnalyticsEventLogger {

   /**
    * Holds a BaseRequest or an i_2, depending on the constructor; logEvent casts it to i_2, so
    * only the second constructor's instances may call it.
    */
   public final Object analytics;
   public Object payload;
   public Object timeUnit;
   public boolean verified;
   public Object latch;
   /**
    * Holds the HTTP status code after the response constructor, or the wait length (500, in
    * timeUnit) after the event constructor.
    */
   public int timeoutMs;


   /**
    * Any exception from reading, parsing or checking the signature is caught at the end, logged
    * with the request endpoint, and leaves verified false.
    */
   public CrashEventLogger(BaseRequest request, n.f_2 connection) {
      this.analytics = request;

      try {
         u8.e_2 state = n.e_2.G0;
         // Close the request body before reading the response.
         connection.e = state;
         OutputStream output = connection.d;
         if(output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
            connection.d = null;
         }

         // Content-Length only pre-sizes the buffer; a missing header gives -1, so the buffer
         // starts at its default size and grows.
         int contentLength = connection.j().getHeaderFieldInt("Content-Length", -1);
         ByteArrayOutputStream buffer;
         if(contentLength > 0) {
            buffer = new ByteArrayOutputStream(contentLength);
         } else {
            buffer = new ByteArrayOutputStream();
         }

         try {
            BufferedInputStream input = connection.h();
            new n.b_2(connection, input, input, buffer).b();
            this.latch = buffer.toString("utf-8");
         } catch (IOException e) {
            throw new a$m(e);
         }
         String body = (String)this.latch;
         // An empty body becomes an empty JSONObject, which has no "sig", so verifySignature fails
         // and the constructor ends in its own catch with verified false.
         if(body != null && !body.isEmpty()) {
            this.payload = new JSONObject((String)this.latch);
         } else {
            this.payload = new JSONObject();
         }

         // Only status 200 sets verified true, and a failed signature check below still turns it
         // back to false through the catch.
         boolean success = 200 == connection.i();
         this.verified = success;
         connection.e = state;
         output = connection.d;
         if(output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
            connection.d = null;
         }
         this.timeUnit = connection.j().getHeaderFields();
         this.timeoutMs = connection.i();
         // Runs after payload is set, because verifySignature reads and changes that JSON object.
         if(!this.verifySignature()) {
            Object[] args = new Object[]{this.payload.toString()};
            String message = String.format("Couldn't verify signature for response - %s", args);
            throw new TR.i.e_2(message);
         }
      } catch (Exception e) {
         SdkLog.logError(request.endpoint + " " + e.getMessage(), null);
         this.verified = false;
      }
   }


   public CrashEventLogger(i_2 analytics, TimeUnit timeUnit) {
      this.payload = new Object();
      this.verified = false;
      this.analytics = analytics;
      this.timeoutMs = 500;
      this.timeUnit = timeUnit;
   }

   @Override
   public final void onAnalyticsEvent(Bundle bundle, String name) {
      // latch is null outside logEvent, so events that arrive when nothing is waiting are ignored;
      // only "_ae" releases a waiter.
      CountDownLatch currentLatch = (CountDownLatch)this.latch;
      if(currentLatch != null) {
         if("_ae".equals(name)) {
            currentLatch.countDown();
         }
      }
   }

   @Override
   public final void logEvent(Bundle bundle) {
      // Locking on payload lets only one logEvent run at a time, so one call cannot replace the
      // latch another call is waiting on.
      Object lock = this.payload;
      synchronized(lock) {
         Logger logger = Logger.getLogger();
         logger.v("Logging event _ae to Firebase Analytics with params " + bundle);
         // The latch is made before g(bundle) so that a callback arriving during that call still
         // counts down the latch the code then awaits.
         this.latch = new CountDownLatch(1);
         this.verified = false;
         ((i_2)this.analytics).g(bundle);
         logger.v("Awaiting app exception callback from Analytics...");

         try {
            // Waits at most timeoutMs units of the given timeUnit, for example 500 milliseconds
            // when MILLISECONDS is passed; verified is true only if "_ae" arrived in that time.
            if(((CountDownLatch)this.latch).await((long)this.timeoutMs, (TimeUnit)this.timeUnit)) {
               this.verified = true;
               logger.v("App exception callback received from Analytics listener.");
            } else {
               logger.w("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
            }
         } catch (InterruptedException e) {
            Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
         }

         // Clearing the latch makes onAnalyticsEvent ignore later "_ae" events until the next
         // logEvent.
         this.latch = null;
      }
   }

   // Only a response whose signature matches is verified; a missing or unreadable one is not.
   public final boolean verifySignature() {
      JSONObject response = (JSONObject)this.payload;

      try {
         String signature;
         if(response.has("sig")) {
            signature = response.getString("sig");
         } else {
            signature = null;
         }

         if(signature != null && signature.length() > 0) {
            // The key is the account token signed with a fixed string, and the response JSON is
            // then signed with that key.
            String key = Hmac.sign(AccountProfile.shared.token, "gGVlXCiGZIlMDxwhalGBLvtcSvkGzagw");
            // "sig" is removed first so that the expected value covers every field but the
            // signature; this changes payload itself.
            response.remove("sig");
            String expected = Hmac.sign(response.toString(), key);
            // Case is ignored, so the same hex digest matches in upper or lower case.
            return expected.equalsIgnoreCase(signature);
         }
      } catch (JSONException e) {
         SdkLog.logException(e.getMessage(), e);
      } catch (NoSuchAlgorithmException e) {
         SdkLog.logException(e.getMessage(), e);
      } catch (InvalidKeyException e) {
         SdkLog.logException(e.getMessage(), e);
      }

      return false;
   }
}

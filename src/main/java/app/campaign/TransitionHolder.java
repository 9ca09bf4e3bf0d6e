/*
 * Holds five untyped slots whose meaning depends on kind. Kind 1 stores a view, its parent, an
 * effect object, a controller and an operation, and cancel() uses them to stop the view's
 * animation and transition. Kind 7 parses CMS ContentInfo, unwraps enveloped data and fills the
 * slots with originator info, the encryption algorithm, unprotected attributes and the result of
 * collecting the recipient infos. Parse and cast failures become CMSException. build() casts the
 * slots into an Execution and needs signal and extra to be set.
 */
package app.campaign;

import app.algorithm.AlgorithmId;
import app.asn1.Asn1Reader;
import app.asn1.Encodable;
import app.asn1.EncodableSet;
import app.asn1.RegisterDeviceCallback;
import app.asn1.Sequence;
import app.cancel.CancelListener;
import app.cms.ContentInfo;
import app.cms.EncryptedContentInfo;
import app.cms.EnvelopedData;
import app.cms.OriginatorInfo;
import app.context.AppContextHolder;
import app.crypto.CryptoRegistry;
import app.crypto.SecureContent;
import app.holder.TaggedValue;
import app.report.CoroutineUtils;
import app.report.ExceptionInfo;
import app.report.Execution;
import app.report.ExitInfo;
import app.report.Signal;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i_2;
import androidx.fragment.app.l_2;
import androidx.fragment.app.n1_2;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.cms.CMSException;

// Holder whose fields are used according to kind: 1 cancels a view animation,
// 7 reads enveloped CMS content, and build() assembles an execution.
public final class TransitionHolder implements CancelListener {
   public Object content;
   public Object container;
   public Object info;
   public Object signal;
   public Object extra;
   public int kind;

   /**
    * The bytes are parsed first, so a parse failure surfaces as CMSException before any field is
    * set.
    */
   public TransitionHolder(byte[] encoded) throws CMSException {
      this(parseInfo(encoded));
   }

   public TransitionHolder(ContentInfo contentInfo) throws CMSException {
      kind = 7;
      container = contentInfo;

      try {
         Encodable encodable = ((ContentInfo)container).content;
         EnvelopedData envelopedData = null;
         // Content already decoded as EnvelopedData is used directly; any other non-null encodable
         // is rebuilt from its sequence form.
         if ((Object) encodable instanceof EnvelopedData) {
            envelopedData = (EnvelopedData)(Object) encodable;
         } else if (encodable != null) {
            envelopedData = new EnvelopedData(Sequence.getInstance(encodable));
         }

         OriginatorInfo originatorInfo = envelopedData.originatorInfo;
         if (originatorInfo != null) {
            // Originator info is wrapped in a TaggedValue with 25; without it, extra stays null.
            extra = new TaggedValue(originatorInfo, 25);
         }

         EncodableSet recipientInfos = envelopedData.recipientInfos;
         EncryptedContentInfo encryptedInfo = envelopedData.encryptedContentInfo;
         info = encryptedInfo.algorithm;
         byte[] octets = encryptedInfo.encryptedContent.octets;
         // The encrypted octets and their content type are wrapped together so the collector
         // receives the ciphertext along with the algorithm and recipient infos.
         AppContextHolder holder = new AppContextHolder(octets);
         RegisterDeviceCallback contentType = encryptedInfo.contentType;
         SecureContent secureContent = new SecureContent(contentType, holder);
         content = CoroutineUtils.collect(recipientInfos, (AlgorithmId) info, secureContent);
         signal = envelopedData.unprotectedAttributes;
      } catch (IllegalArgumentException e) {
         StringBuilder message = new StringBuilder();
         message.append("Malformed content.");
         throw new CMSException(message.toString(), e);
      } catch (ClassCastException e) {
         StringBuilder message = new StringBuilder();
         message.append("Malformed content.");
         throw new CMSException(message.toString(), e);
      }
   }

   /**
    * Leaves every slot null, so build() throws until signal and extra are assigned.
    */
   public TransitionHolder(int kind) {
      this.kind = kind;
   }

   /**
    * Maps the arguments to slots: content is the view, container its parent, info the effect,
    * signal the operation and extra the controller. cancel() relies on this layout.
    */
   public TransitionHolder(View view, ViewGroup group, i_2 effectInfo, l_2 controller, n1_2 operation) {
      kind = 1;
      extra = controller;
      content = view;
      container = group;
      info = effectInfo;
      signal = operation;
   }

   private static ContentInfo parseInfo(byte[] encoded) throws CMSException {
      int registryState = CryptoRegistry.state;
      Asn1Reader reader = new Asn1Reader(encoded);

      try {
         // Reads one top-level object and converts it; a null result is reported as no content
         // found rather than returned.
         ContentInfo contentInfo = ContentInfo.getInstance(reader.readObject());
         if (contentInfo == null) {
            StringBuilder message = new StringBuilder();
            message.append("No content found.");
            throw new CMSException(message.toString());
         } else {
            return contentInfo;
         }
      } catch (IllegalArgumentException e) {
         StringBuilder message = new StringBuilder();
         message.append("Malformed content.");
         throw new CMSException(message.toString(), e);
      } catch (IOException e) {
         StringBuilder message = new StringBuilder();
         message.append("IOException reading content.");
         throw new CMSException(message.toString(), e);
      } catch (ClassCastException e) {
         StringBuilder message = new StringBuilder();
         message.append("Malformed content.");
         throw new CMSException(message.toString(), e);
      }
   }

   @Override
   public final void cancel() {
      ((View)content).clearAnimation();
      ((ViewGroup)container).endViewTransition((View)content);
      ((i_2)info).a();
      // The verbose message is built and logged only when fragment manager logging at level 2 is
      // enabled.
      if (FragmentManager.isLoggingEnabled(2)) {
         StringBuilder message = new StringBuilder();
         message.append("Animation from operation ");
         message.append((n1_2)signal);
         message.append(" has been cancelled.");
         Log.v("FragmentManager", message.toString());
      }

   }

   public final Execution build() {
      // Only signal and extra are checked; content, container and info are cast and passed on even
      // when null.
      if (signal != null && extra != null) {
          return new Execution((List)content, (ExceptionInfo)container, (ExitInfo)info, (Signal)signal, (List)extra);
      } else {
         StringBuilder missing = new StringBuilder();
         // Each missing field appends its own label, and extra is reported as binaries; e.g. both
         // null gives "Missing required properties: signal binaries".
         if (signal == null) {
            missing.append(" signal");
         }

         if (extra == null) {
            missing.append(" binaries");
         }

         throw new IllegalStateException(Utils.concatBuilder("Missing required properties:", missing));
      }
   }
}

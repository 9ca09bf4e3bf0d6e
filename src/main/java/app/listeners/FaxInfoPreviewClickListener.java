/*
 * Handles taps on the fax info preview screen, with mode choosing the action: 0 closes the screen,
 * 1 opens the final preview, and any other mode sends the fax. Sending pairs each page with its
 * uploaded URL, then builds a multipart request with one part per page plus text fields from the
 * fax and the user account. The request is queued on ServerApi.apiService with a callback that
 * ServerApi wraps around the preview.
 */
package app.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.DialogManager;
import app.analytics.LogTag;
import app.analytics.Navigation;
import app.billing2.ServerApi;
import app.util.AppUtils;

import com.ironsource.rr;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.FaxInfoPreview;
import com.syveza.fax.views.FinalFaxPreview;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public final class FaxInfoPreviewClickListener implements View.OnClickListener {
  public final FaxInfoPreview preview;
  public final int mode;

  public FaxInfoPreviewClickListener(FaxInfoPreview preview, int mode) {
    this.preview = preview;
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        {
          preview.finish();
          return;
        }
      case 1:
        {
          Bundle data = preview.getIntent().getExtras();
          AnalyticsManager.getInstance().logDebug("Navigation", "gotoFinalFaxPreviewPage(Context, Bundle)");
          // The extras are passed on unchanged, so the final preview gets the same fax data this
          // screen was started with.
          Navigation.startPage(preview, FinalFaxPreview.class, data);
          return;
        }
      default:
        {
          // Disable the button first
          AppUtils.disableTemporarily(view);
          FaxInfoPreview.logger.logEvent(preview.getLogTag(), AnalyticsEvent.faxInfoSendButtonTapped);
          // Works on a copy, so removing the first page leaves preview.pages untouched. When
          // fax.isRead is true the first page is dropped, and the same flag is sent later as the
          // cover page value.
          ArrayList<Uri> pageList = new ArrayList<Uri>(preview.pages);
          if (preview.fax.isRead) {
            pageList.remove(0);
          }
          ArrayList<URL> imageUrls = new ArrayList<URL>();
          for (Uri localUrl : pageList) {
            // A page with no entry in uploadedUrls yields null, which the loop below treats as not
            // uploaded. imageUrls stays index-aligned with pageList, so position i names the same
            // page in both lists.
            URL image = preview.uploadedUrls.get(localUrl);
            imageUrls.add(image);
          }
          Fax fax = preview.fax;
          boolean enableCoverPage = fax.isRead;
          String recipientName = fax.fileName;
          String attention = fax.sender;
          String company = fax.recipient;
          String subject = fax.status;
          String comments = fax.note;
          AnalyticsManager logger = ServerApi.logger;
          logger.logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.sendFax, "sendFax()");
          DialogManager.showDialogSafely(ServerApi.getProgressDialog(preview), false);
          ArrayList<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
          JSONArray urlArray = new JSONArray();
          // Every page adds exactly one array entry and one multipart part, so both stay in page
          // order. For example, with three pages where only the second is not uploaded, the array
          // is [url0, "", url2] and only the second part carries file data.
          for (int i = 0; i < imageUrls.size(); i++) {
            URL url = imageUrls.get(i);
            if (url != null) {
              // Already uploaded: send the URL and an empty part
              urlArray.put(url.toString());
              parts.add(MultipartBody.Part.createFormData("page_" + i, "",
                  RequestBody.create(null, new byte[0])));
            } else {
              logger.logEventWithLabel(
                  LogTag.serverSideApi,
                  AnalyticsEvent.sendFax,
                  String.format("Image not uploaded, trying to upload image %d/%d", i + 1, imageUrls.size()));
              urlArray.put("");
              File file = AppUtils.getImageFile(preview, pageList.get(i).getLastPathSegment());
              RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
              parts.add(MultipartBody.Part.createFormData(rr.m("page_", i), file.getName(), imageBody));
            }
          }
          // Removes the \/ escaping from the JSON text, so a\/b becomes a/b before the string is
          // logged and sent.
          String urls = urlArray.toString().replace("\\/", "/");
          logger.logEventWithLabel(
              LogTag.serverSideApi, AnalyticsEvent.sendFax, String.format("imageUrls: %s", urls));
          // Each text field is built with ServerApi.createRequestBody. The sendFax call below
          // takes them in its own fixed order, in which the recipient comes before the cover page
          // value.
          RequestBody keyBody = ServerApi.createRequestBody("YOUR_API_SECRET");
          RequestBody platformBody = ServerApi.createRequestBody("android");
          RequestBody deviceIdBody = ServerApi.createRequestBody(ServerApi.accountSession.getDeviceId());
          RequestBody tokenBody = ServerApi.createRequestBody(UserAccount.getUserToken());
          RequestBody productBody = ServerApi.createRequestBody(UserAccount.getUserEmail());
          RequestBody faxNumberBody = ServerApi.createRequestBody(UserAccount.getFaxNumber().getNumber());
          RequestBody userIdBody = ServerApi.createRequestBody(UserAccount.getAccountId());
          RequestBody coverPageBody = ServerApi.createRequestBody(enableCoverPage ? "yes" : "no");
          RequestBody recipientBody = ServerApi.createRequestBody(recipientName);
          RequestBody attentionBody = ServerApi.createRequestBody(attention);
          RequestBody companyBody = ServerApi.createRequestBody(company);
          RequestBody subjectBody = ServerApi.createRequestBody(subject);
          RequestBody commentsBody = ServerApi.createRequestBody(comments);
          RequestBody imageUrlsBody = ServerApi.createRequestBody(urls);
          logger.logEventWithLabel(
              LogTag.serverSideApi,
              AnalyticsEvent.sendFax,
              String.format("Fax number:%s; Recipient:%s", UserAccount.getFaxNumber().getNumber(), recipientName));
          logger.logEventWithLabel(
              LogTag.serverSideApi,
              AnalyticsEvent.sendFax,
              String.format("Enable cover page:%s; Attention:%s; Company:%s; Subject:%s; Comments:%s",
                  enableCoverPage, attention, company, subject, comments));
          // enqueue returns at once; the server's answer reaches the preview through the callback
          // that ServerApi wraps under the name sendFax.
          ServerApi.apiService
              .sendFax(
                  keyBody,
                  platformBody,
                  deviceIdBody,
                  tokenBody,
                  productBody,
                  faxNumberBody,
                  userIdBody,
                  recipientBody,
                  coverPageBody,
                  attentionBody,
                  companyBody,
                  subjectBody,
                  commentsBody,
                  imageUrlsBody,
                  parts)
              .enqueue(ServerApi.wrapCallback(preview, "sendFax"));
          break;
        }
    }
  }
}

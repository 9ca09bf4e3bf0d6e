/*
 * Runs the follow-up to a tips dialog: mode 0 opens the country selection page, and any other mode
 * sends a testReceiveFax request with the user's fax number, device ID, account ID and the version
 * from DeviceInfo.
 */
package app.listeners;

import android.content.Intent;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.billing2.ServerApi;

import com.ironsource.rr;
import com.syveza.fax.models.UserAccount;
import com.syveza.fax.views.SelectCountry;
import com.syveza.fax.views.UsefulTips;

import device.DeviceInfo;

public final class UsefulTipsTask implements Runnable {
  public final UsefulTips tips;
  public final int mode;

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          tips.startActivity(new Intent(tips, SelectCountry.class));
          return;
        }
      default:
        {
          // The response reaches this callback through ServerApi.wrapCallback under the name
          // testReceiveFax, so TestReceiveFaxCallback does the result logging.
          TestReceiveFaxCallback callback = new TestReceiveFaxCallback();
          String clientInfo = rr.k();
          String faxNumber = UserAccount.getInstance().getFaxNumber().getNumber();
          String deviceId = UserAccount.getInstance().getDeviceId();
          String version = DeviceInfo.getVersion();
          String userId = UserAccount.getInstance().getAccountId();
          // The label is built from the device ID and logged before the request is queued, so it
          // is written even if the call later fails.
          String label = rr.n(deviceId, ": ");
          AnalyticsManager.getInstance()
              .logEventWithLabel(LogTag.serverSideApi, AnalyticsEvent.testReceiveCall, label);
          ServerApi.apiService
              .testReceiveFax(
                  "YOUR_API_SECRET", "android", deviceId, version, clientInfo, faxNumber, userId)
              .enqueue(ServerApi.wrapCallback(callback, "testReceiveFax"));
          return;
        }
    }
  }

  public UsefulTipsTask(UsefulTips tips, int mode) {
    this.tips = tips;
    this.mode = mode;
  }
}

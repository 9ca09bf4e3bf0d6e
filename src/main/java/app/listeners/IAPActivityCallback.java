/*
 * On a successful server reply, hands the JSON to the purchase activity to load its products, then
 * refreshes its buttons with a flag that the constructor sets to false.
 */
package app.listeners;

import com.syveza.fax.views.IAPActivity;

import app.billing2.ServerResponseHandler;

import org.json.JSONObject;

public final class IAPActivityCallback implements ServerResponseHandler {
  public final IAPActivity activity;
  public final boolean refreshOnSuccess;

  @Override
  public final void onSuccess(JSONObject response) {
    activity.loadProducts(response);
    activity.refreshButtons(refreshOnSuccess);
  }

  public IAPActivityCallback(IAPActivity activity) {
    this.activity = activity;
    this.refreshOnSuccess = false;
  }
}

/*
 * Serves an InboxTabFragment in two roles. As the pull-to-refresh listener, it asks the server for
 * new faxes. As the activity-result callback, it leaves the inbox when the result code is 1688.
 */
package app.fax.sendtab;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syveza.fax.tabs.MainTab;

import app.billing2.ServerApi;

public final class MainResultListener implements ActivityResultCallback<Object>, SwipeRefreshLayout.OnRefreshListener {
    public final InboxTabFragment host;

    public MainResultListener(InboxTabFragment inboxTabFragment) {
        this.host = inboxTabFragment;
    }

    /** A pull on the inbox list asks the server for new faxes. */
    @Override
    public final void onRefresh() {
        ServerApi.pullFax(new PullFaxesCallback(host, host));
    }

    @Override
    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        InboxTabFragment inboxTabFragment = this.host;
        inboxTabFragment.getClass();
        // Only result code 1688 has an effect. In page display mode, set by TabPagerAdapter, the
        // hosting activity is finished; otherwise the main tab switches to tab 0. Any other code
        // is ignored.
        if (activityResult.getResultCode() == 1688) {
            if (inboxTabFragment.displayState.displayMode.equals("page")) {
                inboxTabFragment.requireActivity().finish();
            } else {
                MainTab.instance.selectTab(0);
            }
        }
    }
}

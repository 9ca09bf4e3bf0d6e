/*
 * Base fragment that logs a lifecycle event to analytics at attach, view creation, view created,
 * resume and view destruction. It drops its presenter reference when the view is destroyed.
 * Subclasses supply the view by overriding onCreateView, since this one returns null.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ironsource.rr;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.LogTag;
import app.analytics.Tagged;
import app.ui.Presenter;

public class TrackedFragment<T extends Presenter> extends Fragment implements Tagged {
    public Presenter presenter;

    @Override
    public final String getClassName() {
        // Splits the fully qualified class name on dots and keeps the last part. For example,
        // app.ui.SendFragment yields SendFragment, which is passed to rr.r with "View".
        String[] parts = getClass().getName().split("\\.");
        return rr.r(new StringBuilder(), parts[parts.length - 1], "View");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Always logged under LogTag.sendTab, whatever the subclass's own tag.
        AnalyticsManager.getInstance().logEvent(LogTag.sendTab, AnalyticsEvent.onAttach);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.onCreateView);
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.onDestroyView);
        // Cleared after the event is logged. Code that reads presenter after the view is gone sees
        // null.
        this.presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        LogTag logTag = getLogTag();
        String str = logTag.tagName;
        analyticsManager.getClass();
        // Passes the tag's own name as the label and 1 as the last argument.
        analyticsManager.logEventInternal(logTag, AnalyticsEvent.view, str, 1);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AnalyticsManager.getInstance().logEvent(getLogTag(), AnalyticsEvent.onViewCreated);
    }
}

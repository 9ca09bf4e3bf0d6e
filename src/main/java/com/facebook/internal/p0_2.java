/*
 * One click-listener class whose kind decides both the action and what owner must be. Kind 8 needs
 * the number-list adapter, kind 9 a Fax, and kind 11 no owner. Every other kind needs an Activity.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syveza.fax.models.Fax;
import com.syveza.fax.views.InternationalServiceUsage;
import com.syveza.fax.views.Troubleshooting;

import app.analytics.Navigation;
import app.fax.ui.MobileNumberAdapter;

/**
 * Click listener of several rows and buttons; kind picks the job: 8 the "search more" row of the
 * number list (back to the area-code choice), 9 a failed fax's troubleshoot link, 10 and 20 the
 * international credits details, 11 the history button.
 */
public final class p0_2 implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public p0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((MobileNumberAdapter) owner).chooser.finish();
                return;
            case 9: {
                Intent intent = new Intent(view.getContext(), Troubleshooting.class);
                // The Fax travels as an intent extra for the troubleshooting screen.
                intent.putExtra("fax", (Fax) owner);
                view.getContext().startActivity(intent);
                return;
            }
            case 11:
                // Uses the clicked view's context, which must be an Activity for this cast.
                Navigation.openHistory((Activity) view.getContext());
                return;
            // Every kind not listed above, not only 10 and 20, opens the usage screen.
            default: {
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, InternationalServiceUsage.class));
            }
        }
    }
}

/*
 * One class serves four listener interfaces, and each callback casts owner to the type its job
 * needs. An instance must therefore be registered only where its owner fits that callback. The
 * (index, MainTab) constructor stores the tab index in kind, and onDismiss uses it as the pager
 * position.
 */
package com.google.firebase.messaging;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.syveza.fax.Welcome;
import com.syveza.fax.tabs.MainTab;
import com.tapr.sdk.PlacementListener;
import com.tapr.sdk.TRPlacement;

import ads.callbacks.TapResearchSurveyListener;
import app.analytics.InputDialogListener;
import app.showcase.ShowcaseView;
import splash.Listener;

/**
 * Listener of several small jobs, picked by kind: 21 keeps the Welcome splash up during its first
 * run; 22 keeps a ready survey placement for the credits provider; 23 hands the cancel button of an
 * input dialog to its callback. (index, MainTab) is the listener of a main tab's coach mark: its
 * dismissal opens that tab.
 */
public final class b0_2 implements Listener, PlacementListener, SweetAlertDialog.OnSweetClickListener,
        ShowcaseView.GuideListener {
    public final Object owner;
    public final int kind;

    public b0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public b0_2(int index, MainTab tab) {
        this.owner = tab;
        // Here kind holds a tab index, not a job kind.
        this.kind = index;
    }

    @Override
    public boolean isReady() {
        // The splash stays while firstRun is true and is ready once it is cleared.
        return !((Welcome) owner).firstRun;
    }

    @Override
    public void onPlacementReady(TRPlacement placement) {
        // A placement whose code is -1 is not kept. Any other is stored on the provider, replacing
        // the one stored before.
        if (placement.getPlacementCode() != -1) {
            ((TapResearchSurveyListener) owner).provider.researchPlacement = placement;
        }
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        ((InputDialogListener) owner).onDialogCancelled(dialog);
    }

    @Override
    public void onDismiss(View view) {
        ((MainTab) owner).viewPager.setCurrentItem(kind);
    }
}

/*
 * Holds the views of one inflated layout as final fields, all set once in the constructor. It
 * returns the root ConstraintLayout through the Presenter interface so callers can attach it. The
 * toolbar and termAndPrivacy fields are nested bindings, and the four TableRow fields are the
 * service rows.
 */
package app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.ToolbarBinding;
import app.ui.Presenter;
import app.util.CameraFileHolder;

/**
 * Binding of the tab_more_resources layout: toolbar, the terms and privacy links, and the four
 * service rows.
 */
public final class MoreResourcesBinding implements Presenter {
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final CameraFileHolder termAndPrivacy;
    public final TableRow aiCustomerServiceRow;
    public final TableRow appointmentRemindersRow;
    public final TableRow phoneLineAppRow;
    public final TableRow simCardRow;

    public MoreResourcesBinding(ConstraintLayout root, ToolbarBinding toolbar,
            CameraFileHolder termAndPrivacy, TableRow aiCustomerServiceRow,
            TableRow appointmentRemindersRow, TableRow phoneLineAppRow, TableRow simCardRow) {
        this.root = root;
        this.toolbar = toolbar;
        this.termAndPrivacy = termAndPrivacy;
        this.aiCustomerServiceRow = aiCustomerServiceRow;
        this.appointmentRemindersRow = appointmentRemindersRow;
        this.phoneLineAppRow = phoneLineAppRow;
        this.simCardRow = simCardRow;
    }

    @Override
    public View getRoot() {
        // Returns the same root on every call. Callers add this view to the screen, not the
        // binding.
        return root;
    }
}

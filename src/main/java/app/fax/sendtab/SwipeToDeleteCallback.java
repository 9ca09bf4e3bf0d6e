/*
 * Lets the user swipe an inbox row to delete its fax. onChildDraw paints a light-red strip over
 * the distance the row has moved, and onMove refuses drags. onSwiped turns the adapter position
 * into a fax index and calls InboxTabFragment.showDeleteMessagesDialog with the fax's row id and a
 * DeleteFaxRunnable that will do the delete.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.syveza.fax.R;

import java.util.ArrayList;

public final class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    public final InboxTabFragment host;
    public final Activity activity;
    /**
     * One drawable is reused for every frame; onChildDraw resets its bounds on each call before
     * drawing.
     */
    public final ColorDrawable background;

    public SwipeToDeleteCallback(InboxTabFragment inboxTabFragment, FragmentActivity fragmentActivity) {
        super();
        this.host = inboxTabFragment;
        this.activity = fragmentActivity;
        this.background = new ColorDrawable(inboxTabFragment.getResources().getColor(R.color.light_red));
    }

    @Override
    public final int getMovementFlags() {
        return 1028;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        ColorDrawable colorDrawable = this.background;
        View view = viewHolder.itemView;
        // Bounds cover only the strip the row has left. A rightward swipe with dX = 120 on a row
        // whose left is 0 fills 0 to 120. A leftward swipe with dX = -120 on a row whose right is
        // 1080 fills 960 to 1080. At dX = 0 the bounds collapse to an empty rectangle, so nothing
        // shows.
        if (dX > 0.0f) {
            colorDrawable.setBounds(view.getLeft(), view.getTop(), view.getLeft() + ((int) dX), view.getBottom());
        } else if (dX < 0.0f) {
            colorDrawable.setBounds(view.getRight() + ((int) dX), view.getTop(), view.getRight(), view.getBottom());
        } else {
            colorDrawable.setBounds(0, 0, 0, 0);
        }
        colorDrawable.draw(canvas);
    }

    @Override
    public final boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses every drag-to-reorder move.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        InboxTabFragment inboxTabFragment = this.host;
        // Marks the swiped row as changed so the adapter rebinds it, whether or not the fax is
        // later deleted.
        inboxTabFragment.adapter.notifyItemRangeChanged(adapterPosition, 1);
        inboxTabFragment.adapter.getClass();
        // The list's first row is not a fax, so fax indices are shifted by one
        int faxIndex = adapterPosition - 1;
        // Rejects the first row (adapter position 0 gives index -1) and indexes past the list. For
        // example, adapter position 3 maps to fax index 2, which is valid only when the list holds
        // at least 3 faxes.
        if (faxIndex < 0 || faxIndex >= ((ArrayList) inboxTabFragment.faxList.items).size()) {
            return;
        }
        // The runnable starts as type 0, with the fax index as position and the raw adapter
        // position as count.
        InboxTabFragment.showDeleteMessagesDialog(this.activity, inboxTabFragment, inboxTabFragment.faxList.getItem(faxIndex).rowId, new DeleteFaxRunnable(this, faxIndex, this.activity, adapterPosition, 0));
    }
}

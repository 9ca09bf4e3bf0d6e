/*
 * Keeps the SelectAreaCode tab strip, its view pager and the keyboard in step. Selecting a tab
 * moves the pager to the same position, tints the tab's icon white and hides the soft keyboard.
 * Unselecting a tab tints its icon gray, and reselecting does nothing. The context passed in is
 * used only to resolve the two colors.
 */
package app.listeners;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.syveza.fax.R;
import com.syveza.fax.views.SelectAreaCode;

public final class SelectAreaCodeTabListener implements TabLayout.OnTabSelectedListener
{
    public final SelectAreaCode selectAreaCode;
    public final Context context;

    public SelectAreaCodeTabListener(SelectAreaCode selectAreaCode, Context context)
    {
        this.selectAreaCode = selectAreaCode;
        this.context = context;
    }

    @Override
    public void onTabReselected()
    {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Tab position equals page index; for example, the second tab (position 1) shows page 1.
        int pos = tab.position;
        selectAreaCode.viewPager.setCurrentItem(pos);
        int color = ContextCompat.getColor(context, R.color.white);
        Drawable icon = tab.icon;
        if (icon != null)
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        InputMethodManager imm = (InputMethodManager) selectAreaCode.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = selectAreaCode.getCurrentFocus();
        // When no view has focus, a new unattached View stands in so that getWindowToken has
        // something to be called on.
        if (null == focus)
            focus = new View(selectAreaCode);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        int color = ContextCompat.getColor(context, R.color.gray);
        Drawable icon = tab.icon;
        if (icon != null)
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}

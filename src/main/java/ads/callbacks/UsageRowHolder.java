/*
 * Caches one usage row's country and rate text views.
 */
package ads.callbacks;

import android.widget.TextView;

public final class UsageRowHolder {
    public TextView countryName;
    public TextView creditsRate;
}

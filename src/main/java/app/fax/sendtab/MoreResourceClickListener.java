/*
 * Opens one of four external pages in a viewer when a resource row is tapped, choosing the page by
 * the index fixed at construction. MoreResourcesFragment creates one listener per row, with
 * indexes 0 to 3.
 */
package app.fax.sendtab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MoreResourceClickListener implements View.OnClickListener {
    public final int index;
    public final MoreResourcesFragment fragment;

    public MoreResourceClickListener(MoreResourcesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    // Handle click events based on the button index
    @Override
    public final void onClick(View view) {
        int buttonIndex = this.index;  // Get the button index
        androidx.fragment.app.Fragment fragment = this.fragment; // The fragment that opens the links

        Intent intent;
        // Based on the button index, handle each button click separately
        switch (buttonIndex) {
            // Index 0 opens a store details page, and indexes 1 and 2 open web pages; each starts
            // a plain ACTION_VIEW intent from the fragment.
            case 0:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.phonevendor.app"));
                fragment.startActivity(intent);
                break;
            case 1:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://phonevendor.example/sim_card/"));
                fragment.startActivity(intent);
                break;
            case 2:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://faxvendor.example/appointment-reminder/"));
                fragment.startActivity(intent);
                break;
            // Handles index 3, and any index outside 0 to 2, so an unexpected value still opens
            // this last page.
            default:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://get.faxvendor.example/ai-customer-service/"));
                fragment.startActivity(intent);
                break;
        }
    }
}// End MoreResourceClickListener class

/*
 * Builds the preview screen's binding in one step. inflate makes the layout without a parent, and
 * bind finds each required view by id, failing on the first one absent. The toolbar is bound by
 * ToolbarBinding from its included view, so its three children are checked too. getRoot hands the
 * root to whoever shows it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syveza.fax.R;

import app.bindings.ViewFinder;
import app.support.ToolbarBinding;
import app.ui.Presenter;

/**
 * Binding of the activity_preview_document layout: the page pager with its dots and label, and the
 * re-upload and add buttons.
 */
public final class PreviewDocumentBinding implements Presenter {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final ViewPager viewPager;
    public final LinearLayout dotLayout;
    public final TextView pageLabel;
    public final Button reUploadButton;
    public final Button addButton;

    private PreviewDocumentBinding(LinearLayout root, ToolbarBinding toolbar, ViewPager viewPager,
            LinearLayout dotLayout, TextView pageLabel, Button reUploadButton, Button addButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.dotLayout = dotLayout;
        this.pageLabel = pageLabel;
        this.reUploadButton = reUploadButton;
        this.addButton = addButton;
    }

    public static PreviewDocumentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached, and
        // the caller must attach it, for example with setContentView.
        return bind(inflater.inflate(R.layout.activity_preview_document, null, false));
    }

    public static PreviewDocumentBinding bind(View root) {
        // Order matters: views[i] and the casts below rely on these positions, so an id added here
        // needs its cast at the same index.
        int[] ids = {R.id.main_toolbar, R.id.preview_view_pager, R.id.preview_dots,
                R.id.preview_page_label, R.id.preview_re_upload_button, R.id.preview_add_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Looks up each id under root. A null stops the loop and throws with that view's
            // resource name.
            views[i] = ViewFinder.findChildViewById(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // root must be a LinearLayout and each view must be of its cast type, or this throws
        // ClassCastException.
        return new PreviewDocumentBinding((LinearLayout) root, ToolbarBinding.bind(views[0]),
                (ViewPager) views[1], (LinearLayout) views[2], (TextView) views[3],
                (Button) views[4], (Button) views[5]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

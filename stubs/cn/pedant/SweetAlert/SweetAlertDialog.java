// Stand-in for SweetAlertDialog (cn.pedant.SweetAlert) as this app calls it: a dialog with a title, content text,
// an optional custom view and confirm/cancel buttons that call their listeners.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int SUCCESS_TYPE = 2;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private final TextView titleView;
    private final TextView contentView;
    private final FrameLayout customContainer;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // The type is only stored here; the library also shows an icon for it, such as the
        // animated check mark of SUCCESS_TYPE.
        this.alertType = alertType;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        titleView = new TextView(context);
        titleView.setId(R.id.title_text);
        titleView.setTextSize(20f);
        contentView = new TextView(context);
        contentView.setId(R.id.content_text);
        contentView.setVisibility(View.GONE);
        customContainer = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setId(R.id.cancel_button);
        cancelButton.setVisibility(View.GONE);
        confirmButton = new Button(context);
        confirmButton.setId(R.id.confirm_button);
        confirmButton.setText(android.R.string.ok);
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(customContainer);
        root.addView(buttons);
        setContentView(root);
        confirmButton.setOnClickListener(v -> click(confirmListener));
        cancelButton.setOnClickListener(v -> click(cancelListener));
    }

    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    public int getAlertType() {
        return alertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCustomView(View view) {
        customContainer.removeAllViews();
        if (view != null) {
            customContainer.addView(view);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Dismisses at once; the library first plays a shrink animation and dismisses when it ends.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}

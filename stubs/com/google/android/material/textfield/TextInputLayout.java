// Stand-in for com.google.android.material.textfield.TextInputLayout as this app calls it: a vertical layout around its
// text field that shows the error text below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView errorView;
    private CharSequence error;

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence errorText) {
        error = errorText;
        if (errorView == null) {
            if (errorText == null) {
                return;
            }
            errorView = new TextView(getContext());
            errorView.setTextColor(Color.RED);
            addView(errorView);
        }
        errorView.setText(errorText);
        // Only null hides the error; Material also hides it for empty text and returns null from
        // getError while error is disabled.
        errorView.setVisibility(errorText == null ? View.GONE : View.VISIBLE);
    }

    public CharSequence getError() {
        return error;
    }
}

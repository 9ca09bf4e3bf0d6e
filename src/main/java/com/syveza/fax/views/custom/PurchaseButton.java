/*
 * Builds, in code and with no layout file, a vertical pair: a full-width button with a centred
 * line of text beneath it. Callers reach both views through the getters to set their texts and
 * clicks.
 */
package com.syveza.fax.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A buy button with the plan's description under it.
 */
public class PurchaseButton extends LinearLayout {
    private final Button button;
    private final TextView textView;

    public PurchaseButton(Context context) {
        // Delegates with null attributes, so creating the view in code and inflating it from XML
        // go through the same setup.
        this(context, null);
    }

    public PurchaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        button = new Button(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The views are added in this order, which places the button above the text.
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Button getButton() {
        return button;
    }

    public TextView getTextView() {
        return textView;
    }
}

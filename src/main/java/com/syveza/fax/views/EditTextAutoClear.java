/*
 * Text input field that shows a clear icon in its end drawable slot while it has focus and holds
 * text, and empties the text when that icon is tapped. Focus changes and text changes both go
 * through setClearIconVisible, which swaps only the end drawable and keeps the other three. The
 * hasFocus field they share decides whether typing may show the icon. Text changes also trim the
 * field back when it wraps past eight lines.
 */
package com.syveza.fax.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.textfield.TextInputEditText;
import com.syveza.fax.R;

public class EditTextAutoClear extends TextInputEditText
        implements View.OnFocusChangeListener, TextWatcher
{

    static {
        // Lets vector drawables be inflated from resources through the AppCompat compatibility
        // path; it runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Mirrors the last value passed to onFocusChange; text changes toggle the icon only while it
     * is true.
     */
    public boolean hasFocus;
    // The end drawable the field was given, or the placeholder; shown only while it can clear.
    public Drawable clearIcon;

    public EditTextAutoClear(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Index 2 is the end (right) drawable, so an icon supplied in the layout becomes the clear
        // icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = context.getDrawable(R.drawable.ic_clear);
            // The fallback gets explicit bounds because setCompoundDrawables draws a drawable with
            // the bounds already set on it.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    /**
     * Returns an empty string rather than null when the field has no Editable.
     */
    public String getString() {
        Editable text = super.getText();
        if (text == null) {
            return "";
        }
        return text.toString();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextView calls this override on every text change, so it runs even though the
        // constructor never adds this object as a watcher.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
        // Keep the text within eight lines by dropping the last character
        if (getLayout() != null && getLayout().getLineCount() > 8) {
            Editable text = getText();
            if (text != null) {
                text.delete(text.length() - 1, text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        CharSequence text = getText();
        // Gaining focus shows the icon only when text is present; losing focus always hides it.
        if (hasFocus && text != null) {
            setClearIconVisible(text.length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable cd0 = getCompoundDrawables()[0];
        Drawable cd1 = getCompoundDrawables()[1];
        Drawable cd3 = getCompoundDrawables()[3];

        setCompoundDrawables(cd0, cd1, visible ? clearIcon : null, cd3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // A tap counts when its x lies between the start of the right compound area and
                // the inner right padding, which is where the end drawable sits. For example,
                // width 400, right padding 16 and total right padding 72 accept any x strictly
                // between 328 and 384.
                boolean hasClearIconTapped = ev.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (ev.getX() < getWidth() - getPaddingRight());
                if (hasClearIconTapped) {
                    setText("");
                }
            }
        }
        // Exceptions thrown by the superclass touch handling are swallowed, and the event is
        // reported as handled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }
}

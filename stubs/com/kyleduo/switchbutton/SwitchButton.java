// Stand-in for kyleduo's SwitchButton as this app calls it: a checkable view that toggles when clicked.
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SwitchButton extends CompoundButton {
    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        // Draws no thumb or track, unlike kyleduo's animated switch.
        super(context, attrs);
        setClickable(true);
    }
}

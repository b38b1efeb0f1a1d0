package com.pelmevex.app89296.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The pen colours as radio buttons; each button's tag holds its colour ("#RRGGBB").
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The checked button's colour, white when none is checked or its tag is not a colour.
     */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null && checked.getTag() != null) {
            try {
                return Color.parseColor(checked.getTag().toString());
            } catch (IllegalArgumentException e) {
                return Color.WHITE;
            }
        }
        return Color.WHITE;
    }
}

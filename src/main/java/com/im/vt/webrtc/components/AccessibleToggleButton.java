/*
 * A ToggleButton that shows only a state-dependent background icon and keeps its content
 * description as the label plus on or off. It can also be set without firing its change listener.
 * The listener is remembered on assignment so setCheckedSilently can detach it and put it back
 * around a state change.
 */
package com.im.vt.webrtc.components;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * An icon-only toggle of the call controls. Its state can be set from the call without calling
 * back into the call, and its content description tells its state.
 */
public class AccessibleToggleButton extends ToggleButton {

    private OnCheckedChangeListener listener;
    private CharSequence label;

    public AccessibleToggleButton(Context context) {
        super(context);
        init();
    }

    public AccessibleToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccessibleToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Empty on and off texts keep ToggleButton from drawing its state words over the icon.
        setTextOn("");
        setTextOff("");
        setText("");
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // label stays null until setIcons runs, so no description is written before then.
        if (label != null) {
            setContentDescription(label + (checked ? " on" : " off"));
        }
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setCheckedSilently(boolean checked) {
        // Detach, set, reattach: the stored listener comes back even though the change happened
        // without it.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    public void setIcons(@DrawableRes int checkedIcon, @DrawableRes int uncheckedIcon, CharSequence label) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(getContext(), checkedIcon));
        // The empty state set matches any state and a StateListDrawable uses the first match, so
        // the checked entry has to be added before it.
        drawable.addState(new int[]{}, ContextCompat.getDrawable(getContext(), uncheckedIcon));
        setBackground(drawable);
        this.label = label;
        // Re-applies the current state so the description picks up the new label.
        setChecked(isChecked());
    }
}

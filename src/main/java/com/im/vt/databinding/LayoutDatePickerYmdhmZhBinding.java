/*
 * Binds the year, month, day, hour and minute pickers of a date picker layout whose root is a
 * ConstraintLayout. inflate builds the view tree from that layout and passes its root to bind.
 * bind finds the five NumberPicker children by id, in a fixed order. It returns a binding holding
 * all of them, or throws naming the first id it could not find. The private constructor sets every
 * field once, so instances come only from bind.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.datetimepicker.number_picker.NumberPicker;

public final class LayoutDatePickerYmdhmZhBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker npDatetimeDay;

    @NonNull
    public final NumberPicker npDatetimeHour;

    @NonNull
    public final NumberPicker npDatetimeMinute;

    @NonNull
    public final NumberPicker npDatetimeMonth;

    @NonNull
    public final NumberPicker npDatetimeYear;

    private LayoutDatePickerYmdhmZhBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker npDatetimeDay, @NonNull NumberPicker npDatetimeHour,
            @NonNull NumberPicker npDatetimeMinute, @NonNull NumberPicker npDatetimeMonth,
            @NonNull NumberPicker npDatetimeYear) {
        this.rootView = rootView;
        this.npDatetimeDay = npDatetimeDay;
        this.npDatetimeHour = npDatetimeHour;
        this.npDatetimeMinute = npDatetimeMinute;
        this.npDatetimeMonth = npDatetimeMonth;
        this.npDatetimeYear = npDatetimeYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDatePickerYmdhmZhBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means no parent supplies layout params during inflation, and
        // the returned root stays detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDatePickerYmdhmZhBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the root afterwards keeps root pointing at the
        // inflated layout rather than at parent, which is what bind needs. When attachToParent is
        // true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.layout_date_picker_ymdhm_zh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDatePickerYmdhmZhBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block past the return, so only a complete
        // set reaches the constructor and id still holds the id that failed.
        missingId: {
            id = R.id.np_datetime_day;
            NumberPicker npDatetimeDay = ViewBindings.findChildViewById(rootView, id);
            if (npDatetimeDay == null) {
                break missingId;
            }

            id = R.id.np_datetime_hour;
            NumberPicker npDatetimeHour = ViewBindings.findChildViewById(rootView, id);
            if (npDatetimeHour == null) {
                break missingId;
            }

            id = R.id.np_datetime_minute;
            NumberPicker npDatetimeMinute = ViewBindings.findChildViewById(rootView, id);
            if (npDatetimeMinute == null) {
                break missingId;
            }

            id = R.id.np_datetime_month;
            NumberPicker npDatetimeMonth = ViewBindings.findChildViewById(rootView, id);
            if (npDatetimeMonth == null) {
                break missingId;
            }

            id = R.id.np_datetime_year;
            NumberPicker npDatetimeYear = ViewBindings.findChildViewById(rootView, id);
            if (npDatetimeYear == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; bind given any
            // other view type throws ClassCastException here, after all five lookups have
            // succeeded.
            return new LayoutDatePickerYmdhmZhBinding((ConstraintLayout) rootView, npDatetimeDay,
                    npDatetimeHour, npDatetimeMinute, npDatetimeMonth, npDatetimeYear);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

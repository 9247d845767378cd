/*
 * Renders one editable external contact field as a starred label above an input box, and reports
 * every edit as the field's id and text. The id travels on the edit box's tag, which setData sets.
 * One TextWatcher built per holder reads that tag, so edits are reported under the field currently
 * bound.
 */
package com.im.vt.ui.contact.viewholder;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.model.entity.ExternalContactField;
import com.im.vt.ui.contact.listener.ExternalContactsEditListener;

public class ExternalContactFieldViewHolder extends BaseViewHolder<ExternalContactField> {

    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.ed_name)
    ClearEditText clearEditText;

    public ExternalContactsEditListener listener;

    /**
     * Kept in a field so setData can detach and reattach this same instance.
     */
    public TextWatcher textWatcher;

    public ExternalContactFieldViewHolder(ViewGroup view, final ExternalContactsEditListener listener) {
        super(view, R.layout.view_common_edit);
        ButterKnife.bind(this, itemView);
        this.listener = listener;

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (clearEditText != null) {
                    // The cast expects the tag stored by setData to unbox to an Integer; it throws
                    // if no such tag is set.
                    int id = (Integer) clearEditText.getTag();
                    // Read through the outer field rather than the constructor parameter, so
                    // reassigning listener later redirects edits.
                    ExternalContactsEditListener current = ExternalContactFieldViewHolder.this.listener;
                    if (current != null) {
                        current.onEdit(id, editable.toString());
                    }
                }
            }
        };
    }

    @Override
    public void setData(ExternalContactField data) {
        super.setData(data);

        clearEditText.setTag(data.getId());
        StringBuffer text = new StringBuffer();
        // Builds a star plus the name: for example "Phone" becomes "*Phone" (6 chars). Span 0..1
        // colors the star white, and span 1..6 colors the name, with the end exclusive.
        text.append("*");
        text.append(data.getName());
        SpannableStringBuilder builder = new SpannableStringBuilder(text.toString());
        ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
        builder.setSpan(white, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan gray = new ForegroundColorSpan(name.getResources().getColor(R.color.item_title));
        builder.setSpan(gray, 1, text.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(builder);
        // The watcher is removed before setText, so filling in stored data doesn't reach onEdit as
        // a user edit. It is then added back to catch real typing.
        clearEditText.removeTextChangedListener(textWatcher);
        clearEditText.setText(data.getInfo());
        // The hint formats the field name into the external_contact_input_field_pre string.
        clearEditText.setHint(clearEditText.getResources().getString(R.string.external_contact_input_field_pre, data.getName()));
        clearEditText.addTextChangedListener(textWatcher);

    }
}

/*
 * Renders a list of contacts as one run of text: a leading image, then each contact's nickname as
 * a clickable span, separated by commas. setDatas stores the list and calls notifyDataSetChanged,
 * which rebuilds the whole text and installs a CircleMovementMethod so taps reach the spans. Each
 * span carries its index in the list and reports it to the OnItemClickListener looked up at click
 * time, so a listener set after the text was built still receives clicks. Span and selector colors
 * come from styled attributes.
 */
package com.im.vt.ui.discovery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.discovery.widget.spannable.CircleMovementMethod;
import com.im.vt.utils.AppUtil;

import java.util.List;

import sj.keyboard.emoji.EmojiSpan;

/**
 * 点赞列表
 */
public class PraiseListView extends AppCompatTextView {

    private int itemColor;
    private int itemSelectorColor;
    private List<ContactEntity> datas;
    private OnItemClickListener onItemClickListener;

    /**
     * Only the attribute-taking constructors call initAttrs; built this way, itemColor and
     * itemSelectorColor keep their default 0.
     */
    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public static OnItemClickListener getItemClickListenerOf(PraiseListView praiseListView) {
        return praiseListView.onItemClickListener;
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Reads indexes 0 and 1 of the PraiseListView styleable array and falls back to the default
     * praise colors when they are unset; the finally block recycles the TypedArray even if a read
     * throws.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            this.itemColor = typedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            this.itemSelectorColor = typedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * The click span covers the whole name, so tapping any character reports position, which is
     * the index in datas counting any null entries skipped while building.
     */
    @NonNull
    private SpannableString setClickableSpan(String titel, final int position) {
        SpannableString spannableString = new SpannableString(titel);
            TextClickSpans textClickSpans = new TextClickSpans() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (getItemClickListenerOf(PraiseListView.this) != null) {
                        getItemClickListenerOf(PraiseListView.this).onClick(position);
                    }
                }
            };
            textClickSpans.setBgColor(itemColor);
            spannableString.setSpan(textClickSpans, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Two spaces, with the drawable span on the first character only; the second stays a plain gap
     * between the image and the first name.
     */
    private SpannableString setImageSpan() {
        SpannableString spannableString = new SpannableString("  ");
        spannableString.setSpan(new EmojiSpan(getContext(), R.drawable.ic_defalut_img),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public List<ContactEntity> getDatas() {
        return datas;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * A null or empty list sets an empty text; the movement method is reinstalled on every call.
     */
    public void notifyDataSetChanged() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            ssb.append(setImageSpan());
            for (int i = 0; i < datas.size(); i++) {
                ContactEntity entity = datas.get(i);
                // Null entries add neither a name nor a separator, while the passed index i keeps
                // each span aligned with its place in datas.
                if (entity != null) {
                    ssb.append(
                            setClickableSpan(AppUtil.getNickName(entity.getRemark(), entity.getLastName()), i));
                    if (i != datas.size() - 1) {
                        ssb.append(", ");
                    }
                }
            }
        }
        setText(ssb);
        this.setMovementMethod(new CircleMovementMethod(itemSelectorColor));
    }

    public void setDatas(List<ContactEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}

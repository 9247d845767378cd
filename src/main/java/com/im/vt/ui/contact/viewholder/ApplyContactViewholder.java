/*
 * Binds one incoming contact request into a list row showing the full name, id text and avatar. A
 * status button takes its label from the apply_status array. Tapping the row opens that person's
 * main page through NavigatorUtil, and tapping the button passes the request to the
 * ApplyContactListener.
 */
package com.im.vt.ui.contact.viewholder;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.contact.listener.ApplyContactListener;
import com.im.vt.ui.view.HeadImageView;
import com.vt.common.proto.Contact;

import java.util.Objects;

public class ApplyContactViewholder extends BaseViewHolder<Contact.ContactApplyInfo> {

    @BindView(R.id.img_user_avatar)
    HeadImageView imgUserAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vtid)
    TextView tv_bmid;
    @BindView(R.id.btn_add)
    TextView btnAdd;

    public ApplyContactListener listener;

    public ApplyContactViewholder(ViewGroup view, ApplyContactListener listener) {
        super(view, R.layout.item_news_contacts);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(final Contact.ContactApplyInfo data) {
        imgUserAvatar.setCircle(true);
        // requireNonNull throws if either name part is null; the last name comes first in the
        // joined string, which is also passed to loadAvatar below.
        String s = Objects.requireNonNull(data.getLastName()) + Objects.requireNonNull(data.getFirstName());
        tvName.setText(s);
        // Copies the apply_status resource ids into a plain array on every bind, then recycle
        // releases the TypedArray; an entry that is not a resource yields 0.
        TypedArray ar = tvName.getResources().obtainTypedArray(R.array.apply_status);
        int iconCount = ar.length();
        final int[] icons = new int[iconCount];
        for (int i = 0; i < iconCount; i++) {
            icons[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();

        // Status maps to an array index by subtracting one, so status 3 reads icons[2]. Status 1
        // gets the highlighted white style, statuses 2 to 4 a plain text style on a transparent
        // background, and any other value hides the button. The array needs at least four entries.
        if (data.getStatusValue() == 1) {
            //同意
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setText(btnAdd.getResources().getString(icons[data.getStatusValue() - 1]));
            btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.white));
            btnAdd.setBackgroundResource(R.drawable.bg_click_title_right);

        } else if (data.getStatusValue() == 2 || data.getStatusValue() == 3 || data.getStatusValue() == 4) {
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setText(btnAdd.getResources().getString(icons[data.getStatusValue() - 1]));
            btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.textPrimary));
            btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));

        } else {
            btnAdd.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NavigatorUtil.INSTANCE.toPersonMain(itemView.getContext(),data.getIdentifier());
            }
        });
        // The tap goes to agree whatever the status is, as long as the button is visible; a null
        // listener ignores it.
        btnAdd.setOnClickListener(view -> {
            if (listener != null) {
                listener.agree(data);
            }
        });
        tv_bmid.setText(data.getVtId());
        imgUserAvatar.loadAvatar(data.getAvatar(), s, data.getIdentifier());
    }
}

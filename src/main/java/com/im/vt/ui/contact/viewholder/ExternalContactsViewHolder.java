/*
 * Shows an external contact row with an avatar, a name, an optional action button and a strip of
 * coloured label tags. setData fills the avatar and name, and shows the button only when the
 * contact's phone status is 3. It then calls setTags, which clears the tag strip and adds one tag
 * view per label through addTag. Clicks on the button are passed to the
 * ExternalContactsActionListener given at construction.
 */
package com.im.vt.ui.contact.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.model.entity.ExternalContact;
import com.im.vt.ui.contact.listener.ExternalContactsActionListener;
import com.im.vt.ui.view.HeadImageView;

import java.util.List;

public class ExternalContactsViewHolder  extends BaseViewHolder<ExternalContact> {
    @BindView(R.id.img_user_avatar)
    HeadImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.btn_add)
    ShapeButton add;
    @BindView(R.id.ll_tag)
    LinearLayout tagLayout;

    /**
     * May be null. It is checked on each click, so clicks are dropped while it is unset.
     */
    public ExternalContactsActionListener actionListener;

    public ExternalContactsViewHolder(ViewGroup parent,
                           ExternalContactsActionListener actionListener) {

        super(parent, R.layout.item_external_contact);
        this.actionListener = actionListener;
        ButterKnife.bind(this,itemView);
    }

    /**
     * Only three colour pairs exist. Later positions cycle through them in the same order.
     */
    private void addTag(int position, String tag){
        int bgColor = 0;
        int textColor = 0;
        // The remainder picks the pair: position 4 gives 4 % 3 = 1 and the level 2 colours. A
        // negative position matches no branch and leaves both colours at 0.
        if (position % 3 == 0){
            bgColor = tagLayout.getResources().getColor(R.color.company_level_1);
            textColor = tagLayout.getResources().getColor(R.color.company_level_text_1);
        }else if (position % 3 == 1){
            bgColor = tagLayout.getResources().getColor(R.color.company_level_2);
            textColor = tagLayout.getResources().getColor(R.color.company_level_text_2);
        }else if (position % 3 == 2){
            bgColor = tagLayout.getResources().getColor(R.color.company_level_3);
            textColor = tagLayout.getResources().getColor(R.color.company_level_text_3);
        }
        // Inflated without a parent, so the tag takes only the layout params built below: wrap
        // content, centred vertically, with a 10dp left margin.
        View view = View.inflate(getContext(), R.layout.item_contact_tag,null);
        ShapeButton tv = (ShapeButton) view.findViewById(R.id.tv_name);
        tv.setText(tag);
        tv.setBackgroundColor(bgColor);
        tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        tv.setPadding(Utils.dip2px(10),Utils.dip2px(2),Utils.dip2px(10),Utils.dip2px(2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = Utils.dip2px(10);
        tagLayout.addView(view,params);
    }

    public void setTags(List<String> tags){
        tagLayout.setVisibility(View.VISIBLE);
        // Clearing first stops tags from an earlier bind of this row from piling up. A null or
        // empty list leaves the strip visible but empty.
        tagLayout.removeAllViews();
        if (tags != null && tags.size()>0){
            for (int i = 0; i <tags.size(); i ++){
                addTag(i,tags.get(i));
            }
        }
    }

    @Override
    public void setData(ExternalContact e) {
        super.setData(e);
        name.setText(e.getName());

        if (TextUtils.isEmpty(e.getAvatar())) {
            ivPicture.loadImage(null,
                    R.drawable.ic_defalut_img, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
        } else {
            ivPicture.loadAvatar(e.getAvatar(),e.getName(),e.getIdentifier());
        }
        if (e.getPhoneContactStatus() == 3){
            add.setVisibility(View.VISIBLE);
            add.setText(add.getResources().getString(R.string.iniv));
            // A new listener is set on each bind, so a click reports the contact bound last rather
            // than one from an earlier use of the row.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null){
                        actionListener.onContentClick(e);
                    }
                }
            });
        }else {
            add.setVisibility(View.GONE);
        }

        setTags(e.getLabels());
    }
}

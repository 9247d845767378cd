/*
 * Row view for message search hits. It shows the avatar and title of a SearchMsgInfo and draws the
 * message text with every occurrence of the keyword in blue and the rest in the textTip colour.
 */
package com.im.vt.ui.search.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.ui.search.SearchMsgInfo;
import com.im.vt.ui.view.HeadImageView;

public class SearchMsgViewholder extends BaseViewHolder<SearchMsgInfo> {
    private String TAG = "SearchMsgViewholder";
    @BindView(R.id.item_iv)
    HeadImageView itemIv;//头像
    @BindView(R.id.item_tv)
    TextView itemTv;//昵称
    @BindView(R.id.item_msg)
    TextView itemmsg;//消息内容

    public SearchMsgViewholder(ViewGroup view) {
        super(view, R.layout.item_search_msg);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 改变文字中关键字的颜色
     */
    private void setFontHeight(TextView view, String text, String keyWord, int heightClr, int norClr) {
        // Walks the text from left to right. Each match gets a normal-colour span over the text
        // before it and a highlight span over the keyword, and the search resumes after the match.
        // When no match remains, the tail gets the normal colour and the loop stops. For text
        // "abcab" and keyword "ab", the highlights cover 0–2 and 3–5, the normal colour covers
        // 2–3, and empty normal spans sit at 0 and 5.
        SpannableString spannableString = new SpannableString(text);
        int start = 0;
        // An empty keyword counts as no match, so the whole text gets the normal colour. Without
        // this check, indexOf of an empty string would return start each time, and start would
        // never advance.
        int end = keyWord.isEmpty() ? -1 : text.indexOf(keyWord, 0);
        while (start <= text.length()) {
            // indexOf only returns -1 or a value at or after start, so one of the two branches
            // runs on every pass.
            if (end >= start) {
                spannableString.setSpan(new ForegroundColorSpan(norClr), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(heightClr), end, end + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end + keyWord.length();
                end = text.indexOf(keyWord, start);
                LogUtil.e("setFontHeight", text);
            } else if (end == -1) {
                spannableString.setSpan(new ForegroundColorSpan(norClr), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                LogUtil.e("setFontHeight", String.valueOf(norClr));
                break;
            }
        }
        view.setText(spannableString);
    }

    @Override
    public void setData(SearchMsgInfo searchMsgInfo) {
        super.setData(searchMsgInfo);
        itemIv.loadAvatar(searchMsgInfo.getAvatar());
        itemTv.setText(searchMsgInfo.getTitle());
        setFontHeight(itemmsg, searchMsgInfo.getInfo(), searchMsgInfo.getKeyWord(), itemmsg.getResources().getColor(R.color.blue),
                itemmsg.getResources().getColor(R.color.textTip));
    }
}

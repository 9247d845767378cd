// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.utils.imageloader.ImageLoader;

/** Grid adapter of one emoticon page; with ADDBtnStatus.FIRST cell 0 is the add/delete button. Cells are built in code. */
public class EmoticonsAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final EmoticonPageEntity mEmoticonPageEntity;
    protected EmoticonDisplayListener<Object> mOnDisPlayListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity) {
        this.mContext = context;
        this.mEmoticonPageEntity = emoticonPageEntity;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<Object> listener) {
        this.mOnDisPlayListener = listener;
    }

    private boolean hasAddBtn() {
        return mEmoticonPageEntity.getAddBtnStatus() == EmoticonPageEntity.ADDBtnStatus.FIRST;
    }

    public boolean isDelBtn(int position) {
        return hasAddBtn() && position == 0;
    }

    @Override
    public int getCount() {
        return mEmoticonPageEntity.getEmoticonList().size() + (hasAddBtn() ? 1 : 0);
    }

    @Override
    public EmoticonEntity getItem(int position) {
        int index = hasAddBtn() ? position - 1 : position;
        return index >= 0 && index < mEmoticonPageEntity.getEmoticonList().size()
                ? mEmoticonPageEntity.getEmoticonList().get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mContext);
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int lines = Math.max(1, mEmoticonPageEntity.getLine());
        int height = parent.getHeight() > 0 ? parent.getHeight() / lines
                : (int) (48 * mContext.getResources().getDisplayMetrics().density);
        holder.rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        boolean isDelBtn = isDelBtn(position);
        EmoticonEntity entity = getItem(position);
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, holder, entity, isDelBtn);
        } else if (entity != null) {
            try {
                ImageLoader.getInstance(mContext).displayImage(entity.getIconUri(), -1, holder.iv_emoticon);
            } catch (IOException e) {
                holder.iv_emoticon.setImageDrawable(null);
            }
        }
        return convertView;
    }

    /** One cell: a root holding an icon and an optional name under it. */
    public static class ViewHolder {
        public final View rootView;
        public final RelativeLayout RL_root;
        public final ImageView iv_emoticon;
        public final TextView tv_name;

        ViewHolder(Context context) {
            RL_root = new RelativeLayout(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            iv_emoticon = new ImageView(context);
            iv_emoticon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            iv_emoticon.setPadding(pad, pad, pad, pad);
            tv_name = new TextView(context);
            tv_name.setGravity(Gravity.CENTER);
            tv_name.setSingleLine(true);
            tv_name.setTextSize(10);
            tv_name.setVisibility(View.GONE);
            column.addView(iv_emoticon, iconLp);
            column.addView(tv_name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RL_root.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView = RL_root;
        }
    }
}

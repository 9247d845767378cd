package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.im.vt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" panel of the chat input: a 4-column grid of actions. Clicks report the action id,
 * not the grid position: 0 photo, 1 camera, 2 voice/video call, 3 card, 4 file, 5 favourites,
 * 6 location, 7 red packet, 8 meeting, 9 anonymous on, 10 anonymous off, 11 reset AI, 12 share
 * AI, 13 case files, 14 report, 15 AI phone, 16 wake-up, 17 sleep.
 */
public class MsgActionGridView extends RecyclerView {

    private static final int COLUMNS = 4;

    private final List<int[]> actions = new ArrayList<>();
    private final ActionAdapter adapter = new ActionAdapter();
    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener;
    private String aiPhoneDuration;

    public MsgActionGridView(@NonNull Context context) {
        this(context, null);
    }

    public MsgActionGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgActionGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(adapter);
    }

    /** Listener of action ids (see the class comment). */
    public void setOnItemClickListener(RecyclerArrayAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Chooses the actions for a conversation.
     *
     * @param isGroup          group chat: meeting instead of a one-to-one call
     * @param isPrivateMsg     private letter: pictures and camera only
     * @param supportAnonymous the group allows anonymous messages
     * @param isAnonymous      the user writes anonymously now (offers "anonymous off")
     * @param isSpace          conversation of a space: no red packets
     * @param isRobot          AI chat
     * @param aiManage         AI chat: reset, share and report
     * @param aiCaseFiles      AI chat: case files
     * @param aiSpecial        AI chat: AI phone, wake-up and sleep
     */
    public void init(boolean isGroup, boolean isPrivateMsg, boolean supportAnonymous, boolean isAnonymous,
                     boolean isSpace, boolean isRobot, boolean aiManage, boolean aiCaseFiles, boolean aiSpecial) {
        actions.clear();
        add(0, R.string.picture, R.drawable.svg_chat_add_fuc);
        add(1, R.string.camera_tips, R.drawable.svg_chat_other_video);
        if (isRobot) {
            if (aiSpecial) {
                add(15, R.string.ai_assistant, R.drawable.svg_chat_other_phone);
                add(16, R.string.wakeup_hi, R.drawable.svg_chat_add_fuc);
                add(17, R.string.ai_sleep, R.drawable.svg_chat_add_fuc);
            }
            if (aiManage) {
                add(11, R.string.ai_reset_tips, R.drawable.svg_chat_add_fuc);
                add(12, R.string.share_tips, R.drawable.svg_chat_add_fuc);
            }
            if (aiCaseFiles) {
                add(13, R.string.case_files, R.mipmap.img_chat_display_document);
            }
            if (aiManage) {
                add(14, R.string.report, R.drawable.svg_chat_add_fuc);
            }
        } else if (!isPrivateMsg) {
            add(isGroup ? 8 : 2, R.string.msg_type_callvideo, R.drawable.svg_chat_other_phone);
            add(3, R.string.personal_business_card, R.drawable.ic_blank_card);
            add(4, R.string.file, R.mipmap.img_chat_display_document);
            add(5, R.string.collection, R.mipmap.icon_emo_collect);
            add(6, R.string.location_text, R.mipmap.ic_location);
            if (!isSpace) {
                add(7, R.string.msg_type_redpaper, R.drawable.svg_chat_add_fuc);
            }
            if (isGroup && supportAnonymous) {
                add(isAnonymous ? 10 : 9, R.string.sending_anonymous_messages, R.drawable.ic_anonymous_header);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void add(int id, int label, int icon) {
        actions.add(new int[]{id, label, icon});
    }

    /** Remaining AI phone time, shown under the AI phone action. */
    public void setAiPhoneDuration(String duration) {
        this.aiPhoneDuration = duration;
        adapter.notifyDataSetChanged();
    }

    /** Number of actions shown. */
    public int getActionNum() {
        return actions.size();
    }

    private final class ActionAdapter extends RecyclerView.Adapter<ActionHolder> {
        @NonNull
        @Override
        public ActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActionHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull ActionHolder holder, int position) {
            int[] action = actions.get(position);
            holder.icon.setImageResource(action[2]);
            String label = getContext().getString(action[1]);
            if (action[0] == 15 && aiPhoneDuration != null) {
                label = label + "\n" + aiPhoneDuration;
            }
            holder.label.setText(label);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(action[0]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }
    }

    private static final class ActionHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        ActionHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            root.setPadding(0, pad, 0, pad);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = pad * 5;
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            root.addView(icon, new LinearLayout.LayoutParams(size, size));
            label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            root.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

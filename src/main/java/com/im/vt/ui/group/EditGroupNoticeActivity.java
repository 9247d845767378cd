/*
 * Shows a screen for editing a group's notice text. startEditNoticeActivity packs the conversation
 * id, name, avatar and current notice as extras, and onCreate reads them back by the same keys and
 * pre-fills the editor. The save button sends the new notice, along with the unchanged name and
 * avatar, to the presenter.
 */
package com.im.vt.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.view.ClearEditText;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;

@RequiresPresenter(EditGroupNoticePresenter.class)
public class EditGroupNoticeActivity extends BaseNavigationBarActivity<EditGroupNoticePresenter> {
    @BindView(R.id.et_content)
    ClearEditText etContent;

    /**
     * The extra keys used here must match the ones read in onCreate; a missing extra is read back
     * as null.
     */
    public static void startEditNoticeActivity(Context context, String groupId, String groupName, String avatar, String notice) {
        Intent intent = new Intent(context, EditGroupNoticeActivity.class);
        intent.putExtra("conversationId", groupId);
        intent.putExtra("name", groupName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("notice", notice);
        context.startActivity(intent);
    }

    public String conversationId;
    public String groupName;
    public String avatar;
    public String notice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getString(R.string.remark_group_title));
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back);
        setRightTitle(getString(R.string.save));
        conversationId = getIntent().getStringExtra("conversationId");
        groupName = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        notice = getIntent().getStringExtra("notice");

        // Pre-fills the editor with the current notice so the user edits it rather than starting
        // from blank text.
        etContent.setText(notice);
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_edit_group_notice, null);
    }

    @Override
    public void onRightClick() {
        String noticeStr = etContent.getText().toString();

        // The name and avatar are passed through unchanged, so only the notice text differs from
        // what the screen received.
        getPresenter().editGroupInfo(avatar, groupName, conversationId, noticeStr);

        // The activity closes right away, without waiting for the server's reply, which arrives
        // later in the presenter's callback.
        finish();
    }
}

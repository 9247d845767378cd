/*
 * Screen for adding or renaming one user status tag. The caller passes the current tag, its id and
 * the existing tag list, and an empty tag means a new status is being added. A text watcher keeps
 * the modified flag current and sets the save button colour from it. The save click validates the
 * trimmed text and hands it to the presenter's add or edit call. The presenter returns the result
 * and closes the screen.
 */
package com.im.vt.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.ClickUtils;

import java.util.ArrayList;
import java.util.Objects;

@RequiresPresenter(ModifyUserStatusPresenter.class)
public class ModifyUserStatusActivity extends BaseNavigationBarActivity<ModifyUserStatusPresenter> {
    /**
     * Used as the request code here, and the presenter also passes it as the result code.
     */
    public static final int ModifyUserStatusActivity_REQUEST_CODE = 10003;
    
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * Drives only the save button colour; it does not stop onRightClick from saving.
     */
    public boolean modified = false;
    public String originalTag;
    public long tagId;
    public ArrayList<String> tags;

    /**
     * Does an exact, case-sensitive match against the passed-in tags. A null or empty list always
     * gives false, so no duplicate check happens.
     */
    private boolean checkTagExits(String tag) {
        boolean exit = false;
        if (tags != null && tags.size() > 0) {
            for (String t : tags) {
                if (t.equals(tag)) {
                    exit = true;
                    break;
                }
            }
        }
        return exit;
    }

    /**
     * Static entry point that the text watcher uses to recolour the save button.
     */
    public static void refreshSendStatus(ModifyUserStatusActivity activity) {
        activity.updateSendStatus();
    }

    /**
     * A fast second tap returns without starting anything. The extras keys "tag", "tagID" and
     * "tags" must match the keys that initData reads.
     */
    public static void startModifyUserStatusActivity(Activity activity, String tag, long tagID, ArrayList<String> userTag) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putLong("tagID", tagID);
        bundle.putStringArrayList("tags", userTag);
        Intent intent = new Intent(activity, ModifyUserStatusActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, ModifyUserStatusActivity_REQUEST_CODE);
    }

    /**
     * Shows the save button in blue when there is an edit and in grey when there is none.
     */
    private void updateSendStatus() {
        if (modified) {
            setRightTitleColor(R.color.blue);
        } else {
            setRightTitleColor(R.color.gray_2);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Throws NullPointerException if the screen was started without extras, for example by
        // some other path than startModifyUserStatusActivity.
        originalTag = Objects.requireNonNull(getIntent().getExtras()).getString("tag");
        tagId = Objects.requireNonNull(getIntent().getExtras()).getLong("tagID");
        tags = Objects.requireNonNull(getIntent().getExtras()).getStringArrayList("tags");
        
        // Fills the field only for an existing tag. This setText also fires the text watcher,
        // which is already attached by this point if onCreate runs before initData.
        if (!TextUtils.isEmpty(originalTag)) {
            edRemark.setText(originalTag);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.modify_stat));
        setRightTitle(getString(R.string.save));
        setLeftDrawable(R.drawable.ic_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Add mode: non-blank text sets modified to true, but blank text leaves the flag
                // unchanged, so clearing the field after typing keeps it blue.
                if (TextUtils.isEmpty(originalTag)) {
                    if (!TextUtils.isEmpty(edRemark.getText().toString()) && !TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                        modified = true;
                        refreshSendStatus(ModifyUserStatusActivity.this);
                    }
                } else if (!TextUtils.isEmpty(edRemark.getText().toString()) && !TextUtils.isEmpty(edRemark.getText().toString().trim())) {
                    // Edit mode compares the trimmed text with the original tag. For example, with
                    // original "busy", typing "busy " trims to "busy" and leaves modified as it
                    // was, while "away" sets it to true.
                    if (!originalTag.equals(edRemark.getText().toString().trim())) {
                        modified = true;
                        refreshSendStatus(ModifyUserStatusActivity.this);
                    }
                } else {
                    // Edit mode only: blank text resets modified and greys the save button.
                    modified = false;
                    refreshSendStatus(ModifyUserStatusActivity.this);
                }
            }
        });
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_modify_userstatus, null);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The text is trimmed once here, so the later remark.trim() calls only repeat it.
        String remark = edRemark.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            remark = remark.trim();
        }
        
        if (TextUtils.isEmpty(originalTag)) {
            // Whitespace-only input trims to empty and is rejected here.
            if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(remark.trim())) {
                Utils.toast(getString(R.string.no_user_status));
            } else if (checkTagExits(remark.trim())) {
                Utils.toast(getString(R.string.user_status_exit));
            } else {
                getPresenter().add(remark.trim());
            }
        } else {
            if (TextUtils.isEmpty(remark) || TextUtils.isEmpty(remark.trim())) {
                Utils.toast(getString(R.string.no_user_status));
            } else if (!TextUtils.isEmpty(remark) && remark.equals(originalTag)) {
                Utils.toast(getString(R.string.no_modify_remark));
            } else if (checkTagExits(remark.trim())) {
                Utils.toast(getString(R.string.user_status_exit));
            } else {
                // Sends the trimmed text together with the tag id read from the intent extras.
                getPresenter().edit(remark.trim(), tagId);
            }
        }
    }
}

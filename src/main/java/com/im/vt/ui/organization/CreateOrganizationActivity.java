/*
 * Collects a trimmed name and an optional gallery icon, previews the icon, and hands both to the
 * presenter's create call when the button is tapped.
 */
package com.im.vt.ui.organization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Create an organization from a name and an optional icon picked from the gallery. The presenter
 * uploads the icon, creates it and moves on to adding members.
 */
@RequiresPresenter(CreateOrganizationActivityPresenter.class)
public class CreateOrganizationActivity extends BaseNavigationBarActivity<CreateOrganizationActivityPresenter> {

    /**
     * Request code of this screen; OrganizationMainActivity reads a result for it.
     */
    public static final int CREATE_ORGANIZATION_REQUEST = 1010;

    /**
     * Bound by the base class once super.onCreate returns, so onCreate can use them right away.
     */
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.img_logo)
    HeadImageView imgLogo;
    @BindView(R.id.btn_btn)
    ShapeButton btn;

    /**
     * Local path of the picked icon; null creates the organization without one.
     */
    private String iconPath;

    /**
     * Started for a result with CREATE_ORGANIZATION_REQUEST so the caller can match the reply.
     */
    public static void startCreateOrganizationActivity(Activity context) {
        context.startActivityForResult(new Intent(context, CreateOrganizationActivity.class), CREATE_ORGANIZATION_REQUEST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.contact_organization_main_pop_create));
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();
        // The picker's choice comes back through onActivityResult, which stores it in iconPath.
        rlIcon.setOnClickListener(v -> ImageSelectorHelper.getInstance().takeGalleryByUserIcon(this));
        btn.setOnClickListener(v -> {
            // Drops taps that follow too closely so the organization is not created twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Trimming means a name of only spaces, say "   ", becomes empty and is rejected with
            // a toast instead of being sent.
            String name = edRemark.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Utils.toast(getString(R.string.name_err));
                return;
            }
            // iconPath is still null when no picture was chosen.
            getPresenter().create(name, iconPath);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from the picture selector that carries result data counts; a
        // cancelled pick keeps the previous icon.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and each new pick overwrites the earlier path
            // and preview.
            if (selectList != null && selectList.size() > 0) {
                iconPath = FileUtils.getCutPathByLocalMedia(selectList.get(0));
                imgLogo.loadAvatar(iconPath);
            }
        }
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        // Inflated without a parent; the base activity adds it to its own layout.
        return getLayoutInflater().inflate(R.layout.activity_organization_create, null);
    }
}

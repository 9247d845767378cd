/*
 * A screen that gathers a space's name, intro, avatar, banner, classification and media links into
 * one SpaceData and hands it to the presenter, either to create a new space or to update an
 * existing one. The launch intent sets the mode and supplies that SpaceData; every text watcher,
 * picker result and adapter callback then writes into it, so onRightClick reads the model rather
 * than the views. initView must run before initData and initListener, because it creates the space
 * object and both adapters they use. Picker and classification results come back through
 * onActivityResult, keyed by request codes 188, 189 and 1001.
 */
package com.im.vt.ui.space.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.app.ActivityUtils
import com.im.vt.databinding.ActivitySpaceInfoBinding
import com.im.vt.db.SpaceLinkType
import com.im.vt.db.SpaceMediaLink
import com.im.vt.db.VtUserCache
import com.im.vt.ext.isHttpUrl
import com.im.vt.model.entity.SpaceData
import com.im.vt.model.helper.SensitiveWordHelper
import com.im.vt.ui.common.WebActivity
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.space.classify.ClassifyActivity
import com.im.vt.ui.space.classify.SpaceClassify
import com.im.vt.ui.space.join.InviteMemberActivity
import com.im.vt.utils.AppUtil
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.FileUtils
import com.im.vt.utils.ImageSelectorHelper
import com.luck.picture.lib.PictureSelector
import java.io.File

@RequiresPresenter(SpaceInfoPresenter::class)
class SpaceInfoActivity : NavigationBarActivity<SpaceInfoPresenter>() {
    private lateinit var binding: ActivitySpaceInfoBinding

    /**
     * The single mutable model that every editor writes into; it is assigned in parseIntentData.
     */
    private lateinit var space: SpaceData
    private lateinit var typeAdapter: LinkTypeAdapter
    private lateinit var linkAdapter: MediaLinkAdapter
    /**
     * Used only in create mode and passed to presenter.createSpace; it defaults to 1.
     */
    private var template: Long = 1L
    private var isUpdateSpace = false
    /**
     * Keyed by link type and holding the same SpaceLinkType objects that typeAdapter shows, so
     * changing isSelected through the map changes the list once the adapter is notified.
     */
    private lateinit var linkTypeMap: Map<Int, SpaceLinkType>

    companion object {
        fun startCreateSpace(context: Activity, template: Long, spaceType: Int) {
            // The key is the companion object's hash code, so both launchers share it and a quick
            // second call to either one is dropped.
            if (ClickUtils.isFastDoubleClick(hashCode())) {
                return
            }

            val intent = Intent(context, SpaceInfoActivity::class.java)
            // This is set to false on purpose, because parseIntentData treats a missing flag as
            // update mode.
            intent.putExtra("isUpdateSpace", false)
            intent.putExtra("template", template)
            intent.putExtra("spaceType", spaceType)
            context.startActivity(intent)
        }

        fun startUpdateSpace(context: Activity, space: SpaceData) {
            if (ClickUtils.isFastDoubleClick(hashCode())) {
                return
            }
            val intent = Intent(context, SpaceInfoActivity::class.java)
            intent.putExtra("isUpdateSpace", true)
            // The space is read back with getSerializableExtra, so it travels as a Serializable
            // extra.
            intent.putExtra("SpaceData", space)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        binding = ActivitySpaceInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Builds a link-style span in colorBlueLight with no underline that runs the given action on
     * tap.
     */
    private fun getClickableSpan(onClickAction: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                onClickAction()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 设置不带下划线
                ds.color = resources.getColor(R.color.colorBlueLight) // 设置文本颜色
            }
        }
    }

    private fun initClause() {
        val clickableSpan2 = getClickableSpan {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("key_web_title", getString(R.string.community_rules))
            intent.putExtra("key_web_url", AppUtil.getCommunityRules(this))
            startActivity(intent)
        }
        val info = getString(R.string.space_info_tips)
        // The tip string must contain a pair of 《》 brackets, or index 1 is out of range. For
        // example, "Read 《Rules》 now" splits into ["Read ", "Rules", " now"]; rewrapping gives
        // "《Rules》", so the span covers the brackets too, from index 5 to 12.
        val name = "《${info.split("[《》]".toRegex())[1]}》"
        val start = info.indexOf(name)
        val spannableString = SpannableString(info)
        spannableString.setSpan(clickableSpan2, start, start + name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTips.text = spannableString
        binding.tvTips.visibility = View.VISIBLE
        // 文字变蓝的时候，点击后文字会变成灰色
        binding.tvTips.highlightColor = resources.getColor(android.R.color.transparent)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initLinkTypes() {
        // Sorting by descending type, with associateBy keeping insertion order, makes the type row
        // show 8, 7, 6 … 1.
        val typeList = listOf(
            SpaceLinkType(3),
            SpaceLinkType(5),
            SpaceLinkType(1),
            SpaceLinkType(2),
            SpaceLinkType(4),
            SpaceLinkType(6),
            SpaceLinkType(7),
            SpaceLinkType(8),

            ).sortedByDescending {
            it.type
        }
        linkTypeMap = typeList.associateBy { it.type }
        // Types already used by the space's existing links start out selected; types missing from
        // the map are skipped by the safe call.
        space.mediaLinks?.forEach { mediaLink ->
            linkTypeMap[mediaLink.type_]?.isSelected = true
        }
        typeAdapter.setNewData(linkTypeMap.values.toList())
        // The tips row stays visible until the first tap on a type clears the cached flag.
        binding.linkTipsLl.visibility = if (VtUserCache.getInstance().isSpaceMediaLinkTips) View.VISIBLE else View.GONE
    }

    private fun parseIntentData() {
        // Defaults to true when the extra is absent.
        isUpdateSpace = intent.getBooleanExtra("isUpdateSpace", true)
        if (isUpdateSpace) {
            space = intent.getSerializableExtra("SpaceData") as SpaceData
        } else {
            space = SpaceData("")
            template = intent.getLongExtra("template", 1L)
            // A new space gets the requested spaceType, or 1 if none was passed.
            val spaceType: Int = intent.getIntExtra("spaceType", 1)
            space.spaceType = spaceType

        }
    }

    private fun updateSpaceClassify() {
        // Shows "main-sub", for example "Games-Chess", or the "not set" string when there is no
        // classification.
        val subTitle = space.spaceClassify?.let {
            "${it.mainTypeName}-${it.subTypeName}"
        } ?: getString(com.im.vt.R.string.str_no_setting)
        binding.itemSpaceClassify.setSubTitle(subTitle)
    }

    override fun initData() {
        initLinkTypes()
        updateSpaceClassify()
        if (isUpdateSpace) {
            binding.etName.setText(space.spaceName)
            if (!space.intro.isNullOrEmpty()) {
                binding.etSpaceIntro.setText(space.intro)
            }
            // Once an avatar exists, the upload placeholder background is removed and the image
            // shown instead.
            if (space.avatar.isNotEmpty()) {
                binding.flUpdate.background = null
                binding.ivHead.visibility = View.VISIBLE
                binding.ivHead.loadAvatar(space.avatar)
            }

            if (!space.banner.isNullOrEmpty()) {
                Glide.with(this).load(space.banner).into(binding.ivBanner)
            }


            // Type selection for these links was already synced in initLinkTypes, which runs
            // first.
            if (!space.mediaLinks.isNullOrEmpty()) {
                linkAdapter.setNewData(space.mediaLinks)
            }
        }
    }

    override fun initListener() {

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is visible only while the name has text, and each edit is copied into
            // space.spaceName.
            override fun afterTextChanged(s: Editable?) {
                binding.ivClear.visibility = if (binding.etName.text.isNullOrEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                space.spaceName = s.toString()
            }
        })
        binding.ivClear.clickNoRepeat {
            binding.etName.setText("")
            space.spaceName = ""
        }

        binding.etSpaceIntro.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // After any edit the intro becomes a string, empty rather than null when cleared.
            override fun afterTextChanged(s: Editable?) {
                space.intro = s.toString()
            }
        })

        // Request code 188 sends the result to the avatar branch of onActivityResult.
        binding.flUpdate.setOnClickListener {
            ImageSelectorHelper.getInstance()
                .takeOneGallery(this, true, false, 188, false)
        }

        // Any request code other than 188 or 1001 is handled as a banner, so 189 ends up there.
        binding.tvSelectPic.setOnClickListener {
            ImageSelectorHelper.getInstance()
                .takeOneGallery(
                    this, true, false, 189, true, 16, 9
                )
        }

        // Adds an empty link row with no preset type.
        binding.ivAddLink.clickNoRepeat {
            linkAdapter.addData(SpaceMediaLink())
        }

        // A tap always hides the tips for good. Only an unselected type adds a link row, so each
        // type can be added at most once this way until its row is removed.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            val spaceLink = adapter.getItem(position) as SpaceLinkType
            VtUserCache.getInstance().isSpaceMediaLinkTips = false
            binding.linkTipsLl.visibility = View.GONE
            if (!spaceLink.isSelected) {
                spaceLink.isSelected = true
                adapter.notifyItemChanged(position)
                linkAdapter.addData(SpaceMediaLink(spaceLink.type))
            }
        }

        // Removing a row deselects its type so it can be added again. The whole type list is
        // refreshed because the type's position is not tracked.
        linkAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mediaLink = adapter.getItem(position) as SpaceMediaLink
            if (view.id == R.id.right_iv) {
                linkAdapter.remove(position)
                linkTypeMap[mediaLink.type_]?.isSelected = false
                typeAdapter.notifyDataSetChanged()
            }
        }
        binding.itemSpaceClassify.clickNoRepeat {
            // Passes -1 when no classification is set; the choice comes back under request code
            // 1001.
            val id = space.spaceClassify?.id ?: -1L
            ClassifyActivity.startActivity(this, id, 1001)
        }
    }

    override fun initView() {

        // Must run first, because everything after it reads space and isUpdateSpace.
        parseIntentData()
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitleViewColor(R.color.white)
        setRightTitleColor(R.color.black)
        rightTextView.setBackgroundResource(R.drawable.bg_click_title_right_yellow)
        setNavigationBarBgColor(R.color.color_111111)
        ImmersionBar.with(this).barColor(R.color.color_111111).init()
        // The name is capped at 20 characters and the intro at 500.
        binding.etName.setMaxLen(20)

        binding.etSpaceIntro.setMaxLen(500)

        typeAdapter = LinkTypeAdapter()
        binding.rvMediaLink.adapter = typeAdapter

        linkAdapter = MediaLinkAdapter()
        binding.rvLink.adapter = linkAdapter
        if (isUpdateSpace) {
            setTitle(R.string.base_setting)
            setRightTitle(getString(R.string.save))
        } else {
            // The community-rules tip with its clickable link is shown only when creating.
            initClause()
            setTitle(R.string.space_info)
            setRightTitle(getString(R.string.complete))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results with no data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                // The safe cast turns a missing or wrong-typed extra into null, which clears the
                // classification.
                space.spaceClassify = data.getSerializableExtra("spaceClassify") as? SpaceClassify
                updateSpaceClassify()
                return
            }
            // 图片或视频选择
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                // Only the first selected item is used.
                val path = FileUtils.getCutPathByLocalMedia(selectList[0])
                if (requestCode == 188) {
                    space.avatar = path
                    binding.ivHead.visibility = View.VISIBLE
                    binding.ivHead.loadAvatar(path)
                } else {
                    space.banner = path
                    Glide.with(this).load(path).into(binding.ivBanner)
                }

            }
        }
    }

    /**
     * Opens the invite screen and then closes the creation screens, this one included.
     */
    fun onCreateSpace(space: SpaceData) {
        InviteMemberActivity.startActivity(this, space)
        ActivityUtils.getInstance().finishActivity(CreateSpaceActivity::class.java)
        ActivityUtils.getInstance().finishActivity(SpaceTypeActivity::class.java)
        ActivityUtils.getInstance().finishActivity(SpaceInfoActivity::class.java)
    }

    fun onUpdateSpace() {
        finish()
    }


    /**
     * The checks run in order: sensitive words in the name and intro, empty name, avatar, banner,
     * then links. The first failure stops the save.
     */
    override fun onRightClick() {
        if (SensitiveWordHelper.handleSensitiveWord(space.spaceName)) {
            return
        }
        if (SensitiveWordHelper.handleSensitiveWord(space.intro ?: "")) {
            return
        }
        if (space.spaceName.isEmpty()) {
            Utils.toast(R.string.input_space_name)
            return
        }
        val avatar = space.avatar
        if (avatar.isEmpty()) {
            Utils.toast(R.string.str_register_avatar_tip)
            return
        } else {
            // A local avatar path must still point to an existing file; an http URL is accepted as
            // it is.
            if (avatar.isHttpUrl() || File(avatar).exists()) {
                // 图片准备好了
            } else {

                Utils.toast(R.string.avatar_file_absent)
                return
            }
        }
        val email = space.banner
        // The banner is optional, but when set it must be an http URL or an existing local file.
        if (email != null && email.isNotBlank()) {
            if (!email.isHttpUrl()) {
                if (!File(email).exists()) {
                    Utils.toast(R.string.banner_file_absent)
                    return
                }
            }
        }

        // Rows with a blank URL are dropped without notice. The return inside forEach leaves
        // onRightClick itself, so one bad link cancels the whole save.
        val mediaLinkList = (linkAdapter.data.filter {
            it.url_.isNotBlank()
        })
        mediaLinkList.forEach { mediaLink: SpaceMediaLink ->
            if (!mediaLink.isOk) {
                Utils.toast(R.string.input_correct_link_adr)
                return
            }
        }
        // Only the filtered links are stored, so blank rows are never sent to the presenter.
        space.mediaLinks = mediaLinkList.toMutableList()
        if (isUpdateSpace) {
            presenter.updateSpace(space)
        } else {
            presenter.createSpace(template, space)
        }
    }

}

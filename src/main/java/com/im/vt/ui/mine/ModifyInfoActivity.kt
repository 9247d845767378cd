/*
 * Lets the user edit the cached user's profile: avatar, nickname, introduction, gender, birthday
 * and region. It also offers bottom dialogs to add or delete education and work entries. initView
 * parses the profile from a serialized UserInfoRsp in the intent into userInfo. Each edit then
 * swaps userInfo for a rebuilt copy, updates the matching view and hands the whole message to the
 * presenter. Results return through onActivityResult (introduction, gallery image, country), an
 * EventBus event (nickname) and an area observer (region), so the registrations made in initView
 * are undone in onDestroy.
 */
package com.im.vt.ui.mine

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.common.component.view.NameLengthFilter
import com.common.util.ActivityUtil
import com.common.util.DateUtil
import com.common.util.event.Event
import com.common.util.event.EventBusUtil
import com.framework.mvp.core.RequiresPresenter
import com.framework.mvp.expansion.NavigationBarActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityModifyInfoBinding
import com.im.vt.databinding.DialogAddEduExpBinding
import com.im.vt.databinding.DialogAddWorkExpBinding
import com.im.vt.databinding.DialogExpTimeBinding
import com.im.vt.db.UserInfoRealm
import com.im.vt.db.VtUserCache
import com.im.vt.model.entity.Country
import com.im.vt.model.observe.AreaChoiceObservable
import com.im.vt.model.observe.ObservableManager
import com.im.vt.model.observe.Observer
import com.im.vt.permission.DialogManager
import com.im.vt.ui.discoverynew.VlogUtil
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.mine.personalexp.SearchPersonalExpAdapter
import com.im.vt.utils.AppUtil
import com.im.vt.utils.AreaDBHelper
import com.im.vt.utils.FileUtils
import com.im.vt.utils.ImageSelectorHelper
import com.im.vt.widget.datetimepicker.ExpTimePicker
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.vt.common.proto.User
import com.vt.common.proto.User.CareerExp
import com.vt.common.proto.User.EduExp
import com.vt.common.proto.User.LearnEnum
import com.vt.common.proto.User.PersonalExp
import com.vt.common.proto.User.UserInfoRsp
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(ModifyInfoPresenter::class)
class ModifyInfoActivity : NavigationBarActivity<ModifyInfoPresenter>() {
    var format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Every view access goes through this binding; as a lateinit it throws if read before
     * onCreateView assigns it.
     */
    internal lateinit var bind: ActivityModifyInfoBinding
    /**
     * Working copy of the profile. Protobuf messages are immutable, so each edit assigns a new
     * message built from the previous one, and that latest value is what gets sent to the
     * presenter.
     */
    internal lateinit var userInfo: User.UserInfoRsp
    /**
     * Profile as parsed from the intent, or the default instance when parsing fails.
     */
    private lateinit var originUserInfo: User.UserInfoRsp
    companion object {
        @JvmOverloads
        fun startActivity(context: Context, userInfo: User.UserInfoRsp? = null) {
            val intent = Intent(context, ModifyInfoActivity::class.java)
            intent.putExtra("userInfo", userInfo?.toByteArray()?:UserInfoRealm.toUserInfoRsp(VtUserCache.getInstance().getUser()).toByteArray())
            context.startActivity(intent)
        }
    }

    /**
     * Sets up the bars, restores the profile from the intent, wires each row to its editor and
     * then fills the views. The row handlers and fillUserInfo read userInfo, so it is assigned
     * before any of them can run.
     */
    override fun initView() {
        // Subscribes to area choices and EventBus events; onDestroy removes both.
        registerObserver(true)
        EventBusUtil.register(this)
        hideBottomLine()
        setLeftDrawable(R.drawable.ic_back_white)
        setTitle(R.string.title_mine_info)
        setTitleViewColor(R.color.white)
        setNavigationBarBgColor(R.color.color_1b1b1b)
        ImmersionBar.with(this)
            .barColor(R.color.color_1b1b1b)
            .statusBarDarkFont(false)
            .init()
        // If parseFrom throws on the extra, the screen starts from an empty profile instead of
        // failing.
        originUserInfo = try {
            User.UserInfoRsp.parseFrom(intent.getByteArrayExtra("userInfo"))
        } catch (e: Exception) {
            User.UserInfoRsp.getDefaultInstance()
        }
        // Starts the editable copy with the same content as the parsed profile.
        userInfo = User.UserInfoRsp.newBuilder(originUserInfo)
            .build()
        bind.ivAvatar.clickNoRepeat {
            ImageSelectorHelper.getInstance().takeGalleryByUserIcon(this)
        }
        // The new nickname comes back as an "update_nickname" EventBus event handled in onEvent,
        // not as an activity result.
        bind.llNickName.clickNoRepeat { startActivity(Intent(this, ModifyNickNameActivity::class.java)) }
        bind.llIntroduce.clickNoRepeat {
            val bundle = Bundle()
            bundle.putString("data", userInfo.autograph)
            // Passes the current introduction under "data" along with 2, the request code that
            // onActivityResult checks for the returned text.
            ActivityUtil.nextPara(this, AutographActivity::class.java, bundle, 2)
        }
        bind.llGender.clickNoRepeat {
            val title = getString(R.string.gender)
            val genders = resources.getStringArray(R.array.arr_gender)
            // The picker opens on sex2ArrayIndex of the stored sex and reports the chosen array
            // index. genderArrayIndex2Sex turns that index back into a sex code before the profile
            // is sent.
            VlogUtil.showItemPickerDialog(this, title, genders, null, sex2ArrayIndex(userInfo.sex)) { index, _ ->
                userInfo = userInfo.toBuilder()
                    .setSex(genderArrayIndex2Sex(index))
                    .build()
                bind.tvGender.text = AppUtil.getSex(userInfo.sex)
                presenter.updateToServerUserInfo(userInfo)
            }
        }
        bind.llBirthday.clickNoRepeat {
            // The chosen birthday is stored as given and shown through DateUtil.getDay, the same
            // formatter fillUserInfo uses.
            VlogUtil.showSelectDateDialog(this, userInfo.birthday) { birthday ->
                userInfo = userInfo.toBuilder()
                    .setBirthday(birthday)
                    .build()
                bind.tvBirthday.text = DateUtil.getDay(birthday)
                presenter.updateToServerUserInfo(userInfo)
            }
        }
        bind.llCity.clickNoRepeat {
            AreaChoiceActivity.startAreaChoiceActivity(this, userInfo.newArea)
        }
        // Fills the views from the intent data at once. presenter?.getUserInfo() then asks for a
        // fresh copy, and the ?. skips that call when presenter is null.
        fillUserInfo(userInfo)
        presenter?.getUserInfo()
    }

    /**
     * Array index to sex code: index 0 gives 1 and index 1 gives 2, the inverse of sex2ArrayIndex
     * for codes 1 and 2.
     */
    internal fun genderArrayIndex2Sex(gender: Int) = gender + 1
    /**
     * Sex code to picker index: 1 gives 0 and 2 gives 1. Code 0, which fillUserInfo shows as
     * blank, gives 2, so the picker opens on the third entry.
     */
    private fun sex2ArrayIndex(gender: Int): Int {
        return when(gender) { 0 -> 2 else-> gender - 1 }
    }

    /**
     * Maps an education level to its arr_education index. Null and LEARNENUM_FIVE both give 0; any
     * other value gives its proto number minus 1, e.g. number 3 gives index 2.
     */
    internal fun learnEnum2EduArrayIndex(learnEnum: LearnEnum?): Int {
        return if (learnEnum != null && learnEnum != LearnEnum.LEARNENUM_FIVE) learnEnum.number - 1 else 0
    }

    /**
     * Inverse of learnEnum2EduArrayIndex: index 0 gives LEARNENUM_FIVE, and any other index i
     * gives the value numbered i + 1, so index 2 maps back to number 3.
     */
    internal fun eduArrayIndex2LearnEnum(index: Int): LearnEnum {
        return if (index == 0) LearnEnum.LEARNENUM_FIVE else LearnEnum.forNumber(index + 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 with result code 1 is the introduction screen's reply; data!! throws if
        // that reply carries no intent.
        if (requestCode == 2 && resultCode == 1) {
                val autograph = data!!.getStringExtra("data")
                bind.tvIntroduce.text = autograph
                userInfo = userInfo.toBuilder()
                    .setAutograph(autograph)
                    .build()
                presenter.updateToServerUserInfo(userInfo)
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // Only the first selected image is used. Its cut path becomes the avatar and goes to
            // updateUserInfo together with the profile, while the other edits use
            // updateToServerUserInfo.
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                val imagePath = FileUtils.getCutPathByLocalMedia(selectList[0])
                userInfo = userInfo.toBuilder()
                    .setAvatar(imagePath)
                    .build()
                presenter.updateUserInfo(userInfo,imagePath)
            }
        }else if (requestCode == 1002 && data != null) {
                    val country = data.getSerializableExtra("country") as Country? ?: return
                    val tempArea = country.regionName
                    // Picking the region that is already shown sends nothing. This path writes
                    // area, while areaChoiceObservable writes newArea.
                    if (tempArea == bind.tvCity.text) {
                        return
                    }
                    userInfo = userInfo.toBuilder()
                        .setArea(country.regionName)
                        .build()
                    bind.tvCity.text = country.regionName
                    presenter.updateToServerUserInfo(userInfo)

        }
    }

    /**
     * Creates the binding that bind holds for the rest of the activity's life.
     */
    override fun onCreateView(savedInstanceState: Bundle?): View {
        bind = ActivityModifyInfoBinding.inflate(layoutInflater)
        return bind.root
    }

    /**
     * Removes the EventBus subscription and the area observer before the base class tears down, so
     * neither keeps reaching this instance.
     */
    override fun onDestroy() {
        EventBusUtil.unregister(this)
        registerObserver(false)
        super.onDestroy()
    }

    /**
     * Runs on the main thread, so it can touch views directly. Only "update_nickname" is handled,
     * and its data is cast to String, which throws if it is anything else. The nickname updates
     * userInfo and the view, but nothing is sent to the presenter here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: Event<T>) {
        when(event.eventName) {
            "update_nickname" -> {
                userInfo = userInfo.toBuilder()
                    .setLastName(event.data as String)
                    .build()
                bind.tvNickName.text = userInfo.lastName
            }
        }
    }

    /**
     * true adds and false removes areaChoiceObservable on the shared AreaChoiceObservable; calls
     * are paired in initView and onDestroy.
     */
    fun registerObserver(isRegister: Boolean) {
        ObservableManager.getObservable(AreaChoiceObservable::class.java)
            .registerAreaChoiceObserver(areaChoiceObservable, isRegister)
    }

    /**
     * Replaces userInfo with info, dropping any local edits, then redraws every profile view from
     * it. Sex 0 shows as empty text rather than AppUtil.getSex's result, and a birthday of 0 or
     * less also shows as empty. The region text is set only when newArea resolves to names.
     */
    fun fillUserInfo(info: UserInfoRsp) {
        userInfo = info
        bind.ivAvatar.loadAvatar(userInfo.avatar)
        bind.tvNickName.text = userInfo.lastName
        bind.tvIntroduce.text = userInfo.autograph
        val sex = AppUtil.getSex(userInfo.sex)
        if (userInfo.sex == 0) {
            bind.tvGender.text = ""
        } else{
            bind.tvGender.text = sex
        }
        bind.tvBirthday.text = if (userInfo.birthday > 0L) DateUtil.getDay(userInfo.birthday) else ""
        val newArea = userInfo.newArea
        setRegion(newArea)
    }

    /**
     * Stores a new avatar value and returns the updated profile for the caller to pass on; no view
     * is redrawn here.
     */
    fun avatarUpdate(avatar: String): UserInfoRsp {
        userInfo = userInfo.toBuilder()
            .setAvatar(avatar)
            .build()
        return userInfo
    }

    /**
     * Opens a full-width bottom dialog for one education entry. With delExp null it is an add
     * form: school and speciality come from search results or confirmed text, and time and level
     * come from pickers. The action button stays disabled until changeEduSaveBtn finds all four
     * set. With delExp given, the dialog shows that entry read-only, and the action button,
     * enabled from the start, deletes it. Draft values live in local vars shared by the listeners
     * below.
     */
    fun showAddEduExpDialog(delExp: EduExp? = null) {
        val dialog = Dialog(this, R.style.BottomPopupDialogStyle)
        dialog.window?.setWindowAnimations(R.style.main_menu_animstyle)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val attributes = dialog.window?.attributes
        val width = QMUIDisplayHelper.getScreenWidth(this)
        attributes?.width = width
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = attributes
        // Not cancelable, so Back reaches the key listener further down, which routes it through
        // doEduBack.
        dialog.setCancelable(false)
        val binding = DialogAddEduExpBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // Input limits are 60 for school and 30 for speciality, as NameLengthFilter counts them.
        binding.etSchool.filters = arrayOf(NameLengthFilter(60))
        binding.etSpeciality.filters = arrayOf(NameLengthFilter(30))
        binding.tilSchool.isEnabled = delExp == null
        binding.tilSpeciality.isEnabled = delExp == null
        binding.tilEducation.isEndIconCheckable = delExp == null
        binding.tvAction.text = getString(if (delExp != null) R.string.delete else R.string.complete)
        binding.tvAction.setTextColor(getColorStateList(if (delExp != null) R.color.dialog_action_color_red else R.color.dialog_action_color))
        binding.tvAction.isEnabled = delExp != null
        var school: PersonalExp? = null
        var speciality: PersonalExp? = null
        var learnEnum: LearnEnum? = null
        var startTime = 0L
        var endTime = 0L
        val eduLevelArr = resources.getStringArray(R.array.arr_education)
        // Prefilling happens before any text listener is attached, so these setText calls neither
        // clear school nor start a search.
        if (delExp != null) {
            school = delExp.school
            speciality = delExp.speciality
            learnEnum = delExp.learn
            binding.etSchool.setText(delExp.school.name)
            binding.ivSchool.setImageUrl(delExp.school.img, R.mipmap.ic_school)
            binding.etSpeciality.setText(delExp.speciality.name)
            binding.etEduTime.setText("${ExpTimePicker.formatExpTime(this, delExp.start)} - ${ExpTimePicker.formatExpTime(this, delExp.end)}")
            binding.etEducation.setText(eduLevelArr[learnEnum2EduArrayIndex(delExp.learn)])
        }

        // A result click sets this just before its setText, so the text listener below keeps the
        // picked school.
        var clearText = false
        val schoolAdapter = SearchPersonalExpAdapter()
        binding.rvSchool.adapter = schoolAdapter
        binding.rvSchool.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
            if (oldScrollY != 0) {
                QMUIKeyboardHelper.hideKeyboard(binding.etSchool)
            }
        }
        // Picking a result stores the full PersonalExp with name and image, hides the list and
        // confirm button, and empties the adapter.
        schoolAdapter.setOnItemClickListener { _, _, position ->
            val item = schoolAdapter.data[position] as PersonalExp
            clearText = true
            binding.etSchool.setText(item.name)
            binding.etSchool.setSelection(item.name.length)
            binding.ivSchool.setImageUrl(item.img, R.mipmap.ic_school)
            binding.rvSchool.visibility = View.GONE
            binding.tvConfirmSchool.visibility = View.GONE
            school = item
            schoolAdapter.setNewData(emptyList())
            changeEduSaveBtn(school, speciality, binding, learnEnum)
        }

        var clearText2 = false
        val specialityAdapter = SearchPersonalExpAdapter(false)
        binding.rvSpeciality.adapter = specialityAdapter
        binding.rvSpeciality.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
            if (oldScrollY != 0) {
                QMUIKeyboardHelper.hideKeyboard(binding.etSpeciality)
            }
        }
        specialityAdapter.setOnItemClickListener { _, _, position ->
            val item = specialityAdapter.data[position] as PersonalExp
            clearText2 = true
            binding.etSpeciality.setText(item.name)
            binding.etSpeciality.setSelection(item.name.length)
            binding.rvSpeciality.visibility = View.GONE
            binding.tvConfirmSpeciality.visibility = View.GONE
            speciality = item
            specialityAdapter.setNewData(emptyList())
            changeEduSaveBtn(school, speciality, binding, learnEnum)
        }
        binding.ivClearSchool.clickNoRepeat {
            binding.etSchool.setText("")
        }
        // Confirming typed text makes a PersonalExp with only a name and no image, used when no
        // search result is picked.
        binding.tvConfirmSchool.clickNoRepeat {
            school = PersonalExp.newBuilder()
                .setName(binding.etSchool.text.toString().trim())
                .build()
            binding.rvSchool.visibility = View.GONE
            binding.tvConfirmSchool.visibility = View.GONE
            changeEduSaveBtn(school, speciality, binding, learnEnum)
        }
        binding.ivClearSpeciality.clickNoRepeat {
            binding.etSpeciality.setText("")
        }
        binding.tvConfirmSpeciality.clickNoRepeat {
            speciality = PersonalExp.newBuilder()
                .setName(binding.etSpeciality.text.toString().trim())
                .build()
            binding.rvSpeciality.visibility = View.GONE
            binding.tvConfirmSpeciality.visibility = View.GONE
            changeEduSaveBtn(school, speciality, binding, learnEnum)
        }
        binding.ivClose.clickNoRepeat {
            doEduBack(delExp, this, dialog, school, speciality, binding, learnEnum)
        }
        binding.etSchool.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.dividerSchool.setBackgroundColor(fillDividerColor(this, hasFocus))
        }
        binding.etSpeciality.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.dividerSpeciality.setBackgroundColor(fillDividerColor(this, hasFocus))
        }
        binding.viewEduTime.clickNoRepeat {
            // an existing entry is read-only
            if (delExp != null) return@clickNoRepeat
            // false selects the education hints in showSelectTimeDialog. The callback stores both
            // times and shows them as "start - end".
            showSelectTimeDialog(false) { start, end ->
                startTime = start
                endTime = end
                binding.etEduTime.setText("${ExpTimePicker.formatExpTime(this, start)} - ${ExpTimePicker.formatExpTime(this, end)}")
                changeEduSaveBtn(school, speciality, binding, learnEnum)
            }
        }
        binding.viewEducation.clickNoRepeat {
            // The picker opens on the current level's index, which is 0 when none is set.
            if (delExp != null) return@clickNoRepeat
            val levels = resources.getStringArray(R.array.arr_education)
            VlogUtil.showItemPickerDialog(this, getString(R.string.education), levels, null, learnEnum2EduArrayIndex(learnEnum)) { index, _ ->
                learnEnum = eduArrayIndex2LearnEnum(index)
                binding.etEducation.setText(levels[index])
                changeEduSaveBtn(school, speciality, binding, learnEnum)
            }
        }
        binding.etSchool.doAfterTextChanged { text ->
            // text set by picking a search result must not reset the selection
            if (clearText) {
                clearText = false
                return@doAfterTextChanged
            }
            // Any typed change drops a previously picked or confirmed school, so the button
            // disables until a new one is chosen.
            school = null
            // Blank input hides the list and confirm button and empties the adapter; otherwise the
            // presenter searches and fills schoolAdapter.
            val keyword = text?.toString()?.trim().orEmpty()
            val visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            binding.rvSchool.visibility = visibility
            binding.tvConfirmSchool.visibility = visibility
            if (keyword.isEmpty()) {
                schoolAdapter.setNewData(emptyList())
            } else {
                presenter.searchSchool(keyword, schoolAdapter)
            }
            changeEduSaveBtn(school, speciality, binding, learnEnum)
        }
        binding.etSpeciality.doAfterTextChanged { text ->
            if (clearText2) {
                clearText2 = false
                return@doAfterTextChanged
            }
            speciality = null
            val keyword = text?.toString()?.trim().orEmpty()
            val visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            binding.rvSpeciality.visibility = visibility
            binding.tvConfirmSpeciality.visibility = visibility
            if (keyword.isEmpty()) {
                specialityAdapter.setNewData(emptyList())
            } else {
                presenter.searchSpeciality(keyword, specialityAdapter)
            }
            changeEduSaveBtn(school, speciality, binding, learnEnum)
        }
        binding.tvAction.clickNoRepeat {
            // Delete mode sends delExp unchanged. Add mode returns without closing if school,
            // speciality or level is still null. The times are sent as the picker last set them,
            // or 0 if never set.
            if (delExp != null) {
                presenter.deleteEduExp(delExp)
            } else {
                val selectedSchool = school ?: return@clickNoRepeat
                val selectedSpeciality = speciality ?: return@clickNoRepeat
                val selectedLearn = learnEnum ?: return@clickNoRepeat
                val exp = EduExp.newBuilder()
                    .setSchool(selectedSchool)
                    .setSpeciality(selectedSpeciality)
                    .setStart(startTime)
                    .setEnd(endTime)
                    .setLearn(selectedLearn)
                    .build()
                presenter.addEduExp(exp)
            }
            QMUIKeyboardHelper.hideKeyboard(binding.etSchool)
            dialog.dismiss()
        }
        // Only the Back key's press-down is handled; returning true marks it consumed, and all
        // other keys pass through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                doEduBack(delExp, this, dialog, school, speciality, binding, learnEnum)
                true
            } else {
                false
            }
        }
        QMUIKeyboardHelper.showKeyboard(binding.etSchool, true)
        dialog.show()
    }

    /**
     * In add mode with any input entered, asks for confirmation first, and only its confirm
     * callback dismisses the edit dialog. Delete mode or an empty form closes at once.
     */
    private fun doEduBack(exp: EduExp?, activity: ModifyInfoActivity, dialog: Dialog, school: PersonalExp?, speciality: PersonalExp?, binding: DialogAddEduExpBinding, learnEnum: LearnEnum?) {
        if (exp == null && showEduEditTip(school, speciality, binding, learnEnum)) {
            DialogManager.showCenterConfirmDialog(activity,
                activity.getString(R.string.str_edit_info_tip),
                activity.getString(R.string.cancel), activity.getString(R.string.str_confirm_back)) {   dialog.dismiss()}
        } else {
            dialog.dismiss()
        }
    }

    /**
     * Divider color is yellow while the field has focus, otherwise a fixed color parsed from a hex
     * string.
     */
    private fun fillDividerColor(activity: ModifyInfoActivity, hasFocus: Boolean): Int {
        return if (hasFocus) activity.getColor(R.color.colorYellow) else Color.parseColor("#0DFFFFFF")
    }

    /**
     * True when any one of the four parts has been entered; time counts by its visible text.
     */
    private fun showEduEditTip(school: PersonalExp?, speciality: PersonalExp?, binding: DialogAddEduExpBinding, learnEnum: LearnEnum?): Boolean {
        return school != null || speciality != null || !binding.etEduTime.text.isNullOrBlank() || learnEnum != null
    }

    /**
     * Enables the action button only when school, speciality, level and visible time text are all
     * present.
     */
    private fun changeEduSaveBtn(school: PersonalExp?, speciality: PersonalExp?, binding: DialogAddEduExpBinding, learnEnum: LearnEnum?) {
        binding.tvAction.isEnabled = school != null && speciality != null && !binding.etEduTime.text.isNullOrBlank() && learnEnum != null
    }

    /** Forms the education dialog listeners (EduTimeRangeCallback and the others) use, with their Ref state. */
    internal fun changeSaveBtn(school: Ref.ObjectRef<out PersonalExp?>, speciality: Ref.ObjectRef<out PersonalExp?>, binding: DialogAddEduExpBinding, learnEnum: Ref.ObjectRef<out LearnEnum?>) =
        changeEduSaveBtn(school.element, speciality.element, binding, learnEnum.element)

    /**
     * Ref-based form of doEduBack; each element is read at call time, so the current draft values
     * are used.
     */
    internal fun doBack(exp: EduExp?, dialog: Dialog, school: Ref.ObjectRef<out PersonalExp?>, speciality: Ref.ObjectRef<out PersonalExp?>, binding: DialogAddEduExpBinding, learnEnum: Ref.ObjectRef<out LearnEnum?>) =
        doEduBack(exp, this, dialog, school.element, speciality.element, binding, learnEnum.element)

    /**
     * Same layout and modes as the education dialog, but for a work entry. Add mode needs a
     * company, a non-blank job title and a chosen time, and delete mode shows delExp read-only and
     * deletes it. Only the company is searched; the job title is free text, read when the entry is
     * built.
     */
    fun showAddWorkExpDialog(delExp: CareerExp? = null) {
        val dialog = Dialog(this, R.style.BottomPopupDialogStyle)
        dialog.window?.setWindowAnimations(R.style.main_menu_animstyle)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val attributes = dialog.window?.attributes
        val width = QMUIDisplayHelper.getScreenWidth(this)
        attributes?.width = width
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = attributes
        dialog.setCancelable(false)
        val binding = DialogAddWorkExpBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.etCompany.filters = arrayOf(NameLengthFilter(60))
        binding.etJobTitle.filters = arrayOf(NameLengthFilter(30))
        binding.tilCompany.isEnabled = delExp == null
        binding.tilJobTitle.isEnabled = delExp == null
        binding.tvAction.text = getString(if (delExp != null) R.string.delete else R.string.complete)
        binding.tvAction.setTextColor(getColorStateList(if (delExp != null) R.color.dialog_action_color_red else R.color.dialog_action_color))
        binding.tvAction.isEnabled = delExp != null
        var company: PersonalExp? = null
        var startTime = 0L
        var endTime = 0L
        // Prefilled before listeners attach, as in the education dialog, so the company stays set
        // in delete mode.
        if (delExp != null) {
            company = delExp.company
            binding.etCompany.setText(delExp.company.name)
            binding.ivCompany.setImageUrl(delExp.company.img, R.mipmap.ic_company)
            binding.etJobTitle.setText(delExp.position)
            binding.etJobTime.setText("${ExpTimePicker.formatExpTime(this, delExp.start)} - ${ExpTimePicker.formatExpTime(this, delExp.end)}")
        }

        var clearText = false
        val companyAdapter = SearchPersonalExpAdapter()
        binding.rvCompany.adapter = companyAdapter
        binding.rvCompany.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
            if (oldScrollY != 0) {
                QMUIKeyboardHelper.hideKeyboard(binding.etCompany)
            }
        }
        companyAdapter.setOnItemClickListener { _, _, position ->
            val item = companyAdapter.data[position] as PersonalExp
            clearText = true
            binding.etCompany.setText(item.name)
            binding.etCompany.setSelection(item.name.length)
            binding.ivCompany.setImageUrl(item.img, R.mipmap.ic_company)
            binding.rvCompany.visibility = View.GONE
            binding.tvConfirmCompany.visibility = View.GONE
            company = item
            companyAdapter.setNewData(emptyList())
            changeWorkSaveBtn(company, binding)
        }
        binding.ivClearCompany.clickNoRepeat {
            binding.etCompany.setText("")
        }
        // Keeps the typed company as a name-only PersonalExp when no search result is picked.
        binding.tvConfirmCompany.clickNoRepeat {
            company = PersonalExp.newBuilder()
                .setName(binding.etCompany.text.toString().trim())
                .build()
            binding.rvCompany.visibility = View.GONE
            binding.tvConfirmCompany.visibility = View.GONE
            changeWorkSaveBtn(company, binding)
        }
        binding.ivClose.clickNoRepeat {
            doWorkBack(delExp, this, dialog, company, binding)
        }
        binding.etCompany.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.dividerCompany.setBackgroundColor(fillDividerColor(this, hasFocus))
        }
        binding.etJobTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.dividerJobTitle.setBackgroundColor(fillDividerColor(this, hasFocus))
        }
        binding.viewJobTime.clickNoRepeat {
            // an existing entry is read-only
            if (delExp != null) return@clickNoRepeat
            // true selects the work hints; the callback stores both times and rechecks the button.
            showSelectTimeDialog(true) { start, end ->
                startTime = start
                endTime = end
                binding.etJobTime.setText("${ExpTimePicker.formatExpTime(this, start)} - ${ExpTimePicker.formatExpTime(this, end)}")
                changeWorkSaveBtn(company, binding)
            }
        }
        binding.etCompany.doAfterTextChanged { text ->
            // text set by picking a search result must not reset the selection
            if (clearText) {
                clearText = false
                return@doAfterTextChanged
            }
            // Editing the company text clears the picked company until a result click or confirm
            // sets it again.
            company = null
            val keyword = text?.toString()?.trim().orEmpty()
            val visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
            binding.rvCompany.visibility = visibility
            binding.tvConfirmCompany.visibility = visibility
            if (keyword.isEmpty()) {
                companyAdapter.setNewData(emptyList())
            } else {
                presenter.searchCompany(keyword, companyAdapter)
            }
            changeWorkSaveBtn(company, binding)
        }
        // The job title has no search; each change only rechecks the action button.
        binding.etJobTitle.doAfterTextChanged {
            changeWorkSaveBtn(company, binding)
        }
        binding.tvAction.clickNoRepeat {
            if (delExp != null) {
                presenter.deleteCareerExp(delExp)
            } else {
                // A null company returns without closing. The position is the trimmed title text
                // at this moment, and the times are 0 if the picker never set them.
                val selectedCompany = company ?: return@clickNoRepeat
                val exp = CareerExp.newBuilder()
                    .setCompany(selectedCompany)
                    .setPosition(binding.etJobTitle.text.toString().trim())
                    .setStart(startTime)
                    .setEnd(endTime)
                    .build()
                presenter.addCareerExp(exp)
            }
            QMUIKeyboardHelper.hideKeyboard(binding.etCompany)
            dialog.dismiss()
        }
        // Back press-down goes through doWorkBack and is consumed; other keys pass through.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                doWorkBack(delExp, this, dialog, company, binding)
                true
            } else {
                false
            }
        }
        QMUIKeyboardHelper.showKeyboard(binding.etCompany, true)
        dialog.show()
    }

    /**
     * Work version of doEduBack: asks before closing an add form that has any input, and closes
     * directly otherwise.
     */
    internal fun doWorkBack(delExp: CareerExp?, activity: ModifyInfoActivity, dialog: Dialog, company: PersonalExp?, binding: DialogAddWorkExpBinding) {
        if (delExp == null && showWorkEditTip(company, binding)) {
            DialogManager.showCenterConfirmDialog(activity, activity.getString(R.string.str_edit_info_tip),
                activity.getString(R.string.cancel), activity.getString(R.string.str_confirm_back)) {   dialog.dismiss()}
        } else {
            dialog.dismiss()
        }
    }

    /**
     * All three must be present: a company, a non-blank title and non-blank time text.
     */
    private fun changeWorkSaveBtn(company: PersonalExp?,  binding: DialogAddWorkExpBinding) {
        binding.tvAction.isEnabled = company != null && !binding.etJobTitle.text.isNullOrBlank() && !binding.etJobTime.text.isNullOrBlank()
    }

    /**
     * True when any one of company, title or time has input.
     */
    private fun showWorkEditTip(
        company: PersonalExp?,
        binding: DialogAddWorkExpBinding) = company != null || !binding.etJobTitle.text.isNullOrBlank() || !binding.etJobTime.text.isNullOrBlank()

    /**
     * Receives a chosen area id string, looks up its names in the language from
     * AreaChoicePresenter.getLang and joins them with spaces. For example, names A and B become "A
     * B" once the trailing space is trimmed. When that text differs from the city view, newArea is
     * set to the id, the view is updated and the profile is sent. An empty lookup or unchanged
     * text changes nothing.
     */
    var  areaChoiceObservable = Observer<String> {
        val areaDBHelper = AreaDBHelper.getAreaDBHelper(this)
        val areaName = areaDBHelper.getAreaByAreaId(areaDBHelper.writableDatabase, AreaChoicePresenter.getLang(this), it)
        if (areaName != null && areaName.size > 0) {
            val stringBuffer = StringBuilder()
            for (str in areaName) {
                stringBuffer.append(str).append(" ")
            }
            val resultName = stringBuffer.toString().trim { it <= ' ' }
            if (resultName != bind.tvCity.text) {
                this.userInfo = this.userInfo.toBuilder()
                    .setNewArea(it)
                    .build()
                bind.tvCity.text = resultName
                presenter.updateToServerUserInfo(this.userInfo)
            }
        }
    }

    /**
     * Same lookup and join as areaChoiceObservable but only sets the city text; an empty id or no
     * names leaves the view as it was.
     */
    private fun setRegion(areaIdList: String) {
        if (!TextUtils.isEmpty(areaIdList)) {
            val areaDBHelper = AreaDBHelper.getAreaDBHelper(this)
            val areaName = areaDBHelper.getAreaByAreaId(areaDBHelper.writableDatabase, AreaChoicePresenter.getLang(this), areaIdList)
            if (areaName != null && areaName.size > 0) {
                val stringBuffer = StringBuilder()
                for (str in areaName) {
                    stringBuffer.append(str).append(" ")
                }
                val resultName = stringBuffer.toString().trim { it <= ' ' }
                bind.tvCity.text = resultName
            }
        }
    }

    /**
     * Bottom sheet for picking a start and an end time. timeType routes each picker change to one
     * side; it starts true, so changes made before any field is tapped set the start. Only
     * selecting the end calls setHasToDate(true). Confirm hands both values to action, with 0 for
     * a side never changed, then closes; the close icon dismisses without calling action.
     */
    fun showSelectTimeDialog(workType: Boolean, action: (startTime: Long, endTime: Long) -> Unit) {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val binding = DialogExpTimeBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        var timeType = true // true while the start time is being picked
        var startTime = 0L
        var endTime = 0L
        // workType true shows the work hints, false the education hints.
        binding.tvStartTime.setHint(if(workType) R.string.str_work_start_time else R.string.str_edu_start_time)
        binding.tvEndTime.setHint(if(workType) R.string.str_work_end_time else R.string.str_edu_end_time)
        binding.tvStartTime.setOnClickListener {
            timeType = true
            binding.vStartTime.setBackgroundColor(getColor(R.color.colorYellow))
            binding.vEndTime.setBackgroundColor(getColor(R.color.white10))
            binding.dtpTime.setHasToDate(false)
        }
        binding.tvEndTime.setOnClickListener {
            timeType = false
            binding.vEndTime.setBackgroundColor(getColor(R.color.colorYellow))
            binding.vStartTime.setBackgroundColor(getColor(R.color.white10))
            binding.dtpTime.setHasToDate(true)
        }
        // Each change overwrites only the side currently selected and shows it through
        // formatExpTime.
        binding.dtpTime.setDateChangedListener { time, _ ->
            if (timeType) {
                startTime = time
                binding.tvStartTime.text = ExpTimePicker.formatExpTime(binding.root.context, time)
            } else {
                endTime = time
                binding.tvEndTime.text = ExpTimePicker.formatExpTime(binding.root.context, time)
            }
        }
        binding.ivClose.clickNoRepeat {
            dialog.dismiss()
        }
        binding.tvConfirm.clickNoRepeat {
            action(startTime, endTime)
            dialog.dismiss()
        }
        dialog.show()
    }
}

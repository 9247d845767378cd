/*
 * Runs a search screen with a text field at the top and a tab pager holding one AiSearchFragment
 * page. Each edit, and each search, done or enter action on the field, passes the current text to
 * every AiSearchFragment in the adapter's list through loadFirstPage. initView must fill that list
 * before any search can reach a page. The keyboard opens when the screen opens and closes after an
 * editor-action search.
 */
package com.im.vt.ui.aisearch

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.base.binding.BindingActivity
import com.im.vt.databinding.ActivityAiSearchBinding

class AiSearchActivity : BindingActivity<ActivityAiSearchBinding>() {

    /**
     * Created on first use in initView, so the pager and search() share this instance and search()
     * reaches the fragments the pager shows.
     */
    private val viewPagerAdapter by lazy {
        ViewPagerAdapter(supportFragmentManager)
    }

    override fun getContentViewId(): Int = R.layout.activity_ai_search

    /**
     * 隐藏键盘
     */
    private fun hideSoftInput(act: Activity) {
        // Does nothing when the soft input mode is STATE_HIDDEN or no view has focus; otherwise
        // the focused view's window token picks the window whose keyboard is closed.
        if (act.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && act.currentFocus != null) {
            //如果软键盘已经显示，则隐藏
            val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(act.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * @param keyword 搜索关键词
     */
    private fun search(keyword: String) {
        // An empty list, as before initView runs, makes this a no-op, and entries that are not
        // AiSearchFragment are skipped.
        for (fragmentItem in viewPagerAdapter.fragmentList) {
            if (fragmentItem is AiSearchFragment) {
                fragmentItem.loadFirstPage(keyword)
            }
        }
    }

    /**
     * ref is typed Any so an Activity or a Dialog can be passed; any other object only gets the
     * focus request.
     */
    private fun showSoftInputFromWindow(ref: Any, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        if (ref is Activity) {
            ref.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else if (ref is Dialog) {
            ref.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

    }

    override fun initData() {

    }

    override fun initListener() {

        binding.tvCancel.setOnClickListener {
            finish()
        }

        // Returning true consumes the action so the IME does no further handling; any other action
        // returns false and keeps its default behaviour.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            // true when the action is neither search, done nor enter
            val finished =
                actionId != EditorInfo.IME_ACTION_SEARCH
                        && actionId != EditorInfo.IME_ACTION_DONE
                        && (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER)
            val searchText = binding.etSearch.text.toString()
            //完成
            if (!finished) {
                //搜索
                search(
                    keyword = searchText//搜索的关键字
                )
                //隐藏键盘
                hideSoftInput(this@AiSearchActivity)
                //移除etSearch获取的焦点
                binding.etSearch.clearFocus()
                true
            } else {
                false
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Blank text, including the empty text set by the delete button, hides that
                // button.
                binding.deleteContent.visibility = if (s!!.isBlank()) View.GONE else View.VISIBLE

                // Runs on every edit, so clearing the field searches with an empty keyword, and a
                // later search action repeats the search for the same text.
                search(keyword = "$s")
            }
        })
        binding.deleteContent.setOnClickListener {
            binding.etSearch.setText("") //清空搜索文本内容
        }
    }

    override fun initView() {
        // Content draws under the transparent status bar, so the container's top margin is the
        // status bar height plus 20dp, e.g. 72px + 60px = 132px at 3x density.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init()

        (binding.clEtContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionBar.getStatusBarHeight(this@AiSearchActivity) + SizeUtils.dp2px(20f)
        // The page is added before the adapter is attached, so the first count includes it.
        // After recreation the pager reuses the restored page, so that instance is kept in the list.
        val restoredFragment = supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:0")
        viewPagerAdapter.addFragment(restoredFragment ?: AiSearchFragment.newInstance(), getString(R.string.phantom))
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the keyboard open on the field when the
        // screen appears.
        showSoftInputFromWindow(this, binding.etSearch)//让软键盘弹起来
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page reaches the resumed
     * state.
     */
    class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val fragmentList = ArrayList<Fragment>()
        private val fragmentTitleList = ArrayList<String>()

        /**
         * Keeps both lists the same length so one position indexes a fragment and its tab title in
         * getItem and getPageTitle.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragmentTitleList[position]
        }
    }

    override fun getViewBinding(): ActivityAiSearchBinding {
        return ActivityAiSearchBinding.inflate(layoutInflater)
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AiSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}

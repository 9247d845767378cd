/*
 * Shows a read-only list of question and answer pairs in a RecyclerView. initView attaches the
 * adapter while the list is still empty, then asks the presenter to load. The presenter later
 * passes the loaded items to setQAList, which replaces the backing list and tells the adapter to
 * redraw. The adapter reads qaList directly, so that list is the only state shared between loading
 * and drawing.
 */
package com.im.vt.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.framework.mvp.core.RequiresPresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityQAndABinding
import com.im.vt.databinding.ItemQaListBinding
import com.im.vt.ui.old.BaseNavigationBarActivity
import com.im.vt.ui.view.ViewBindingHolder
import com.vt.common.proto.AiBodyOuterClass

@RequiresPresenter(QAActivityPresenter::class)
class QAActivity : BaseNavigationBarActivity<QAActivityPresenter>() {

    /**
     * Lazy, so the layout is inflated by whichever of onCreateView or initView touches it first,
     * and both then use that one instance.
     */
    private val binding by lazy { ActivityQAndABinding.inflate(layoutInflater) }
    private val qaList = arrayListOf<AiBodyOuterClass.BelvoraQA>()

    companion object {
        fun startActivity(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, QAActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        setLeftDrawable(R.mipmap.icon_new_back)
        setTitle(R.string.mine_about_advisory)
        setTitleViewColor(R.color.white)
        hideBottomLine()
        setNavigationBarBgColor(R.color.colorBgDarkPage)
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        binding.recyclerView.adapter = mAdapter
        // The adapter is set before loading starts, so rows can appear as soon as setQAList runs.
        presenter?.getQAndAList()
    }

    /**
     * Replaces rather than appends: calling it with 3 items and then with 2 leaves 2 rows, and an
     * empty list clears the screen.
     */
    fun setQAList(list: List<AiBodyOuterClass.BelvoraQA>) {
        qaList.clear()
        qaList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(savedInstanceState: Bundle?): View {
        return binding.root
    }

    private val mAdapter = object : RecyclerView.Adapter<ViewBindingHolder<ItemQaListBinding>>() {
        override fun getItemCount(): Int {
            return qaList.size
        }

        override fun onBindViewHolder(holder: ViewBindingHolder<ItemQaListBinding>, position: Int) {
            // Indexes by the holder's bindingAdapterPosition instead of the position argument, and
            // both text views read the same entry.
            holder.binding.tvQ.text = qaList[holder.bindingAdapterPosition].question
            holder.binding.tvA.text = qaList[holder.bindingAdapterPosition].answer
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewBindingHolder<ItemQaListBinding> {
            val binding = ItemQaListBinding.inflate(layoutInflater, parent, false)
            return ViewBindingHolder(binding)
        }
    }

}

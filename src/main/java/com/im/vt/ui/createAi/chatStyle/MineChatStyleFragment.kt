/*
 * Shows the user's own chat styles in a list fed by the view model's list LiveData, with an
 * empty-state group whenever that list is null or empty. The adapter's callbacks open a delete
 * popup and confirm dialog, start the template activity, or pass the item to the host activity to
 * apply. A LiveData held in the companion object is shared by every instance, so any caller of
 * postListChanged makes a visible fragment refresh. onViewCreated has to build the adapter before
 * observers start, because the list observer writes to it.
 */
package com.im.vt.ui.createAi.chatStyle

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.component.easyrecycleview.decoration.SpaceDecoration
import com.common.util.Utils
import com.im.vt.R
import com.im.vt.databinding.FragmentChatStyleMineBinding
import com.im.vt.ui.createAi.AiSessionTemplateActivity
import com.im.vt.utils.ClickUtils
import com.im.vt.utils.PopupUtils
import com.im.vt.utils.PxUtil
import com.qmuiteam.qmui.widget.MenuAdapter
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import kotlinx.coroutines.launch

class MineChatStyleFragment : Fragment() {
  private val viewModel by viewModels<MineChatStyleVM>()
  private lateinit var binding: FragmentChatStyleMineBinding
  private lateinit var adapter: ChatStyleAdapter
  private var morePopup: QMUIPopup? = null

  private fun initData() {
    viewModel.run {
      lifecycleScope.launch { initData() }
    }
  }

  private fun initObserve() {
    viewModel.list.observe(viewLifecycleOwner) {
      adapter.submitList(it)
      // INVISIBLE rather than GONE keeps the empty group's space in the layout while the list has
      // items.
      binding.groupEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }
    // LiveData replays its last value to a new observer, so the value is set back to -1 after a
    // refresh; otherwise a fragment created later would refresh again for a change already
    // handled.
    onItemChangedLiveData.observe(viewLifecycleOwner) {
      // a negative value marks an already handled change
      if (it >= 0) {
        viewModel.refresh()
        resetOnItemChangedState()
      }
    }
  }

  private fun initView() {
    binding.styleList.layoutManager = LinearLayoutManager(requireContext())
    binding.styleList
      .addItemDecoration(SpaceDecoration(PxUtil.getDp(20)).apply {
        paddingEdgeSide = false
        setPaddingStart(false)
      })
    adapter = ChatStyleAdapter(onSetting = { view: View, item: ChatStyleItem ->
      showMenuPopup(view) {
        ChatStyleDeleteDialog(requireContext()) {
          lifecycleScope.launch {
            // The toast appears only when deleteStyle returns true; a false result is silent.
            if (viewModel.deleteStyle(item.id))
              Utils.toast(R.string.chat_style_deleted)
          }

        }.show()
      }
    }, onClick = { item ->
      requireContext().let {
        AiSessionTemplateActivity.startActivity(it, item)
      }
    }, onApply = {
      lifecycleScope.launch {
        (requireActivity() as AiChatStyleActivity).applyStyle(it)
      }
    })
    binding.styleList.adapter = adapter
  }

  private fun showMenuPopup(anchor: View, onClickDelete: () -> Unit) {
    val list = mutableListOf<MenuAdapter.PopupData>().apply {
      add(MenuAdapter.PopupData().apply {
        iconResId = R.drawable.ic_delete_red
        title = getString(R.string.delete)
        colorResId = Color.parseColor("#FFFF5C5C")
      })
    }
    val maxLen = PopupUtils.getMaxLen(requireContext(), list.map { it.title })
    morePopup = PopupUtils.listPopup(
      requireContext(), maxLen, 0, list,
      QMUIPopup.DIRECTION_BOTTOM
    ) { position: Int ->
      morePopup?.dismiss()
      // A fast repeat click is dropped, but the popup has already been dismissed above.
      if (ClickUtils.isFastDoubleClick(position)) {
        return@listPopup
      }
      when {
        // Any index inside the list triggers delete, because the list holds a single entry.
        position < 0 || position >= list.size -> return@listPopup
        else -> onClickDelete()
      }
    }.apply {
      borderColor(Color.parseColor("#14FFFFFF"))
      bgColor(Color.parseColor("#FF1F2123"))
      preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
      arrowSize(Utils.dip2px(8F), Utils.dip2px(4F))
      offsetX(-(maxLen / 5))
      offsetYIfBottom(-Utils.dip2px(8F))
    }
    morePopup?.show(anchor)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentChatStyleMineBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initView must run before initObserve: the list observer calls the lateinit adapter and would
    // throw if it were still unset.
    initView()
    initData()
    initObserve()
  }

  companion object {
    private const val DEFAULT_TAG = "useless_tag"

    private val onItemChangedLiveData = MutableLiveData<Int>()

    fun newInstance(): MineChatStyleFragment {
      return MineChatStyleFragment()
    }


    fun postListChanged() {
      // Any value of zero or more counts as a change, and postValue delivers it on the main thread
      // after this call returns.
      onItemChangedLiveData.postValue(100)
    }

    private fun resetOnItemChangedState() {
      onItemChangedLiveData.postValue(-1)
    }
  }
}

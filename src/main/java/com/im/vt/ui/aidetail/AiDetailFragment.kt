/*
 * Builds a detail screen for an AI chat peer from the session cached for a conversation id.
 * initView reads the id and aiId set by newInstance, then fills in the avatar, name, subtitle and
 * optional description tags, and sets up three MemoryFragment pages behind tabs. The language
 * button hands off to the presenter, which calls back updateEnglishState once the server accepts
 * the switch. updateTabNum lets other code append a count to a tab title, and Chinese or English
 * text is picked from the device locale.
 */
package com.im.vt.ui.aidetail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAiDetailBinding
import com.im.vt.databinding.ItemHobbyListBinding
import com.im.vt.db.VtUserCache
import com.im.vt.manager.SessionManager
import com.im.vt.model.entity.ChatInfo
import com.im.vt.ui.aimemory.MemoryFragment
import com.im.vt.ui.aimemory.MemoryPagerAdapter
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.utils.getBinding
import java.util.Locale

@RequiresPresenter(AiDetailFragmentPresenter::class)
class AiDetailFragment : BaseFragment<AiDetailFragmentPresenter>() {

    lateinit var binding: FragmentAiDetailBinding
    lateinit var adapter: MemoryPagerAdapter
    private var aiId: Int = 0
    private lateinit var conversationId: String

    /**
     * True when the default locale's language code contains "zh", ignoring case; it is evaluated
     * once when the fragment is constructed.
     */
    private val isChina = Locale.getDefault().language.contains("zh", true)

    companion object {
        // These argument keys must match the ones read back in initView.
        fun newInstance(conversationId: String, aiId: Int): AiDetailFragment {
            val args = Bundle()
            args.putString("conversationId", conversationId)
            args.putInt("aiId", aiId)
            val fragment = AiDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ai_detail
    }

    /**
     * An AI mate always shows the fixed ai_mate string; otherwise the localized name is used,
     * prefixed for AI customers, so peerName "Anna" with name "Bot" gives "Anna-Bot".
     */
    private fun getDisplayName(chatInfo: ChatInfo): String {
        if (chatInfo.isAiMate) {
            return getString(R.string.ai_mate)
        }
        val baseName = if (isChina) chatInfo.name else chatInfo.nameEn

        return if (chatInfo.isAiCustomer) {
            "${chatInfo.peerName}-$baseName"
        } else {
            baseName
        }
    }

    /**
     * A null or blank avatar URL skips Glide entirely; the robot icon is also Glide's placeholder
     * and error image.
     */
    private fun handleAvatar(chatInfo: ChatInfo) {
        if (chatInfo.isAiMate) {
            binding.ivAiHead.setImageResource(R.drawable.ic_ai_mate)
        } else if (chatInfo.avatar.isNullOrBlank()) {
            binding.ivAiHead.setImageResource(R.drawable.ic_robot_header)
        } else {
            Glide.with(this).load(chatInfo.avatar).placeholder(R.drawable.ic_robot_header).error(R.drawable.ic_robot_header).into(binding.ivAiHead)
        }
    }

    override fun initView(view: View) {
        // Throws a NullPointerException when the fragment has no arguments; a missing key only
        // yields getInt's default of 0.
        aiId = arguments?.getInt("aiId")!!
        // A missing id falls back to an empty string, which is still used for the session lookup
        // and the language preference.
        conversationId = arguments?.getString("conversationId") ?: ""
        val session = SessionManager.getSession(conversationId)

        binding = FragmentAiDetailBinding.bind(view)
        // A null localized description counts as empty, so the tag list stays hidden.
        val desc = (if (isChina) session.description else session.descriptionEn) ?: ""
        if (desc.isNotBlank()) {
            val tagAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hobby_list) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    val binding = helper.getBinding { ItemHobbyListBinding.bind(it) }
                    binding.tvText.text = item
                    binding.tvText.setTextColor(Color.parseColor("#66FFFFFF"))
                    binding.root.setBackgroundResource(R.drawable.shape_0affffff_radius_20dp)
                }

            }

            binding.recycler.visibility = View.VISIBLE
            binding.recycler.adapter = tagAdapter
            // Each piece between ideographic commas becomes one chip, e.g. "a、b" gives the chips
            // "a" and "b".
            tagAdapter.setNewData(desc.split("、").toList())
        }


        // Page order 0, 1, 2 must match the titles chosen in updateTabNum: memory, liked,
        // disliked.
        val fragments = mutableListOf<MemoryFragment>()
        fragments.add(MemoryFragment.newInstance(0, aiId))
        fragments.add(MemoryFragment.newInstance(1, aiId))
        fragments.add(MemoryFragment.newInstance(2, aiId))

        adapter = MemoryPagerAdapter(requireContext(), childFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        // A limit of 3 covers all three pages, so none is destroyed when switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        handleAvatar(session)
        binding.tvAiName.setText(getDisplayName(session))
        binding.tvAiDesc.setText(getString(if (session.isAiMate) R.string.your_mate else R.string.your_assistant))

        // Shows the stored preference; clicking does not flip the icon itself, because the
        // presenter refreshes it only after a successful reply.
        updateEnglishState()
        binding.ivLanguage.clickNoRepeat {
            presenter.setAiLanguage(conversationId)
        }
    }

    override fun loadData() {
    }

    /**
     * Depends on conversationId, so it must not run before initView has assigned it.
     */
    fun updateEnglishState() {
        val isEn = VtUserCache.getInstance().getAiLanguageEnglish(conversationId)
        binding.ivLanguage.setImageResource(if (isEn) R.drawable.ic_ai_voice_en else R.drawable.ic_ai_voice_zh)
    }

    /**
     * Any position other than 0 or 1 gets the dislike title, and a count of zero or less leaves
     * the plain title. For example, pos 1 with num 3 shows the you_like text followed by "(3)". A
     * position with no tab is ignored.
     */
    fun updateTabNum(pos: Int, num: Int) {
        val title = when (pos) {
            0 -> getString(R.string.memory)
            1 -> getString(R.string.you_like)
            else -> getString(R.string.you_dislike)
        }
        binding.tabLayout.getTabAt(pos)?.text = if (num > 0) "$title($num)" else title
    }
}

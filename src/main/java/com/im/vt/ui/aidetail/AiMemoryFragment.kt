/*
 * Lets the user view and edit their own title and gender for one AI, and shows a preview of the
 * AI's chat style. initView wires the click handlers and requests the character from the
 * presenter. The presenter is asked again in onResume. setConversation stores the returned
 * conversation and fills the views. Each edit runs through a bottom-sheet dialog whose callback
 * rebuilds a Character from mCharacter and hands it to the presenter's setCharacter. The isIMEShow
 * LiveData carries keyboard visibility from the soft-input listener to any open input dialog.
 */
package com.im.vt.ui.aidetail

import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.vt.R
import com.im.vt.databinding.DialogBottomGenderBinding
import com.im.vt.databinding.DialogBottomInputBinding
import com.im.vt.databinding.FragmentAiMemoryPageBinding
import com.im.vt.db.AiBodyRealm
import com.im.vt.ui.aistyle.PreviewStyle
import com.im.vt.ui.aistyle.PreviewStyleAdapter
import com.im.vt.ui.aistyle.UpdateAiStyleActivity
import com.im.vt.ui.createAi.chatStyle.AiChatStyleActivity
import com.im.vt.ui.createAi.chatStyle.ChatStyleItem
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@RequiresPresenter(AiMemoryFragmentPresenter::class)
class AiMemoryFragment : BaseFragment<AiMemoryFragmentPresenter>() {
    companion object {
        /**
         * Stores the AiBodyRealm under "data"; the aiBody cast below depends on that key being
         * present in the arguments.
         */
        fun getInstance(info: AiBodyRealm): Fragment {
            val res = AiMemoryFragment()
            val buddle = bundleOf("data" to info)
            res.arguments = buddle
            return res;
        }
    }

    /**
     * Binds to the already created view, so the first access must come after onCreateView;
     * requireView throws before that.
     */
    private val binding: FragmentAiMemoryPageBinding by lazy {
        FragmentAiMemoryPageBinding.bind(requireView())
    }
    private val aiBody: AiBodyRealm by lazy {
        arguments?.get("data") as AiBodyRealm
    }

    /**
     * Stays null until setConversation runs, so the chat-style buttons ignore clicks until then
     * and edits start from an empty builder.
     */
    private var mCharacter: AiBodyOuterClass.Character? = null
    private var conversation: AiBodyOuterClass.BotConversation? = null
    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ai_memory_page
    }

    override fun initView(view: View?) {
        // post delays the setup until later on the UI thread, so the lazy binding is only created
        // once the view exists.
        view?.post {
            binding.tvMyTitle.hint = getString(R.string.ai_title_for_me, aiBody.name)
            binding.tvMyGender.hint = getString(R.string.ai_gender_for_me, aiBody.name)
            binding.layoutMyTitle.clickNoRepeat {
                val name = binding.tvMyTitle.text.toString()
                val hint = getString(R.string.ai_title_for_me, aiBody.name)
                // Input is limited to 20 characters, and the callback fires only when the
                // dismissed text differs from the current title.
                showInputDialog(name, hint, 20) {
                    // toBuilder keeps every other field of the current character and replaces only
                    // the name.
                    val character =
                        (mCharacter?.toBuilder() ?: AiBodyOuterClass.Character.newBuilder())
                            .setName(it).build()
                    getPresenter()?.setCharacter(aiBody, character)
                }
            }
            binding.layoutMyGender.clickNoRepeat {
                // A missing character gives 0, which the dialog shows as no selection.
                val gender = mCharacter?.getGender()?.number ?: 0
                showGenderDialog(gender) {
                    val character =
                        (mCharacter?.toBuilder() ?: AiBodyOuterClass.Character.newBuilder())
                            .setGenderValue(it).build()
                    getPresenter()?.setCharacter(aiBody, character)
                }
            }
            // Debounce soft keyboard changes before publishing them to isIMEShow
            var lastJob: Job? = null
            // Each keyboard change cancels the pending job, so only the last state within 100 ms
            // is posted. A nonzero height means the keyboard is shown.
            KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
                lastJob?.cancel()
                // This runs in the activity's lifecycleScope, so it is not cancelled when the
                // fragment's view goes away.
                lastJob = requireActivity().lifecycleScope.launch {
                    delay(100)
                    isIMEShow.postValue(it != 0)
                }

            }
            // The same request is repeated in onResume, so the data is loaded at least twice on
            // first display.
            getPresenter()?.getCharacter(aiBody)
            binding.groupStyle.addChatStyle.clickNoRepeat {
                if (mCharacter == null) return@clickNoRepeat
                AiChatStyleActivity.startActivityFromConversation(
                    requireContext(),
                    aiBody.aiId,
                    aiBody.conversionId
                )
            }
            binding.changeChatStyle.clickNoRepeat {
                if (mCharacter == null) return@clickNoRepeat
                AiChatStyleActivity.startActivityFromConversation(
                    requireContext(),
                    aiBody.aiId,
                    aiBody.conversionId
                )
            }
            binding.groupStyle.tvReedit.clickNoRepeat {
                // This null check guards the conversation!! dereference below.
                if (conversation == null) return@clickNoRepeat
                UpdateAiStyleActivity.startActivity(
                    requireContext(),
                    aiBody.conversionId,
                    ChatStyleItem.msgToDialogue(conversation!!.sampleMessagesList)
                )
            }
        }
    }

    override fun loadData() {
    }

    private fun showGenderDialog(gender: Int, callback: (Int) -> Unit) {
        val binding = DialogBottomGenderBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireActivity(), R.style.ai_detail_dialog)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        binding.textView.text = getString(R.string.ai_gender_for_me, aiBody.name)
        // The codes are 1 she, 2 he, 3 it and 0 nothing checked. Any other value leaves the group
        // as it was inflated.
        when (gender) {
            1 -> binding.radioGroup.check(R.id.btnShe)
            2 -> binding.radioGroup.check(R.id.btnHe)
            3 -> binding.radioGroup.check(R.id.btnIt)
            0 -> binding.radioGroup.clearCheck()
        }
        binding.btnDone.clickNoRepeat {
            // RadioGroup reports -1 when nothing is checked, which maps back to 0. Unlike the
            // input dialog, Done calls back even when the gender is unchanged.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.btnShe -> callback(1)
                R.id.btnHe -> callback(2)
                R.id.btnIt -> callback(3)
                -1 -> callback(0)
            }
            dialog.dismiss()
        }

    }

    /**
     * Shared by the keyboard listener and every open input dialog. postValue hands the value to
     * observers on the main thread.
     */
    private val isIMEShow = MutableLiveData<Boolean>()

    /**
     * @param callback ok回调
     */
    private fun showInputDialog(text: String, hint: String, maxLen: Int, callback: (String) -> Unit) {
        val binding = DialogBottomInputBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        // When the keyboard closes, for example through Back, the sheet closes too, and that
        // dismissal commits the text.
        val observer = Observer<Boolean> {
            if (!it && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        isIMEShow.observeForever(observer)
        // Every dismissal path (outside touch, editor action or keyboard hide) ends here. Editing
        // "Ann" to "Anna" calls back with "Anna", while leaving "Ann" unchanged does nothing. The
        // observer is removed here because observeForever is not tied to any lifecycle.
        dialog.setOnDismissListener {
            if (text != binding.editView.text.toString()) {
                callback.invoke(binding.editView.text.toString())
            }
            isIMEShow.removeObserver(observer)
        }
        binding.editView.setText(text)
        binding.editView.hint = hint
        binding.editView.filters = arrayOf(InputFilter.LengthFilter(maxLen))
        // Any editor action, such as Done, dismisses the sheet, and the dismiss listener then
        // saves the text.
        binding.editView.setOnEditorActionListener { _, _, _ ->
            dialog.dismiss()
            true
        }
        binding.editView.setShowSoftInputOnFocus(true)
        dialog.show()
        // Applied after show so the dialog's window keeps the keyboard open and resizes around it.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        binding.editView.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.getCharacter(aiBody)
    }

    override fun onDestroyView() {
        // Undoes the registration made in initView on the same activity window.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }

    /**
     * Writes into the binding, so it must only be called while the view exists. The gender codes
     * match showGenderDialog, and any other code shows the prompt text.
     */
    fun setConversation(conversation: AiBodyOuterClass.BotConversation) {
        this.conversation = conversation
        mCharacter = conversation.character
        binding.tvMyTitle.text = mCharacter!!.name
        binding.tvMyGender.text = when (mCharacter!!.gender.number) {
            1 -> getString(R.string.str_she)
            2 -> getString(R.string.str_he)
            3 -> getString(R.string.str_it)
            else -> getString(R.string.ai_gender_for_me, aiBody.name)
        }
        val default = conversation.sampleDefault
        val list = conversation.sampleMessagesList
        // With an empty list only the empty group shows. With a non-empty list the change button
        // and either the default group or the custom group show, depending on sampleDefault.
        binding.changeChatStyle.isVisible = list.isNotEmpty()
        binding.groupStyle.groupChatStyle.isVisible = !default && list.isNotEmpty()
        binding.groupStyle.defaultChatStyle.isVisible = default && list.isNotEmpty()
        binding.groupStyle.groupChatStyleEmpty.isVisible = list.isEmpty()
        if (list.isNotEmpty()) {
            val items = ArrayList<PreviewStyle>()
            // The preview takes the first two sample messages, marking the first true and the
            // second false.
            items.add(PreviewStyle(list[0].content, true))
            items.add(PreviewStyle(list[1].content, false))
            val adapter = PreviewStyleAdapter()
            binding.groupStyle.chatList.adapter = adapter
            adapter.setNewData(items)
        }
    }

}

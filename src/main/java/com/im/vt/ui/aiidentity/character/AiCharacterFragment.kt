/*
 * Edits an AI character's gender, nickname, up to three hobbies and personality values. The Done
 * button is enabled only when the nickname is non-blank and the data differs from the saved cached
 * copy. initView must run before initData, because it assigns character, binding and both
 * adapters, which initData reads. Hobbies are added or edited in ContentEdtActivity, and the
 * result returns through onActivityResult. The presenter sends personality definitions to
 * onQueryAiCharacter and signals a finished save through onUpdateAI.
 */
package com.im.vt.ui.aiidentity.character

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.common.util.GsonUtil
import com.common.util.Utils
import com.framework.mvp.core.BaseFragment
import com.framework.mvp.core.RequiresPresenter
import com.im.vt.R
import com.im.vt.databinding.FragmentAiCharacterBinding
import com.im.vt.db.VtUserCache
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.AiBotOuterClass

@RequiresPresenter(AiCharacterPresenter::class)
public class AiCharacterFragment : BaseFragment<AiCharacterPresenter>() {

    lateinit var character: AiCharacter
    lateinit var binding: FragmentAiCharacterBinding
    lateinit var selfhoodAdapter: SelfhoodAdapter
    lateinit var hobbyAdapter: HobbyAdapter

    private fun clearChecked(vararg tvs: TextView) {
        tvs.forEach {
            it.background = null
        }
    }

    private fun setChecked(tv: TextView) {
        tv.setBackgroundResource(R.drawable.shape_stroke_yellow_bg_transparent)
    }

    /**
     * Done is disabled for a blank nickname and enabled when there is no saved cached character.
     * Otherwise both objects are serialized with Gson and the JSON strings compared, so any
     * changed field, including a personality value, counts as a change.
     */
    private fun updateDoneState() {
        val name = character.nickname
        if (name.isBlank()) {
            binding.tvDone.isEnabled = false
            return
        }
        //判断角色是否发生变化
        val aiIdentity = VtUserCache.getInstance().aiIdentity
        val oldAiCharacter = aiIdentity.aiCharacter
        if (oldAiCharacter == null || !oldAiCharacter.saved) {
            binding.tvDone.isEnabled = true
            return
        }
        val newJson = GsonUtil.toJson(character)
        val oldJson = GsonUtil.toJson(oldAiCharacter)
        binding.tvDone.isEnabled = newJson != oldJson
    }

    /**
     * Gender 1 highlights the woman option and 2 the man option; any other value, including 0,
     * highlights secret. The other two options lose their background each time.
     */
    private fun updateGender() {
        when (character.gender) {
            1 -> {
                setChecked(binding.tvGenderWoman)
                clearChecked(binding.tvGenderMan, binding.tvGenderSecret)
            }

            2 -> {
                setChecked(binding.tvGenderMan)
                clearChecked(binding.tvGenderWoman, binding.tvGenderSecret)
            }

            else -> {
                setChecked(binding.tvGenderSecret)
                clearChecked(binding.tvGenderWoman, binding.tvGenderMan)
            }
        }
        updateDoneState()
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_ai_character
    }

    override fun initData() {
        updateGender()
        binding.edNickname.setText(character.nickname)
        //最多三个
        binding.tvAddHobby.visibility =
            if (character.hobbyList.size < 3) View.VISIBLE else View.GONE
        // The counter shows the current count over the fixed limit, so two hobbies display as
        // "2/3".
        binding.tvHobbyNum.text = String.format("%s/3", character.hobbyList.size)

        hobbyAdapter.setNewData(character.hobbyList)
        selfhoodAdapter.setNewData(character.selfhoodMap.values.toList())

        // The reply comes back asynchronously in onQueryAiCharacter, which replaces the
        // personality list set just above.
        presenter.queryAiCharacter()
    }

    override fun initView(view: View) {
        // The id is read once here and used by the Done click below.
        val aiId = VtUserCache.getInstance().aiIdentity.aiId
        val aiCharacter = VtUserCache.getInstance().aiIdentity.aiCharacter
        // Without a cached character, editing starts from a new unsaved one: gender 0, empty
        // nickname, no hobbies and no personality entries.
        character = aiCharacter ?: AiCharacter()
        binding = FragmentAiCharacterBinding.bind(view)

        // The callback reruns the Done check whenever the adapter reports a personality change.
        selfhoodAdapter = SelfhoodAdapter {
            updateDoneState()
        }
        binding.selfhoodRv.adapter = selfhoodAdapter

        hobbyAdapter = HobbyAdapter()
        binding.recycler.adapter = hobbyAdapter

        binding.edNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                character.nickname = s.toString()
                updateDoneState()
            }
        })


        binding.tvGenderMan.clickNoRepeat {
            character.gender = 2
            updateGender()
        }

        binding.tvGenderWoman.clickNoRepeat {
            character.gender = 1
            updateGender()
        }

        binding.tvGenderSecret.clickNoRepeat {
            character.gender = 0
            updateGender()
        }

        binding.tvAddHobby.clickNoRepeat {
            // This matches the visibility rule. The editor opens with empty text and no tag, so
            // its result is handled as a new hobby.
            if (hobbyAdapter.itemCount < 3) {
                ContentEdtActivity.startActivity(
                    requireActivity(),
                    getString(R.string.hobby),
                    ""
                )
            }
        }

        hobbyAdapter.setOnItemClickListener { adapter, view, position ->
            val data = hobbyAdapter.getItem(position) as String
            // The item position is passed as a string tag, so the result edits or removes that
            // same entry.
            ContentEdtActivity.startActivity(
                requireActivity(),
                getString(R.string.hobby), data, "$position"
            )
        }


        binding.tvDone.clickNoRepeat {
            if (character.nickname.isNotBlank()) {
                // Saving is allowed only with a non-blank nickname; the presenter later calls
                // onUpdateAI.
                presenter.updateAI(aiId, character)
            } else {
                Utils.toast(R.string.str_input_nick_name)
            }
        }


    }

    override fun loadData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with data for request code 100 are handled; anything else is ignored.
        if (data != null && requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val tag = data.getStringExtra("tag") //更新Hobby的索引
            val data = data.getStringExtra("data") //输入的文本
            // A missing tag means a new hobby, and blank text is dropped. The add button hides
            // once three hobbies exist.
            if (tag == null) {//新增
                if (!data.isNullOrBlank()) {
                    hobbyAdapter.addData(data)
                    binding.tvAddHobby.visibility =
                        if (hobbyAdapter.itemCount < 3) View.VISIBLE else View.GONE
                    binding.tvHobbyNum.text = String.format("%s/3", hobbyAdapter.itemCount)
                }
            } else {
                //加上索引
                val position = tag.toInt()
                // With a tag, blank text removes the hobby at that index and non-blank text
                // replaces it. For example, clearing the second hobby removes index 1 and makes
                // the add button visible again.
                if (data.isNullOrBlank()) {
                    hobbyAdapter.remove(position)
                    binding.tvAddHobby.visibility =
                        if (hobbyAdapter.itemCount < 3) View.VISIBLE else View.GONE
                    binding.tvHobbyNum.text = String.format("%s/3", hobbyAdapter.itemCount)
                } else {
                    hobbyAdapter.setData(position, data)
                }
            }
            updateDoneState()
        }
    }

    /**
     * Merges the server's definitions into the local map, always taking the labels from the
     * server. If there is no local entry or its value is null, the server value is used, and 0.5
     * if that is blank too. For example, local {1:"0.8", 3:"0.2"} and a reply with ids 1 and 2,
     * where id 2 has no value, give {1:"0.8", 2:"0.5"}. Id 3 is dropped.
     */
    fun onQueryAiCharacter(rsp: AiBotOuterClass.GetAiCharactersReply) {
        val existKey = mutableSetOf<Int>()
        rsp.data.charactersList.forEach {
            val id = it.id
            existKey.add(id)
            val data = character.selfhoodMap[id]
            var value = data?.value ?: it.value
            if (data?.value == null && value.isNullOrBlank()) {
                value = "0.5"  //默认0.5
            }
            character.selfhoodMap[id] = Selfhood(id, it.left, it.right, value)
        } //更新文本
        //先收集再删除，避免遍历时修改集合
        val deleteKey = mutableSetOf<Int>()
        character.selfhoodMap.keys.forEach {
            if (!existKey.contains(it))
                deleteKey.add(it)
        }
        deleteKey.forEach {
            character.selfhoodMap.remove(it)
        }

        selfhoodAdapter.setNewData(character.selfhoodMap.values.toList())


    }

    /**
     * Reruns the Done check after the presenter reports that the save finished.
     */
    fun onUpdateAI() {
        updateDoneState()
    }


    companion object {
        fun newInstance(): AiCharacterFragment {
            return AiCharacterFragment()
        }
    }
}

/*
 * Lets the user pick up to two base voices from a server-fetched list, weight each one with a
 * slider, and synthesize a sample line with the blended setting. The added adapter's data list is
 * the single record of the selection. The basis adapter reads it through findAdded to draw each
 * row, and edits in either list call setupView afterwards. The selected voices, the last generated
 * VoiceSetting and its audition URL are stored on the shared AiCreationViewModel singleton. That
 * lets loadData restore the selection and lets genAudioIfNeed skip regeneration when nothing
 * changed. One MediaPlayer plays every preview, and playAudio ends the previous clip's UI state
 * before it starts a new one.
 */
package com.im.vt.ui.createAi

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.util.Utils
import com.framework.mvp.expansion.BaseActivity
import com.framework.mvp.expansion.BasePresenter
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.ActivityCreateAiStep4Binding
import com.im.vt.databinding.ItemAiVoiceAddedBinding
import com.im.vt.databinding.ItemAiVoiceBasisBinding
import com.im.vt.ext.hideLoading
import com.im.vt.ext.showLoading
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.vt.common.proto.AiBodyOuterClass
import kotlinx.coroutines.launch

class CreateAiVoiceActivity : BaseActivity<BasePresenter<Any>>() {
    internal val binding by lazy {
        ActivityCreateAiStep4Binding.inflate(layoutInflater)
    }

    private val basisAdapter by lazy {
        BasisVoiceAdapter()
    }

    /**
     * Its data list holds the current selection in display order, and that order is the order sent
     * to soundGenerate.
     */
    internal val addedAdapter by lazy {
        AddedVoiceAdapter()
    }

    /**
     * Built when the activity is constructed and released in onDestroy. The try-listening sample
     * and every row preview share it, so starting one clip always replaces another.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()

        // The bar is transparent and content draws under the status bar, so the toolbar is pushed
        // down by the status bar height.
        val toolbarLayoutParams =
            binding.toolbar.root.layoutParams as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.text.text = getString(R.string.ai_create_voice)
        binding.toolbar.leftIcon.clickNoRepeat {
            onBackPressed()
        }

        binding.compositionList.layoutManager = LinearLayoutManager(this)
        binding.compositionList.adapter = addedAdapter

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = basisAdapter

        // Try listening generates the sample if needed and plays it. Confirm generates it if
        // needed and then closes the screen.
        binding.llTryListening.setOnClickListener {
            genAudioIfNeed(true)
        }

        binding.confirm.setOnClickListener {
            genAudioIfNeed(false)
        }
        binding.tvConfirm.setOnClickListener {
            binding.confirm.performClick()
        }

        // Called before loadData so the empty-selection tips show while the list loads. loadData
        // calls it again once the data arrives.
        setupView()

        loadData()
    }

    /**
     * Compares the current selection with the last generated setting, index by index on voice id
     * and weight. Only a full match reuses the cached result: it replays the stored URL or simply
     * finishes. For example, stored [A:100, B:50] against current [A:100, B:60] differs at index 1
     * and regenerates. [B, A] against [A, B] also counts as changed. An empty selection returns
     * without doing anything.
     */
    private fun genAudioIfNeed(autoPlay: Boolean){
        if(addedAdapter.data.isEmpty()){
            return
        }
        val generatedVoiceSetting = AiCreationViewModel.instance.generatedVoiceSetting
        if(
            generatedVoiceSetting != null) {
            // A different count, such as one voice removed since the last generation, always
            // regenerates.
            val isEqual = addedAdapter.data.size == generatedVoiceSetting.voiceIdSettingsCount
            if(isEqual){
                var notEqual = false
                addedAdapter.data.forEachIndexed { index, bean ->
                    val element = generatedVoiceSetting.getVoiceIdSettings(index)
                    if(element == null || bean.voice.id != element.id || bean.ratio != element.weight){
                        notEqual = true
                    }
                }
                if(notEqual){
                    genAudio(autoPlay)
                } else {
                    if(autoPlay){
                        playWithStatus(AiCreationViewModel.instance.generatedVoiceAuditionUrl)
                    } else {
                        finish()
                    }
                }
            } else {
                genAudio(autoPlay)
            }
        } else {
            genAudio(autoPlay)
        }
    }

    /**
     * Speed 1.0, volume 1 and pitch 0 are fixed. There is one VoiceIdSetting per added bean, in
     * list order, and its weight is the bean's slider ratio.
     */
    private fun genAudio(autoPlay: Boolean){
        lifecycleScope.launch {
            showLoading(this@CreateAiVoiceActivity, "", false)
            val voiceSetting = AiBodyOuterClass.VoiceSetting.newBuilder()
                .setSpeed(1.0)
                .setVol(1)
                .setPitch(0)
                .addAllVoiceIdSettings(addedAdapter.data.map { bean ->
                    AiBodyOuterClass.VoiceSetting.VoiceIdSetting.newBuilder()
                        .setId(bean.voice.id)
                        .setWeight(bean.ratio)
                        .build()
                })
                .build()
            // Suspends while the server synthesizes the fixed greeting string with this setting.
            // The non-cancelable loading dialog covers the wait.
            val audioUrl = AiCreationViewModel.instance.soundGenerate(
                getString(R.string.dear_you_re_here),
                voiceSetting
            )
            hideLoading(this@CreateAiVoiceActivity)
            // The view model cache is only updated on a non-blank URL, so a failed generation
            // keeps the previous setting and URL for the next comparison.
            if (!audioUrl.isNullOrBlank()) {
                AiCreationViewModel.instance.selectedVoices = addedAdapter.data
                AiCreationViewModel.instance.generatedVoiceSetting = voiceSetting
                AiCreationViewModel.instance.generatedVoiceAuditionUrl = audioUrl
                if (autoPlay) {
                    playWithStatus(audioUrl)
                } else {
                    this@CreateAiVoiceActivity.finish()
                }
            } else {
                Utils.toast("error")
            }
        }
    }

    /**
     * The three callbacks move the try-listening control through loading, playing and idle. Each
     * callback sets the same four views so no state is left over.
     */
    private fun playWithStatus(url: String?){
        playAudio(
            url,
            {
                binding.ivTryListeningPlay.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.animPlaying.visibility = View.GONE
                binding.tvTryListening.text = getString(R.string.agentweb_loading)
            },
            {
                binding.ivTryListeningPlay.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.animPlaying.visibility = View.VISIBLE
                binding.tvTryListening.text = getString(R.string.playing)
            },
            {
                binding.ivTryListeningPlay.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.animPlaying.visibility = View.GONE
                binding.tvTryListening.text = getString(R.string.click_to_try_listening)
            }
        )
    }

    /**
     * A null response or an empty voice list shows a toast and closes the screen. Otherwise the
     * basis list is filled, and any earlier selection is restored from the view model.
     */
    private fun loadData(){
        lifecycleScope.launch {
            showLoading(this@CreateAiVoiceActivity, "", false)
            val response = AiCreationViewModel.instance.getVoiceList()
            hideLoading(this@CreateAiVoiceActivity)
            if(response != null){
                val voiceList = response.voiceList
                if(voiceList.isNotEmpty()){
                    basisAdapter.data.clear()
                    basisAdapter.data.addAll(voiceList)
                    basisAdapter.notifyDataSetChanged()
                    if(AiCreationViewModel.instance.selectedVoices != null){
                        // A selection already stored on the view model takes priority. This adds
                        // to the added adapter's list, which is still empty because loadData runs
                        // once from onCreate.
                        addedAdapter.data.addAll(
                            AiCreationViewModel.instance.selectedVoices!!
                        )
                        addedAdapter.notifyDataSetChanged()
                    }else {
                        // With no stored selection, the selection is rebuilt from the last
                        // generated setting. Each listed voice whose id appears there takes the
                        // weight of the first matching setting. The result follows voiceList
                        // order, not setting order. So setting [Y:30, X:70] with list order [X, Y]
                        // restores [X:70, Y:30], and the next genAudioIfNeed sees an index
                        // mismatch. Setting ids absent from the list are dropped.
                        AiCreationViewModel.instance.generatedVoiceSetting?.let {
                            val list = voiceList.filter { voice ->
                                it.voiceIdSettingsList.any {
                                    it.id == voice.id
                                }
                            }
                            AiCreationViewModel.instance.selectedVoices = list.map { voice ->
                                VoiceWrapperBean(
                                    voice,
                                    it.voiceIdSettingsList.first { it.id == voice.id }.weight
                                )
                            }
                            addedAdapter.data.addAll(
                                AiCreationViewModel.instance.selectedVoices!!
                            )
                            addedAdapter.notifyDataSetChanged()
                        }
                    }
                }else {
                    Utils.toast("empty data")
                    finish()
                }
            } else {
                Utils.toast("error")
                finish()
            }
            // Runs after every branch, including those that called finish, so the tips and list
            // visibility match the restored selection.
            setupView()
        }
    }

    /**
     * A blank URL only shows a toast and leaves the current clip playing. Otherwise the old clip's
     * listeners are detached, the player is reset, and the new source is prepared asynchronously.
     * The callbacks are installed so that onPrepared runs just before start and onCompletion runs
     * once at the end.
     */
    @Synchronized
    private fun playAudio(url: String?, onStartLoadSource: () -> Unit, onPrepared: () -> Unit, onCompletion:() -> Unit) {
        if(url.isNullOrBlank()){
            Utils.toast("audio url is blank")
            return
        }

        // Reads the completion listener the previous playAudio call registered. Invoking it
        // returns the row or button that was playing to its idle look before this clip takes the
        // player.
        val mOnCompletionListener: MediaPlayer.OnCompletionListener? =
            MediaPlayer::class.java.getDeclaredField("mOnCompletionListener")
                .apply {
                    this.isAccessible = true
                }
                .get(mediaPlayer) as MediaPlayer.OnCompletionListener?
        // 强制触发完成事件
        mOnCompletionListener?.let {
            it.onCompletion(mediaPlayer)
        }
        // Detached before stop and reset so the old row's callbacks cannot fire for the new clip.
        mediaPlayer.setOnCompletionListener(null)
        mediaPlayer.setOnPreparedListener(null)

        onStartLoadSource()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // Returns the player to the idle state, which setDataSource requires whatever state the
        // last clip left it in.
        mediaPlayer.reset()

        mediaPlayer.setOnPreparedListener {
            onPrepared()
            it.start()
        }

        mediaPlayer.setOnErrorListener { mp, what, extra -> // 发生错误时的监听器
            System.currentTimeMillis()
            true
        }

        // The listener unregisters itself after one call. The next playAudio then reads null
        // through reflection and does not rerun a row reset that has already happened.
        mediaPlayer.setOnCompletionListener { mPlayer ->
            onCompletion()
            mediaPlayer.setOnCompletionListener(null)
        }

        mediaPlayer.setDataSource(url)
        // Returns at once. onPrepared and start run later from the prepared listener.
        mediaPlayer.prepareAsync()
    }

    /**
     * Shows the add tips when nothing is selected, and otherwise shows the composition list and
     * its controls.
     */
    private fun setupView(){
        if(addedAdapter.data.isEmpty()){
            binding.tvAddTips.visibility = View.VISIBLE
            binding.compositionList.visibility = View.GONE
            binding.llAddedVoiceOprateContainer.visibility = View.GONE
        }else {
            binding.tvAddTips.visibility = View.GONE
            binding.compositionList.visibility = View.VISIBLE
            binding.llAddedVoiceOprateContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Shows one row per server voice. Its added look (name color, close or add icon, which playing
     * icon) is computed at bind time from the added adapter's data.
     */
    inner class BasisVoiceAdapter : RecyclerView.Adapter<BasisVoiceAdapter.ViewHolder>() {
        var data = mutableListOf<AiBodyOuterClass.Voice>()

        /**
         * Rebuilds an id-to-bean map on each call. If two beans share an id, toMap keeps the later
         * one.
         */
        fun findAdded(id: String): VoiceWrapperBean?{
            return addedAdapter.data.map {
                it.voice.id to it
            }.toMap()[id]
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemAiVoiceBasisBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Reads bindingAdapterPosition instead of the position argument.
            val voice = data[holder.bindingAdapterPosition]
            holder.binding.tvName.text = voice.name
            holder.binding.tvTag0.text = voice.gender
            holder.binding.tvTag1.text = voice.ageBracket
            holder.binding.tvTag2.text = voice.character

            val id = voice.id
            val isAddedSynthetic = findAdded(id) != null
            // The icon is only switched when a playing icon is already shown. animPlaying1 marks
            // an added voice and animPlaying2 a voice that is not added.
            if(holder.binding.animPlaying1.visibility == View.VISIBLE || holder.binding.animPlaying2.visibility == View.VISIBLE){
                if(isAddedSynthetic){
                    holder.binding.animPlaying1.visibility = View.VISIBLE
                    holder.binding.animPlaying2.visibility = View.INVISIBLE
                }else {
                    holder.binding.animPlaying1.visibility = View.INVISIBLE
                    holder.binding.animPlaying2.visibility = View.VISIBLE
                }
            }

            holder.binding.tvName.setTextColor(
                holder.itemView.context.getColor(
                    if (isAddedSynthetic) R.color.color_ai_text_5 else R.color.color_ai_text_2
                )
            )
            holder.binding.ivOprate.setImageResource(
                if (isAddedSynthetic) R.drawable.ic_close_1 else R.drawable.ic_add_1
            )
            // Toggles this voice in or out of the selection and updates the row's own views in
            // place instead of rebinding the basis list.
            holder.binding.ivOprate.setOnClickListener {
                val item = findAdded(voice.id)
                if(item != null){
                    // The index is read before removal because notifyItemRemoved needs the
                    // position the item had.
                    val index = addedAdapter.data.indexOf(item)
                    addedAdapter.data.remove(item)
                    addedAdapter.notifyItemRemoved(index)
                    holder.binding.tvName.setTextColor(
                        holder.itemView.context.getColor(R.color.color_ai_text_2)
                    )
                    holder.binding.ivOprate.setImageResource(R.drawable.ic_add_1)

                    if(holder.binding.animPlaying1.visibility == View.VISIBLE || holder.binding.animPlaying2.visibility == View.VISIBLE){
                        holder.binding.animPlaying1.visibility = View.INVISIBLE
                        holder.binding.animPlaying2.visibility = View.VISIBLE
                    }
                }else {
                    // The cap is 2, so with two voices already added a third tap only shows the
                    // toast built with 2.
                    if(addedAdapter.data.size >= 2){
                        Utils.toast(getString(R.string.you_can_add_up_to_x_voices, 2))
                    } else {
                        // A new voice starts at ratio 100. The row is appended, so it is announced
                        // at index size - 1.
                        addedAdapter.data.add(
                            VoiceWrapperBean(
                                voice,
                                100
                            )
                        )
                        addedAdapter.notifyItemInserted(addedAdapter.data.size - 1)
                        holder.binding.tvName.setTextColor(
                            holder.itemView.context.getColor(R.color.color_ai_text_5)
                        )
                        holder.binding.ivOprate.setImageResource(R.drawable.ic_close_1)

                        if(holder.binding.animPlaying1.visibility == View.VISIBLE || holder.binding.animPlaying2.visibility == View.VISIBLE){
                            holder.binding.animPlaying1.visibility = View.VISIBLE
                            holder.binding.animPlaying2.visibility = View.INVISIBLE
                        }
                    }
                }
                // Runs after every branch, including a refused add, so the tips visibility always
                // matches the added list.
                setupView()
            }

            // Plays this voice's own preview clip through the shared player.
            holder.itemView.setOnClickListener {
                playAudio(
                    voice.url,
                    {
                        holder.binding.progressBar2.visibility = View.VISIBLE
                        holder.binding.animPlaying1.visibility = View.INVISIBLE
                        holder.binding.animPlaying2.visibility = View.INVISIBLE
                    },
                    {
                        // Once prepared, both animations start. Only the one that matches the
                        // current added state is made visible.
                        holder.binding.progressBar2.visibility = View.GONE
                        holder.binding.animPlaying1.playAnimation()
                        holder.binding.animPlaying2.playAnimation()

                        if(findAdded(voice.id) != null){
                            holder.binding.animPlaying1.visibility = View.VISIBLE
                            holder.binding.animPlaying2.visibility = View.INVISIBLE
                        }else {
                            holder.binding.animPlaying1.visibility = View.INVISIBLE
                            holder.binding.animPlaying2.visibility = View.VISIBLE
                        }
                    },
                    {
                        // When playback ends, both animations stop and rewind to frame 0. The icon
                        // still visible is re-chosen from the added state at that moment.
                        holder.binding.progressBar2.visibility = View.GONE
                        holder.binding.animPlaying1.cancelAnimation()
                        holder.binding.animPlaying1.progress = 0f
                        holder.binding.animPlaying2.cancelAnimation()
                        holder.binding.animPlaying2.progress = 0f

                        if(findAdded(voice.id) != null){
                            holder.binding.animPlaying1.visibility = View.VISIBLE
                            holder.binding.animPlaying2.visibility = View.INVISIBLE
                        }else {
                            holder.binding.animPlaying1.visibility = View.INVISIBLE
                            holder.binding.animPlaying2.visibility = View.VISIBLE
                        }
                    }
                )
            }
        }

        inner class ViewHolder(
            val binding: ItemAiVoiceBasisBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * ratio is the slider value sent as the weight. Being a data class, two beans with the same
     * voice and ratio are equal, and the list remove and indexOf calls use that equality.
     */
    data class VoiceWrapperBean(
        val voice: AiBodyOuterClass.Voice,
        var ratio: Int
    )

    /**
     * Lists the selected voices with a weight slider each. Slider changes write straight into the
     * shared beans, so genAudio reads the latest weights without any notify.
     */
    inner class AddedVoiceAdapter : RecyclerView.Adapter<AddedVoiceAdapter.ViewHolder>() {
        var data = mutableListOf<VoiceWrapperBean>()

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemAiVoiceAddedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = data[holder.bindingAdapterPosition]

            holder.binding.tvName.text = bean.voice.name
            holder.binding.seekBar.let {
                // The progress is set before this bind's listener is attached, so this assignment
                // does not rewrite the ratio through the new listener.
                it.progress = bean.ratio
                it.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // A zero position is stored as 1, so a weight of 0 is never sent. Dragging
                        // to 0 shows "1%".
                        bean.ratio = if(progress == 0) 1 else progress
                        holder.binding.tvProgress.text = "${bean.ratio}%"
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {

                    }
                })
            }
            holder.binding.tvProgress.text = "${bean.ratio}%"

            // Removes the bean and points the view model's selection at the list. Both lists are
            // refreshed so the basis row flips back to its add icon.
            holder.binding.ivOprate.setOnClickListener {
                addedAdapter.data.remove(bean)
                AiCreationViewModel.instance.selectedVoices = addedAdapter.data
                addedAdapter.notifyDataSetChanged()
                basisAdapter.notifyDataSetChanged()
                setupView()
            }

            // Plays this voice's preview. On completion the playing icon stays visible with its
            // animation stopped.
            holder.itemView.setOnClickListener {
                playAudio(
                    bean.voice.url,
                    {
                        holder.binding.progressBar2.visibility = View.VISIBLE
                        holder.binding.animPlaying.visibility = View.GONE
                    },
                    {
                        holder.binding.progressBar2.visibility = View.GONE
                        holder.binding.animPlaying.playAnimation()
                        holder.binding.animPlaying.visibility = View.VISIBLE
                    },
                    {
                        holder.binding.progressBar2.visibility = View.GONE
                        holder.binding.animPlaying.cancelAnimation()
                        holder.binding.animPlaying.visibility = View.VISIBLE
                    }
                )
            }
        }

        inner class ViewHolder(
            val binding: ItemAiVoiceAddedBinding
        ) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Stops any clip and then releases the shared player. No playAudio call may use it afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mediaPlayer.isPlaying){
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }
}

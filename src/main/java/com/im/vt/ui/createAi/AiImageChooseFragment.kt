/*
 * Shows a three-cell grid of AI-generated images and keeps each cell in step with a generation
 * state stream. loadData starts a main-thread coroutine that gets a LiveData from
 * AiCreationViewModel and observes it forever. The observer turns each ImageGenerationState into
 * an AiImageLoadState through setMState, which also sets the error group and rebinds every cell.
 * While generation runs, a Handler-posted runnable raises a percentage toward 99, and success,
 * failure or detach stop it. The selected image is shared with the view model and the dialog's
 * selectedImage, and tapping an image opens a viewer over the list.
 */
package com.im.vt.ui.createAi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.im.vt.R
import com.im.vt.databinding.FragmentItemChooseAiImageBinding
import com.im.vt.databinding.ItemAiImageBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.mikaelzero.mojito.ext.mojito
import net.mikaelzero.mojito.impl.NumIndicator
import kotlin.math.roundToInt

class AiImageChooseFragment : Fragment() {

    private lateinit var binding: FragmentItemChooseAiImageBinding
    private val imageList = mutableListOf<String>()
    /**
     * Every bind reads this, so change it only through setMState, which also updates the error
     * group and the cells.
     */
    private var mState: AiImageLoadState = AiImageLoadState.Idle
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Percentage from 0 to MAX_PROGRESS_VALUE, shown as text in cells while Loading.
     */
    private var currentProgress = 0
    /**
     * -1 means no checkbox is selected; otherwise it is the adapter position of the selected cell.
     */
    private var selectedIndex = -1
    private var mCurrentJob: Job? = null
    private var mLiveData: LiveData<ImageGenerationState>? = null
    /**
     * The first positive queue count seen, kept as the denominator of the queue text; -1 until
     * then and never reset here.
     */
    private var waitTotal = -1



    /**
     * removeCallbacksAndMessages(null) drops every pending message on this handler, including
     * timerRunnable's next tick, so progress stops.
     */
    private fun removeProgressTimer() {
        currentProgress = 0
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun setMState(value: AiImageLoadState) {
        mState = value
        // INVISIBLE rather than GONE keeps the error group's layout space.
        binding.groupError.visibility = if (value is AiImageLoadState.Failed) View.VISIBLE else View.INVISIBLE
        // The whole range is rebound because every cell's look depends on mState.
        adapter.notifyItemRangeChanged(0, ITEM_COUNT)
    }

    private fun setProgressTimer() {
        currentProgress = 0
        // Posted without delay, so the first tick happens at once.
        mainHandler.post(timerRunnable)
    }


    private val timerRunnable = object : Runnable {
        override fun run() {
            if (currentProgress < MAX_PROGRESS_VALUE) {
                currentProgress++
                adapter.notifyItemRangeChanged(0, ITEM_COUNT)
                // Each tick waits 60000 / 99 = 606 ms (integer division), so reaching 99 takes
                // about a minute; the runnable stops posting at 99 and never shows 100 itself.
                mainHandler.postDelayed(this, ESTIMATE_TIME / MAX_PROGRESS_VALUE.toLong())
            }
        }
    }

    fun getLoadState() = mState

    /**
     * imageList is filled only by a Succeed state, so a non-empty list means images are ready.
     */
    fun isLoadingFinished() = imageList.isNotEmpty()

    fun loadData() {
        if (isLoadingFinished()) return

        mCurrentJob = CoroutineScope(Dispatchers.Main).launch {
            // Waiting(-1) shows the loading group with empty text, since bind blanks the label for
            // counts of zero or below.
            setMState(AiImageLoadState.Waiting(-1))
            CreateAiChooseImageDialog.loadState.value = mState

            // A null result means there is nothing to observe, so the fragment reports failure at
            // once.
            mLiveData = AiCreationViewModel.instance.getGeneratedList(ITEM_COUNT)
            if (mLiveData != null) {
                // observeForever is not bound to a lifecycle, which is why onDetach must remove
                // this observer.
                mLiveData!!.observeForever(stateObserver)
            } else {
                // no generation source available
                setMState(AiImageLoadState.Failed)
                CreateAiChooseImageDialog.loadState.postValue(AiImageLoadState.Failed)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentItemChooseAiImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the coroutine, unregisters the forever observer and stops the timer, so no
        // callback touches the fragment after it leaves.
        mCurrentJob?.cancel()
        mLiveData?.removeObserver(stateObserver)
        removeProgressTimer()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = GridLayoutManager(requireContext(), ITEM_COUNT)

        // With no animator, the full-range rebinds from each timer tick do not run change
        // animations.
        binding.list.itemAnimator = null
        // 12 dp spacing between the three columns, with no spacing on the outer edges.
        binding.list.addItemDecoration(GridSpacingItemDecoration(ITEM_COUNT, ConvertUtils.dp2px(12f), false))

        binding.list.adapter = adapter
    }

    private val stateObserver = Observer<ImageGenerationState> { imageGenerationState ->
        when (imageGenerationState) {
            is ImageGenerationState.Waiting -> {
                setMState(AiImageLoadState.Waiting(imageGenerationState.waitCount))
            }

            is ImageGenerationState.Running -> {
                // The timer starts only on entry into Loading, so repeated Running events do not
                // reset progress to 0.
                if (mState != AiImageLoadState.Loading) {
                    setProgressTimer()
                }
                setMState(AiImageLoadState.Loading)
            }

            is ImageGenerationState.Succeed -> {
                // Clearing first makes the list hold exactly the latest result.
                imageList.clear()
                imageList.addAll(imageGenerationState.list)
                setMState(AiImageLoadState.Finished)
                CreateAiChooseImageDialog.loadState.postValue(AiImageLoadState.Finished)
                removeProgressTimer()
            }

            is ImageGenerationState.Failed -> {
                setMState(AiImageLoadState.Failed)
                CreateAiChooseImageDialog.loadState.postValue(AiImageLoadState.Failed)
                removeProgressTimer()
            }

            is ImageGenerationState.Other -> {
                setMState(AiImageLoadState.Failed)
                CreateAiChooseImageDialog.loadState.postValue(AiImageLoadState.Failed)
                removeProgressTimer()
            }

            else -> {
                // nothing to do
            }
        }
    }

    val adapter: RecyclerView.Adapter<AiImageVH> = object : RecyclerView.Adapter<AiImageVH>() {
        // Always three cells, even before any image exists; positions without an image bind null.
        override fun getItemCount(): Int = ITEM_COUNT

        override fun onBindViewHolder(holder: AiImageVH, position: Int) {
            val item = imageList.getOrNull(position)
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiImageVH {
            val binding = ItemAiImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AiImageVH(binding)
        }
    }

    inner class AiImageVH(val b: ItemAiImageBinding) : RecyclerView.ViewHolder(b.root) {

        init {
             b.image.also {
                val layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams)
                // Gives every image cell the screen's own shape.
                layoutParams.dimensionRatio = getAspectRatio()
                it.layoutParams = layoutParams
            }

            b.checkbox.setOnClickListener {
                // Ignores taps on cells that have no image yet.
                val item = imageList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                // Tapping the selected image again clears the selection, with "" as the empty
                // value in both the dialog and the view model.
                if (item == AiCreationViewModel.instance.selectedAiImage) {
                    selectedIndex = -1
                    CreateAiChooseImageDialog.selectedImage.value = ""
                    AiCreationViewModel.instance.setSelectedAiImageValue("")
                } else {
                    selectedIndex = bindingAdapterPosition
                    CreateAiChooseImageDialog.selectedImage.value = item
                    AiCreationViewModel.instance.setSelectedAiImageValue(item)
                }
                VibrateUtils.vibrate(50)

                adapter.notifyItemRangeChanged(0, ITEM_COUNT)
            }

            b.image.clickNoRepeat {
                binding.list.mojito(R.id.image){
                    urls(imageList)
                    position(bindingAdapterPosition)
                    setIndicator(NumIndicator())
                }
            }
        }

        /**
         * Example: height 2340 and width 1080 give 2.1667 * 100 = 216.67, rounded to 217, then /
         * 100 gives 2.17, so the result is "1:2.17", which makes the height 2.17 times the width.
         */
        private fun getAspectRatio(): String {
            val screenHeight: Int = ScreenUtils.getAppScreenHeight()
            val screenWidth: Int = ScreenUtils.getAppScreenWidth()
            return "1:${(screenHeight.toFloat() / screenWidth * 100).roundToInt() / 100f}"
        }

        fun bind(url: String?) {

            when (mState) {
                is AiImageLoadState.Waiting -> {
                    b.groupLoading.visibility = View.VISIBLE
                    val waitCount = (mState as AiImageLoadState.Waiting).waitCount
                    if (waitCount <= 0) {
                        b.loadingProgress.text = ""
                    } else {
                        // Only the first positive count is kept, so later, smaller counts show
                        // progress against the first queue length.
                        if (waitTotal == -1)
                            waitTotal = waitCount
                        b.loadingProgress.text = b.image.context.getString(R.string.ai_generate_image_in_queue, waitCount, waitTotal)
                    }
                }

                is AiImageLoadState.Finished -> {
                    // In the Finished state, a cell with no image gets a null url, and Glide is
                    // still called with it.
                    b.groupLoading.visibility = View.INVISIBLE
                    Glide.with(b.image).load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.bg_ai_card_2_radius_14)
                        .into(b.image)
                }

                is AiImageLoadState.Loading -> {
                    b.groupLoading.visibility = View.VISIBLE
                    b.loadingProgress.text = "$currentProgress%"
                }

                else -> {
                    // no op
                }
            }

            // Selection is matched by position, so any rebind keeps the checkbox in step with
            // selectedIndex.
            b.checkbox.isSelected = bindingAdapterPosition == selectedIndex
        }
    }

    companion object {
        private const val ITEM_COUNT = 3
        private const val ESTIMATE_TIME = 60 * 1000L
        /**
         * 99 rather than 100, so the fake progress never claims completion before the Succeed
         * state arrives.
         */
        private const val MAX_PROGRESS_VALUE = 99
    }
}

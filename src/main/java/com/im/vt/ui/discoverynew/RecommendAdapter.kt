/*
 * Binds a feed of Circle.Blog posts into RecyclerView cards that show the author, an expandable
 * text body, like, comment and reward counts, a pay or subscribe price, and either a video cover
 * or one or more images. onCreateViewHolder inflates item_recommend and the ViewHolder caches its
 * child views. onBindViewHolder then fills them and sizes the media container through setViewScale
 * or setImgItemScale. Every tap goes out through itemClick or imgClick with the tapped view and
 * the bound position, so the caller tells actions apart by view. Expand and shrink states of the
 * text live in mPositionsAndStates, keyed by adapter position, and are restored on each bind.
 */
package com.im.vt.ui.discoverynew

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.component.view.ExpandableCharaTextView
import com.im.vt.R
import com.im.vt.db.VtUserCache
import com.im.vt.utils.AppUtil
import com.im.vt.utils.DateUtil
import com.im.vt.widget.PendantImageView
import com.im.vt.widget.likeanim.LikeButtonView
import com.im.vt.widget.ninegrid.NineGridImageView
import com.im.vt.widget.ninegrid.NineGridImageViewAdapter
import com.im.vt.widget.vlogvideo.VlogListPrepareVideoView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vt.common.proto.Circle
import xyz.doikki.videoplayer.util.PlayerUtils

/**
 * itemClick receives the tapped view and the adapter position. imgClick receives the tapped image
 * view, the position, the index of the tapped image and the image list it came from.
 */
class RecommendAdapter(
    val context: Context,
    var dataList: List<Circle.Blog> ,
    var itemClick: (View, Int) -> Unit,
    var imgClick: (ImageView, Int, Int,List<Circle.ImgInfo>) -> Unit

) : RecyclerView.Adapter<RecommendAdapter.ViewHolder>() ,
    ExpandableCharaTextView.OnExpandListener {

    /**
     * Width in pixels passed to the expandable text for layout. It stays 0 until the first bound
     * text view has been laid out, so the binds before that pass 0.
     */
    private var etvWidth = 0

    /** Callers also write the setter form. A new list drops the expand states; the same list grown by load-more keeps them. */
    @JvmName("setDataListKt") fun setDataList(list: List<Circle.Blog>) { if (list !== dataList) mPositionsAndStates.clear(); dataList = list }

    /**
     * Gives the image container a square shape when scale is true ("h,1:1" with a 0dp height, so
     * height follows width). When scale is false it wraps its content and the ratio is cleared.
     * The end margin is reset to 0 in both cases, undoing the margin setViewScale may have set on
     * a recycled view.
     */
    private fun setImgItemScale(view: View, scale: Boolean) {
        val cl = view.layoutParams as ConstraintLayout.LayoutParams
        cl.marginEnd = 0
        if (scale) {
            cl.height = 0
            cl.dimensionRatio = "h,1:1"
        } else {
            cl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cl.dimensionRatio = null
        }
        view.layoutParams = cl
    }

    /**
     * Sizes a container from the media's width/height ratio, with height set to 0 so the "h,"
     * ratio drives it. Missing sizes count as 0.75. Portrait or square media (ratio ≤ 1) gets a
     * 96dp end margin so it does not fill the row. The ratio is then clamped to 0.75..16/9.
     * Examples: 4000x1000 gives 4.0, no margin, clamped to "h,1.7777778:1". 1080x1920 gives
     * 0.5625, 96dp margin, clamped to "h,0.75:1". A null info falls back to "h,16:9".
     */
    private fun setViewScale(view: View, info: Circle.ImgInfo?) {
        val cl = view.layoutParams as ConstraintLayout.LayoutParams
        cl.height = 0
        if (info != null) {
            var ratio = if (info.width == 0 || info.height == 0) {
                0.75f
            } else {
                info.width.toFloat() / info.height.toFloat()
            }
            if (ratio > 1) {
                //高比例比宽比例小
                cl.marginEnd = 0
            } else {
                cl.marginEnd = QMUIDisplayHelper.dp2px(96)
            }
            ratio = if (ratio >= (16f / 9f)) {
                16f / 9f
            } else if (ratio < 0.75f) {
                //3/4的方形
                0.75f
            } else {
                ratio
            }
            cl.dimensionRatio = "h,$ratio:1"
        } else {
            cl.dimensionRatio = "h,16:9"
        }
        view.layoutParams = cl
    }


    /**
     * Maps adapter position to the expand state last reported by the text view. A missing entry is
     * read as state 0 during bind.
     */
    private val mPositionsAndStates = SparseArray<Int>()

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The position comes from the tag that onBindViewHolder stores on the text view. A tag that is
     * null or not an Int is ignored, so no state is recorded.
     */
    override fun onExpand(view: ExpandableCharaTextView) {
        val position = view.tag
        if(position != null && position is Int){
            mPositionsAndStates.put(position,view.expandState)
        }
    }

    /**
     * Same lookup as onExpand, so both directions overwrite the stored state for that position.
     */
    override fun onShrink(view: ExpandableCharaTextView) {
        val position = view.tag
        if(position != null && position is Int){
            mPositionsAndStates.put(position,view.expandState)
        }
    }

    /**
     * Every visibility, text and listener is set on both branches of each case, because holders
     * are recycled and would otherwise keep values from an earlier post.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        holder.ivAvatar.loadAvatar(item.contactInfo.avatar)
        holder.ivAvatar.setPendantUrl(item.contactInfo.pendant)
        holder.tvAuthor.text = AppUtil.getNickName(item.contactInfo.remark,item.contactInfo.lastName)
        // The width is read after layout via post. The current bind has already used the old value
        // by then; only later binds get the measured width.
        if(etvWidth == 0) {
            holder.tvContent.post {
                etvWidth = holder.tvContent.width
            }
        }
        // The tag links expand and shrink callbacks back to this position's entry in
        // mPositionsAndStates.
        holder.tvContent.tag = position
        holder.tvContent.setExpandListener(this)
        val state = mPositionsAndStates[position]
        holder.tvContent.updateForRecyclerView(
            item.content,
            etvWidth, state ?: 0
        )
        holder.tvContent.visibility = if (item.content.isNotBlank()) View.VISIBLE else View.GONE
        holder.tvTime.text = DateUtil.getTimeFormatTextNoMillis(item.publishTime)
        holder.tvLikeNum.text = VlogUtil.likeQuantityStr(item)
        holder.tvLikeNum.setTextColor(
            context.getColor(
                if (item.like) R.color.colorAccent
                else R.color.textRecommendGray
            )
        )
        holder.tvComment.text = VlogUtil.commentQuantityStr(item)
        holder.btnLike.isChecked = item.like
        holder.llReward.visibility = if (item.reward) View.VISIBLE else View.GONE
        // Own posts hide the follow button and the report menu. Locked posts also hide the follow
        // button.
        val isSelf = item.contactInfo.identifier == VtUserCache.getInstance().getIdentifier()
        val showLock = VlogUtil.showLock(item)
        holder.btnPay.visibility = if (showLock) View.VISIBLE else View.GONE

        if (isSelf || showLock) {
            holder.tvFollow.visibility = View.GONE
        } else {
            //展示不同关注
            holder.tvFollow.visibility = View.VISIBLE
            // The followed style sets FILL to undo the FILL_AND_STROKE bold effect that the
            // unfollowed style may have left on a recycled view's paint.
            if (item.contactInfo.follow) {
                holder.tvFollow.setBackgroundResource(R.drawable.bg_click_list_followed)
                holder.tvFollow.setTextColor(Color.parseColor("#D3D3D3"))
                holder.tvFollow.paint.style = Paint.Style.FILL
                holder.tvFollow.text = context.getString(R.string.discover_followed)
                val leftDrawable = context.resources.getDrawable(R.drawable.icon_recommend_followed)
                holder.tvFollow.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
            } else {
                holder.tvFollow.setBackgroundResource(R.drawable.bg_click_list_unlock_line)
                holder.tvFollow.setTextColor(context.getColor(R.color.colorYellow))
                holder.tvFollow.text = context.getString(R.string.discover_follow)
                holder.tvFollow.paint.strokeWidth = 1.1f
                holder.tvFollow.paint.style = Paint.Style.FILL_AND_STROKE
                val leftDrawable = context.resources.getDrawable(R.drawable.icon_recommend_follow_add)
                holder.tvFollow.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
            }
        }
        //举报
        if(isSelf){
            holder.ivFeedback.visibility = View.GONE
        }else{
            holder.ivFeedback.visibility = View.VISIBLE
        }
        //订阅
        if (VlogUtil.needSubscribe(item)) {
            val option = VlogUtil.getMinSubscribeOption(item)
            holder.tvPay.text = context.getString(R.string.subscribe)

            holder.tvPayPrice.text =
                "${option.currencyInfo.symbol}${option.amount}"

            holder.tvCycle.text = "/${VlogUtil.getSubscribeDurationDesc(option.duration)}"
            holder.tvCycle.visibility = View.VISIBLE
        } else {
            holder.tvPay.text = context.getString(R.string.str_unlock_blog)
            holder.tvPayPrice.text =
                "${AppUtil.getCurrencySymbol(item.currency)}${item.buyAmount}"
            holder.tvCycle.visibility = View.GONE
        }

        // Video posts show the cover frame and hide the image container. The lock overlay and the
        // play button are mutually exclusive through showLock.
        if (item.video) {
            holder.vgVideoContainer.visibility = View.VISIBLE
            holder.vgImgContainer.visibility = View.GONE
            setViewScale(holder.vgVideoContainer, item.coverInfo)

            holder.vgVideoLock.visibility = if (showLock) View.VISIBLE else View.GONE
            // resourceSize is formatted as a playback duration here. The image branch shows the
            // same field as a plain number.
            holder.tvVideoLockDesc.text = PlayerUtils.stringForTime(item.resourceSize.toInt())
            Glide.with(context).load(item.coverInfo.url).placeholder(R.color.black)
                .error(R.mipmap.ic_img_error)
                .into(holder.ivVideoThumb)
            holder.ivVideoPlayBtn.visibility = if (showLock) View.GONE else View.VISIBLE


            holder.prepareView.clickNoRepeat {
                itemClick.invoke(it,position)
            }
            holder.vgVideoLock.clickNoRepeat {
                itemClick.invoke(it,position)
            }
            // Clears any images a recycled holder's grid still holds from an earlier image post.
            holder.ivPlayImg.setImagesData(emptyList())
        } else {
            holder.vgImgContainer.visibility = View.VISIBLE
            holder.vgVideoContainer.visibility = View.GONE
            // Locked image posts always get a square container for the cover. Unlocked single
            // images follow their own aspect ratio. Unlocked multi-image grids wrap their content.
            if (showLock) {
                setImgItemScale(holder.vgImgContainer, true)

            } else {
                // imgInfoCount == 1 guarantees first() has an element to return.
                if (item.imgInfoCount == 1) {
                    setViewScale(holder.vgImgContainer, item.imgInfoList.first())
                } else {
                    setImgItemScale(holder.vgImgContainer, false)
                }
            }
            val single = item.imgInfoCount == 1
            if (showLock) {
                holder.vgImgLock.visibility = View.VISIBLE
                holder.ivSignalImg.visibility = View.GONE
                holder.ivPlayImg.visibility = View.GONE
                // A locked image post shows only the cover image. The grid is emptied and the
                // single image hidden, and tapping the lock overlay goes to itemClick.
                Glide.with(context).load(item.coverInfo.url).placeholder(R.color.black)
                    .error(R.mipmap.ic_img_error)
                    .into(holder.ivImgCover)
                holder.tvImgLockDesc.text = item.resourceSize.toString()
                holder.vgImgLock.clickNoRepeat {
                    itemClick.invoke(it,position)
                }

                holder.ivPlayImg.setImagesData(emptyList())
            } else {
                holder.vgImgLock.visibility = View.GONE
                if (single) {
                    holder.ivSignalImg.visibility = View.VISIBLE
                    holder.ivPlayImg.visibility = View.GONE
                    val info = item.imgInfoList.first()
                    Glide.with(context).load(info.url).placeholder(R.color.black)
                        .error(R.mipmap.ic_img_error)
                        .into(holder.ivSignalImg)

                    holder.ivPlayImg.setImagesData(emptyList())
                    holder.ivSignalImg.clickNoRepeat {
                        // A single image is reported as index 0 of the post's full image list.
                        imgClick.invoke(holder.ivSignalImg,position,0,item.imgInfoList)
                    }
                } else {
                    holder.ivSignalImg.visibility = View.GONE
                    holder.ivPlayImg.visibility = View.VISIBLE
                    Glide.with(context).load(0).into(holder.ivSignalImg)
                    holder.ivPlayImg.setImagesData(if (showLock) emptyList() else item.imgInfoList)
                    // The grid reports the index and list of the tapped cell, which imgClick
                    // receives unchanged.
                    holder.ivPlayImg.setItemImageClickListener { context, imageView, index, list ->
                        imgClick.invoke(imageView,position,index,list)
                    }
                }
                // Drops a lock click listener left from an earlier locked post, since the overlay
                // is hidden here.
                holder.vgImgLock.setOnClickListener(null)
            }
        }
        // Kept so that code holding the ViewHolder, reached through itemView.tag, can read the
        // position it was last bound to.
        holder.mPosition = position
        // Each listener captures the position of this bind. Rebinding replaces it, so a recycled
        // view never reports an older position.
        holder.vgPlayVideo.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //整个item的点击
        holder.rootView.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //顶部用户头像
        holder.ivAvatar.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //顶部用户名
        holder.tvAuthor.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //顶部关注
        holder.tvFollow.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //顶部菜单
        holder.ivFeedback.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //评论
        holder.tvComment.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //打赏
        holder.llReward.clickNoRepeat {
            itemClick.invoke(it,position)
        }
        //解锁
        holder.btnPay.clickNoRepeat {
            itemClick.invoke(it,position)
        }

        //点赞
        holder.btnLike.setOnViewCheckedListener {
            itemClick.invoke(holder.btnLike,position)
        }
        holder.tvLikeNum.clickNoRepeat {
            holder.btnLike.toggleChecked()
            itemClick.invoke(holder.btnLike,position)
        }
        holder.vgLike.clickNoRepeat {
            holder.btnLike.toggleChecked()
            itemClick.invoke(holder.btnLike,position)
        }
        holder.vgShare.clickNoRepeat {
            itemClick.invoke(holder.vgShare,position)
        }
    }
    /**
     * Looks up all child views once at creation. The video thumbnail and play button are searched
     * inside prepareView rather than the whole item.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mPosition: Int = 0
        var rootView: View = itemView.findViewById(R.id.root_view)
        var ivAvatar: PendantImageView = itemView.findViewById(R.id.iv_avatar)
        var tvAuthor: TextView = itemView.findViewById(R.id.tv_author)
        var tvFollow: TextView = itemView.findViewById(R.id.tv_follow)
        var ivFeedback: ImageView = itemView.findViewById(R.id.iv_feedback)
        var tvContent: ExpandableCharaTextView = itemView.findViewById(R.id.tv_content)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var vgLike: ViewGroup = itemView.findViewById(R.id.vg_like)
        var btnLike: LikeButtonView = itemView.findViewById(R.id.btn_like)
        var tvLikeNum: TextView = itemView.findViewById(R.id.tv_like_num)
        var vgShare: ViewGroup = itemView.findViewById(R.id.vg_share)
        var tvComment: TextView = itemView.findViewById(R.id.tv_comment)
        var llReward: View = itemView.findViewById(R.id.ll_reward)
        var vgImgContainer: ViewGroup = itemView.findViewById(R.id.vg_img_container)
        var vgImgLock: ViewGroup = itemView.findViewById(R.id.vg_img_lock)
        var tvImgLockDesc: TextView = itemView.findViewById(R.id.tv_img_lock_desc)
        var vgContentContainer: ViewGroup = itemView.findViewById(R.id.content_container)
        var vgVideoContainer: ViewGroup = itemView.findViewById(R.id.vg_video_container)
        var ivImgCover: ImageView = itemView.findViewById(R.id.iv_img_cover)
        var vgVideoLock: ViewGroup = itemView.findViewById(R.id.vg_video_lock)
        var tvVideoLockDesc: TextView = itemView.findViewById(R.id.tv_video_lock_desc)
        var btnPay: View = itemView.findViewById(R.id.btn_pay)
        var tvPay: TextView = itemView.findViewById(R.id.tv_pay)
        var tvPayPrice: TextView = itemView.findViewById(R.id.tv_price)
        var tvCycle: TextView = itemView.findViewById(R.id.tv_cycle)

        var vgPlayVideo: FrameLayout = itemView.findViewById(R.id.vg_play_video)
        var prepareView: VlogListPrepareVideoView = itemView.findViewById(R.id.prepare_view)
        var ivVideoThumb: ImageView = prepareView.findViewById(R.id.iv_thumb)
        var ivVideoPlayBtn: ImageView = prepareView.findViewById(R.id.play_btn)
        var ivSignalImg: ImageView = itemView.findViewById(R.id.iv_signal_img)
        var ivPlayImg: NineGridImageView<Circle.ImgInfo> = itemView.findViewById(R.id.iv_imgs)

        init {
            // Lets code that only has the item view get back to this holder.
            itemView.tag = this
            ivPlayImg.setAdapter(object : NineGridImageViewAdapter<Circle.ImgInfo>() {
                override fun onDisplayImage(
                    context: Context?,
                    imageView: ImageView,
                    t: Circle.ImgInfo
                ) {
                    // The grid's context is cast to Activity so image loads are skipped once that
                    // activity is destroyed. Glide rejects requests made with a destroyed
                    // Activity.
                    context?.let {
                        val realContext = context as Activity
                        if (!realContext.isDestroyed) {
                            Glide.with(realContext).asBitmap().load(t.url)
                                .error(R.mipmap.ic_img_error)
                                .into(imageView)
                        }
                    }
                }

            })
        }
    }

    /**
     * The view is inflated with attachToRoot false, because RecyclerView adds item views to the
     * parent itself. viewType is not used, so every row has the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendAdapter.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recommend, parent, false)
        return ViewHolder(view)
    }


}

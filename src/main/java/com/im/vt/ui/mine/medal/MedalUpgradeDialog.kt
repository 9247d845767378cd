/*
 * Shows a full-screen dialog announcing a newly obtained or upgraded medal. onCreate builds the
 * name and level text with two size spans, chooses the title from the level, paints gradient
 * shaders on both texts, loads the medal image and wires the two clicks. Tapping the medal spins
 * it with a 3D rotation. The isAnimate flag, driven by the animation listener, blocks a new spin
 * while one is running. The light button opens MedalActivity unless the dialog already sits over
 * it, then dismisses.
 */
package com.im.vt.ui.mine.medal

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.im.vt.R
import com.im.vt.databinding.DialogMedalUpgradeBinding
import com.im.vt.model.entity.VBadgeUpgradeInfoMsg
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.widget.rotate3d.Rotate3DAnimation
import com.vt.common.proto.BlockchainLuckMoney

class MedalUpgradeDialog(val activity: Activity, val upgradeInfo: VBadgeUpgradeInfoMsg) : Dialog(activity, R.style.FullScreenDialog) {

    /**
     * This is true only between the animation's start and end callbacks.
     */
    private var isAnimate = false
    private var rotationAnim: Animation? = null
    private fun startAnimation(view: View) {
        // The medal turns a full 360 degrees in 800 ms, and the linear interpolator keeps the
        // speed constant.
        rotationAnim = Rotate3DAnimation(0f, 360f).apply {
            duration = 800
        }
        rotationAnim?.fillAfter = true
        rotationAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isAnimate = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                isAnimate = false
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        rotationAnim?.interpolator = LinearInterpolator()
        view.startAnimation(rotationAnim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogMedalUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(activity, this, false)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
        val name = upgradeInfo.name + " "
        // Only the two listed upgrade types get Lv.2 and Lv.3. Every other value falls through to
        // Lv.1.
        val level = when (upgradeInfo.typeEnum) {
            BlockchainLuckMoney.VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_LEVEL_TWO -> "Lv.2"
            BlockchainLuckMoney.VbadgeUpgradeType.VBADGE_UPGRADE_SKILL_LEVEL_THREE -> "Lv.3"
            else -> "Lv.1"
        }
        // For a name of "Star", name is "Star " with length 5, so the full text is "Star Lv.2".
        val spannableString = SpannableString(name + level)
        val s1 = AbsoluteSizeSpan(24, true)
        // The range 0 to 4 covers "Star" at 24dp and leaves the space unsized. The next span, 5 to
        // 9, covers "Lv.2" at 16dp.
        spannableString.setSpan(s1, 0, name.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val s2 = AbsoluteSizeSpan(16, true)
        spannableString.setSpan(s2, name.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvInfo.text = spannableString

        // Lv.1 is treated as a first obtain. Any higher level gets the upgrade title.
        binding.tvUpgradeTitle.setText(if (level == "Lv.1") R.string.str_medal_obtain else R.string.str_medal_upgrade)

        // The gradient width is estimated as the paint's text size times the character count. For
        // example, 40px and 9 characters give 360px, and REPEAT tiles the gradient beyond that.
        var shader: LinearGradient = LinearGradient(
            0F,
            0F,
            binding.tvInfo.paint.textSize * binding.tvInfo.text.length,
            0F,
            Color.parseColor("#CB8863"),
            Color.parseColor("#EECFBC"),
            Shader.TileMode.REPEAT
        )
        binding.tvInfo.paint.shader = shader

        // A separate shader instance is built so each paint holds its own. Its width is also taken
        // from tvInfo.
        shader = LinearGradient(
            0F,
            0F,
            binding.tvInfo.paint.textSize * binding.tvInfo.text.length,
            0F,
            Color.parseColor("#CB8863"),
            Color.parseColor("#EECFBC"),
            Shader.TileMode.REPEAT
        )
        binding.tvUpgradeTitle.paint.shader = shader

        binding.btnLight.clickNoRepeat {
            // This avoids stacking a second MedalActivity when the dialog is already shown over
            // one.
            if (activity !is MedalActivity) {
                MedalActivity.startActivity(activity, null)
            }
            dismiss()
        }

        // If the image fails to load, a flat colour drawable is shown instead.
        Glide.with(activity).load(upgradeInfo.img)
            .error(ColorDrawable(activity.resources.getColor(R.color.color_A5A5A5)))
            .into(binding.ivMedal)

        binding.ivMedal.clickNoRepeat {
            // Taps during a spin are ignored, so a running rotation is never restarted midway.
            if (!isAnimate) {
                startAnimation(binding.ivMedal)
            }
        }
    }
}

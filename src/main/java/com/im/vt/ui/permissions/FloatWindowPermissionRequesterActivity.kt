/*
 * Explains the draw-over-other-apps permission with a pager of three images that advances by
 * itself every three seconds, while a radio group follows the current page. The OK button opens
 * the system permission page through XXPermissions. When that page reports a grant, the screen
 * launches an Intent from the next_intent extra, if there is one, and then closes. Cancel only
 * closes it.
 */
package com.im.vt.ui.permissions

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.im.vt.R
import com.im.vt.databinding.ActivityFloatWindowPermissionRequesterBinding
import com.im.vt.databinding.ImagePagerBinding
import com.im.vt.ui.discoverynew.clickNoRepeat
import com.im.vt.ui.view.ViewBindingHolder

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FloatWindowPermissionRequesterActivity : AppCompatActivity() {
    private val binding by lazy { ActivityFloatWindowPermissionRequesterBinding.inflate(layoutInflater) }

    private val pics = arrayOf(
        R.mipmap.img_float_permission_1,
        R.mipmap.img_float_permission_2,
        R.mipmap.img_float_permission_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewPager.adapter = object : RecyclerView.Adapter<ViewBindingHolder<ImagePagerBinding>>() {
            override fun getItemCount() = pics.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewBindingHolder(
                ImagePagerBinding.inflate(layoutInflater, parent, false)
            )
            override fun onBindViewHolder(
                holder: ViewBindingHolder<ImagePagerBinding>,
                position: Int
            ) {
                holder.binding.image.setImageResource(pics[position])
            }
        }

        // Checks the radio button at the same index as the page, so the radio group needs at least
        // as many RadioButton children as pics has entries, or the cast fails.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (binding.radioGroup.getChildAt(position) as RadioButton).isChecked = true
            }
        })

        binding.btnOk.clickNoRepeat {
            XXPermissions.startPermissionActivity(this, Manifest.permission.SYSTEM_ALERT_WINDOW, object : OnPermissionPageCallback {
                override fun onGranted() {
                    // The extra is read as a Parcelable and launched only if it is an Intent; when
                    // the extra is missing or of another type, the screen just finishes.
                    intent.getParcelableExtra<Parcelable>("next_intent")?.let {
                        if (it is Intent) {
                            startActivity(it)
                        }
                    }
                    finish()
                }

                // A denial leaves the screen open.
                override fun onDenied() {
                }

            })
        }

        binding.btnCancel.clickNoRepeat {
            finish()
        }
        // The loop runs in lifecycleScope, so it ends with the activity. The modulo wraps from the
        // last page to the first: from page 2, 2 + 1 = 3 and 3 % 3 = 0.
        lifecycleScope.launch {
            while (isActive) {
                delay(3000)
                binding.viewPager.currentItem = (binding.viewPager.currentItem + 1) % pics.size
            }
        }
    }

}

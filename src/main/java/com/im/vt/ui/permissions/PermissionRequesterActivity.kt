/*
 * Asks for media or storage access plus microphone access, with the set chosen by Android version.
 * Once access is granted, it launches a follow-up Intent from the next_intent extra and closes.
 */
package com.im.vt.ui.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.hjq.permissions.XXPermissions
import com.im.vt.databinding.ActivityPermissionRequesterBinding
import com.im.vt.ui.discoverynew.clickNoRepeat

class PermissionRequesterActivity : Activity() {
    private val binding by lazy { ActivityPermissionRequesterBinding.inflate(layoutInflater) }
    companion object {
        /**
         * Built again on each read. From API 33 (TIRAMISU), the three READ_MEDIA permissions
         * replace the external storage pair, and RECORD_AUDIO is in both sets.
         */
        val permissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.RECORD_AUDIO,
            ) else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
            )
    }

    /**
     * Both grant paths in onCreate use this. A missing or non-Intent extra only finishes the
     * activity.
     */
    internal fun onPermissionGranted() {
        intent.getParcelableExtra<Parcelable>("next_intent")?.let {
            if (it is Intent) {
                startActivity(it)
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnOk.clickNoRepeat {
            // When XXPermissions reports a permanent denial, the user is sent to the permission
            // settings page instead of seeing a request dialog.
            if (XXPermissions.isPermanentDenied(this, permissions)) {
                XXPermissions.startPermissionActivity(this, permissions) {
                    onPermissionGranted()
                }
            } else {
                XXPermissions.with(this)
                    .permission(permissions)
                    .request { _, all ->
                        if (all) {
                            onPermissionGranted()
                        }
                    }
            }
        }
        binding.btnCancel.clickNoRepeat {
            finish()
        }
    }

}

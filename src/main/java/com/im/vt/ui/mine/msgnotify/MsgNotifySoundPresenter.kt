/*
 * Lists the asset files under the view's folder and marks the saved one as selected. A tap saves
 * that name to the notify or calling setting and plays it. Only one MediaPlayer is held at a time:
 * each new play releases the previous one, pausing stops it, and destroying the view releases it.
 */
package com.im.vt.ui.mine.msgnotify

import android.media.AudioManager
import android.media.MediaPlayer
import com.framework.mvp.expansion.list.NavigationListActivityPresenter
import com.im.vt.app.config.AppConfig
import java.io.IOException

class MsgNotifySoundPresenter : NavigationListActivityPresenter<MsgNotifySoundActivity, String>() {
    /**
     * Read once when the view is created and used only to find the initial selection.
     */
    private lateinit var currSound: String
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreateView(view: MsgNotifySoundActivity) {
        super.onCreateView(view)
        currSound = if (view.soundType == "sound/notify/") AppConfig.getAppSoundNotify() else AppConfig.getAppSoundCalling()
        adapter.setChoiceMode(1)

        adapter.setOnItemClickListener { position ->
            val sound = getAdapter().allData[position]
            if (view.soundType == "sound/notify/") AppConfig.setAppSoundNotify(sound) else AppConfig.setAppSoundCalling(sound)
            playSound(sound)
        }
        loadDatas()
    }


    private fun loadDatas() {
        // An error or a null listing gives an empty list instead of failing.
        val soundNames = try {
            view.assets.list(view.soundType)?.asList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        // If no name matches, position stays 0, so the first row is marked (0 is passed even for
        // an empty list).
        var position = 0
        soundNames.forEachIndexed { index, it ->
            if (it == currSound) {
                position = index
            }
        }
        adapter.clear()
        adapter.removeAllHeader()
        adapter.addAll(soundNames)
        adapter.setSelectPositon(position)
    }


    /**
     * Plays looping on the notification stream. The offset and length are passed because an asset
     * descriptor covers only a slice of the packed file.
     */
    private fun playSound(fileName: String) {
        mediaPlayer?.run {
            release()
            mediaPlayer = null
        }
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.isLooping = true
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
            // The descriptor is closed once the data source is set. Only an IOException is caught.
            view.assets.openFd(view.soundType + fileName).use { descriptor ->
                //设置数据源
                mediaPlayer?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        mediaPlayer?.run {
            release()
            mediaPlayer = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the player without releasing it. The next play releases it before creating a new
        // one.
        mediaPlayer?.stop()
        super.onPause()
    }
}

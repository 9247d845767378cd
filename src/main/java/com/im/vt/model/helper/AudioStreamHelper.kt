/*
 * Buffers AI voice audio in memory as numbered chunks per message label, with a read cursor and a
 * playback state per label. Callers add chunks by index, read them back in index order, and track
 * progress with setCursor and getCursor; getOrderlyMax tells how many chunks starting at 1 have
 * arrived without a gap. init hooks the AudioTrackUtil monitor: when a label ends, its buffers are
 * dropped and all states cleared, the stored PlayVoice is refreshed or cleared, and every callback
 * is forwarded as "ai_voice_stream".
 */
package com.im.vt.model.helper

import com.common.util.AudioStream
import com.common.util.AudioTrackUtil
import com.common.util.event.EventBusUtil
import com.im.vt.model.DataHelper
import com.im.vt.model.entity.PlayState
import com.im.vt.model.entity.PlayVoice
import com.im.vt.utils.AppUtil

// msgId:AudioStream{id:AudioStream}
// msgId:cursor:flag
// msgId:state
object AudioStreamHelper {
    /**
     * Label to (chunk index to AudioStream); chunks may be added in any order.
     */
    private val streamMap = mutableMapOf<String, MutableMap<Int, AudioStream>>()
    /**
     * Read position per label; getCursor returns 0 for a label without one.
     */
    private val cursorMap = mutableMapOf<String, Int>()
    private val stateMap = mutableMapOf<String, StreamState>()

    fun init() {
        AudioTrackUtil.getMonitor { label, audioData, isEnd ->
            if (isEnd) {
                remove(label)
                // The end of any label clears the states of every label, not just this one.
                stateMap.clear()
            }
            //非播放中的语音播放完毕更新状态
            val playVoice = DataHelper.getPlayVoice()
            // Only a callback for the stored PlayVoice's message matters; an end or a None state
            // clears it, otherwise it is rewritten as Playing with the current time, renewing the
            // timestamp that voice timeout recovery measures from.
            if (playVoice.msgId == label) {
                if (isEnd || playVoice.state == PlayState.None) {
                    DataHelper.clearPlayVoice()
                } else {
                    val pv = PlayVoice(
                        playVoice.conversionId,
                        label,
                        AppUtil.getTimeForMM(),
                        PlayState.Playing
                    )
                    DataHelper.setPlayVoice(pv)
                }
            }

            EventBusUtil.post("ai_voice_stream", label, audioData, isEnd)
        }
    }

    @JvmStatic
    fun clear() {
        streamMap.clear()
        cursorMap.clear()
        stateMap.clear()
    }

    @JvmStatic
    fun add(label: String, index: Int, data: ByteArray, isEnd: Boolean) {
        // A new label gets a fresh map; adding an existing index replaces that chunk.
        val origin = streamMap[label] ?: mutableMapOf()
        origin[index] = AudioStream(label, data, isEnd)
        streamMap[label] = origin
    }

    @JvmStatic
    fun get(label: String, index: Int): AudioStream? {
        val origin = streamMap[label] ?: return null
        return origin[index]
    }

    @JvmStatic
    fun get(label: String): List<AudioStream> {
        val origin = streamMap[label] ?: return listOf()
        // Sorting the keys returns chunks in index order, e.g. keys {3, 1, 2} yield 1, 2, 3; each
        // key comes from this map, so the lookup finds it.
        return origin.keys
            .sorted()
            .map {
                origin[it]!!
            }
    }

    @JvmStatic
    fun setCursor(label: String, index: Int) {
        cursorMap[label] = index
    }

    @JvmStatic
    fun getCursor(label: String): Int {
        return cursorMap[label] ?: 0
    }

    @JvmStatic
    fun removeStream(label: String) {
        // Unlike remove, this keeps the label's playback state.
        streamMap.remove(label)
        cursorMap.remove(label)
    }

    @JvmStatic
    fun remove(label: String) {
        streamMap.remove(label)
        cursorMap.remove(label)
        stateMap.remove(label)
    }

    @JvmStatic
    fun contains(label: String): Boolean {
        return streamMap.containsKey(label)
    }

    /**
     * 从1起连续的index的最大值
     */
    @JvmStatic
    fun getOrderlyMax(label: String): Int {
        // Counts contiguous indices from 1, e.g. keys {1, 2, 4} give 2 and {2, 3} give 0; the loop
        // stops at the map size because a gapless run from 1 can't be longer.
        val origin = streamMap[label] ?: return 0
        var max = 0
        for (index in 1..origin.size) {
            if (!origin.containsKey(index)) {
                break
            }
            max++
        }
        return max
    }

    // 语音播放状态
    @JvmStatic
    fun setAllState(state: StreamState) {
        // Only labels that already have a state are changed; no new entries are added.
        stateMap.keys.forEach {
            stateMap[it] = state
        }
    }

    @JvmStatic
    fun setState(label: String, state: StreamState) {
        stateMap[label] = state
    }

    @JvmStatic
    fun getState(label: String): StreamState {
        return stateMap[label] ?: StreamState.None
    }

    @JvmStatic
    fun removeState(label: String) {
        stateMap.remove(label)
    }

}

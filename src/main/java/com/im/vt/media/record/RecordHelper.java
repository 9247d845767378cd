/*
 * Captures mono 16-bit PCM at 44.1 kHz with AudioRecord, encodes it to AAC-LC with MediaCodec and
 * writes each encoded frame behind a 7-byte ADTS header into a timestamped .aac file. start
 * creates the file and an AudioRecordThread. Its startLive builds the recorder and encoder on the
 * calling thread, then runs the capture loop on the new thread; stop only changes the volatile
 * state that the loop polls. Each PCM buffer is also copied to notifyData, which runs an FFT on
 * the UI thread for the VisualizeCallback. STOP drains the encoder before finishing, CANCEL skips
 * the drain, and listeners are called through UIHandler.run.
 */
package com.im.vt.media.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.common.util.UIHandler;
import com.im.vt.app.config.AppConfig;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.fft.FftFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordHelper {
    private static final String TAG = RecordHelper.class.getSimpleName();

    /*媒体格式*/
    private static final String MEDIA_FORMAT = MediaFormat.MIMETYPE_AUDIO_AAC;
    /*采样率*/
    private static final int SAMPLE_RATE = 44100;
    /*声道数*/
    private static final int CHANNEL_COUNT = 1;

    /*设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道*/
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    /*音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。*/
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

    private static final int RECORD_AUDIO_BUFFER_TIMES = 1;
    private static final int MIN_BUFFER_SIZE;

    static {
        // Twice the platform minimum; the same size is the AudioRecord buffer and each read, and
        // four times it is the encoder's maximum input size.
        MIN_BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT) * 2;
    }

    private RecordConfig currentConfig;
    private RecordStateListener recordStateListener;
    private RecordResultListener recordResultListener;
    private File audioSaveFile;
    private VisualizeCallback listener;

    /**
     * Volatile because stop writes it from the caller's thread while the recording thread polls
     * it; it starts IDLE and startLive moves it to RECORDING.
     */
    private volatile RecordState state = RecordState.IDLE;


    /**
     * 设置 可视化数据监听器
     * 我们将 fft 后 len/2+1 的数据回调出去
     *
     * @param listener  监听回调
     */
    public void setListener(VisualizeCallback listener) {
        this.listener = listener;
    }

    /* ------------------------ 可视化数据 ------------------------------------------ */

    private final FftFactory haloFftFactory = new FftFactory(FftFactory.Level.Maximal);
    private final int VISUAL_COUNT = 30;
    private AudioRecordThread audioRecordThread;

    /*分频段取最大值*/
    private float getMax(byte[] data, int index) {
        // 将数据划分为 VISUAL_COUNT 份
        int div = data.length / VISUAL_COUNT;
        // Splits data into VISUAL_COUNT equal slices and returns the largest signed byte in slice
        // index, never less than 0. Example: 100 bytes give div 3, so index 2 covers bytes 6 to 8;
        // bytes past 30 * div are never examined.
        int start = div * index;
        int end = div * (index + 1);
        float max = 0;
        for (int i = start; i < end; i++) {
            byte value = data[i];
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    // 平滑算法
    private float weight(float[] originalData, int index) {
        float[] per = {1.0f, 2.5f, 4.0f, 5.0f, 4.0f, 2.5f, 1.0f};
        float data = 0;
        for (int i = 0; i < 7; i++) {
            if (index > 27) {
                data = per[i] * originalData[i + index - 3];
            } else if (index > 3) {
                data = per[i] * originalData[i + index - 3];
            } else if (index < 3) {
                data = per[i] * originalData[i + index];
            }
        }
        return data / 5.0f;
    }

    /* ---------------------- 文件等回调相关 ---------------------------------- */
    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    /**
     * Builds record_tmp_ plus a second-resolution timestamp plus .aac, appended straight to the
     * record path with no separator added here. Two starts in the same second share the name, and
     * FileOutputStream then truncates the earlier file.
     */
    private String getTempAudioFilePath() {
        String fileName = AppConfig.getCommRecordPath();
        boolean createFile = FileUtils.createOrExistsDir(fileName);
        if (!createFile) {
            // A failed directory is only logged; opening the stream in startLive then fails and is
            // reported through notifyError.
            Log.e(TAG, "文件夹创建失败：" + fileName);
        }
        String time = FileUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE));
        String tempFileName = String.format(Locale.getDefault(), "record_tmp_%s", time);
        return String.format(Locale.getDefault(), "%s%s.aac", fileName, tempFileName);
    }

    /**
     * Synchronized with stop. It does not check the current state: every call makes a new file and
     * a new recording thread.
     */
    public synchronized void start(RecordConfig config) {
        // 设置 recordConfig，创建一个空的 file 文件，用以存放编码后的音频
        currentConfig = config;
        String audioPath = getTempAudioFilePath();
        audioSaveFile = new File(audioPath);
        if (!audioSaveFile.exists()) {
            try {
                // A failure here is only printed; startLive reports an error if the stream cannot
                // be opened.
                audioSaveFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 启动录制线程
        audioRecordThread = new AudioRecordThread();
        audioRecordThread.startLive();
    }

    /**
     * Calls while IDLE only log. justRelease moves to CANCEL, which skips the end-of-stream drain
     * and leaves the final state at CANCEL, though the file written so far still reaches the
     * result listener unless a read or write failed. Otherwise STOP drains the encoder.
     */
    public synchronized void stop(boolean justRelease) {
        if (state == RecordState.IDLE) {
            Log.e(TAG, String.format("状态异常当前状态： %s", state.name()));
            return;
        }
        if (justRelease) {
            state = RecordState.CANCEL;
            return;
        }
        state = RecordState.STOP;
    }

    /**
     * Runs on the UI thread with a clone, since the reader overwrites its buffer on the next read;
     * data must hold at least 20 bytes.
     */
    private void notifyData(final byte[] data) {
        UIHandler.run(() -> {
            // 在数据前后补零后做 fft
            byte[] copyData = new byte[data.length + 40];
            // Bytes 0 to 19 and 40 to 59 are zero, bytes 20 to 39 take data[0..19] and bytes from
            // 60 on take data[20..], so the result is 40 bytes longer than data.
            int index = 0;
            for (int i = 0; i < data.length + 40; i++) {
                if (i < 20) {
                    copyData[i] = 0;
                } else if (i < 40) {
                    copyData[i] = data[i - 20];
                } else if (i < 60) {
                    copyData[i] = 0;
                } else {
                    copyData[i] = data[i - 40];
                }
            }
            byte[] fft = haloFftFactory.makeFftData(copyData);
            if (fft == null) {
                return;
            }
            // Entry k is (fft[2k] * fft[2k+1])^0.35 for k from 0 to 29, so fft needs at least 60
            // bytes, and later entries stay 0. Example: bytes 8 and 2 give 16^0.35, about 2.64.
            float[] magnitudes = new float[fft.length / 2 + 1];
            for (int i = 0, position = 0; i < 60; i += 2, position++) {
                magnitudes[position] = (float) Math.pow(fft[i] * fft[i + 1], 0.35);
            }
            // Called without a null check, so setListener must be called before recording produces
            // data.
            listener.onFftDataCapture(magnitudes);
        });
    }

    /* ---------------------- 线程相关 ---------------------------------- */

    public class AudioRecordThread extends Thread {
        public FileOutputStream outputStream;
        public MediaCodec encoder;
        public MediaCodec.BufferInfo bufferInfo;
        private AudioRecord audioRecord;
        private int bufferSize;

        /**
         * All setup happens in startLive, not here.
         */
        @SuppressLint("MissingPermission")
        public AudioRecordThread() {
        }

        /*添加 ADTS 头（7 个字节，不含 CRC）*/
        private void addADTStoPacket(byte[] packet, int packetLen) {
            // packetLen counts the 7 header bytes too. Profile 2 is written as 1, index 4 stands
            // for 44100 Hz, and the 13-bit frame length is spread over bytes 3 to 5. Example:
            // packetLen 300 gives bytes 0xFF, 0xF9, 0x50, 0x40, 0x25, 0x9F, 0xFC.
            int profile = 2; 	// AAC LC
            int freqIdx = 4; 	// 44.1KHz
            int chanCfg = 1; 	// 单声道

            /* adts_fixed_header
             * syncword 0xFFF，MPEG 版本，layer，protection_absent，
             * profile，sampling_frequency_index，private_bit，channel_configuration，original_copy，home
             */
            // syncword 0xFFF (12bits)
            // MPEG version, 0 for MPEG-4, 1 for MPEG-2 (id,1bit)
            // Layer, always: '00'  (layer,2bits)
            // protection absent (protection_absent,1bit), 1 means no CRC
            packet[0] = (byte) 0xFF;
            packet[1] = (byte) 0xF9;
            packet[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2)); // profile,sampling_frequency_index,private_bit,channel_configuration
            packet[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));// channel_configuration,frame_length
            // variable_header
            /* ADTS 可变头
             * adts_buffer_fullness							: 0X7FF 说明是码率可变的码流；
             * number_of_raw_data_blocks_in_frame  : 0  说明当前帧有 1 个 AAC 原始数据块
             */
            packet[4] = (byte) ((packetLen & 0x7ff) >> 3);//frame_length
            packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);//frame_length,adts_buffer_fullness
            packet[6] = (byte) 0xFC;//adts_buffer_fullness,number_of_raw_data_blocks_in_frame
        }

        /**
         * Reads pcmBufLen / 2 little-endian samples, multiplies each by gain and clamps it to the
         * short range before writing it into retBuf, which needs at least as many bytes. Example:
         * 20000 with gain 2 becomes 32767. For any bitPerSample other than 16, retBuf is left
         * untouched; the result is 0 in both cases.
         */
        public int amplifyPCMData(byte[] pcmBuf, int pcmBufLen, byte[] retBuf, int bitPerSample, float gain) {
            if (16 == bitPerSample) {
                int numSamples = pcmBufLen / 2;//This value has to be an integer, since sample takes 2 bytes here. Modify if a bit different
                short[] samples = new short[numSamples];
                // to turn bytes to shorts as either big endian or little endian.
                ByteBuffer.wrap(pcmBuf).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                for (int v = 0; v < numSamples; v++) {
                    float curSample = samples[v];
                    curSample *= gain;
                    // cap sample
                    if (curSample < Short.MAX_VALUE && curSample > Short.MIN_VALUE) {
                        samples[v] = (short) curSample;
                    } else if (curSample > Short.MAX_VALUE) {
                        samples[v] = Short.MAX_VALUE;
                    } else if (curSample < Short.MIN_VALUE) {
                        samples[v] = Short.MIN_VALUE;
                    }
                }
                ByteBuffer.wrap(retBuf).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples);
                return 0;
            }
            return 0;
        }

        /**
         * Runs startPcmRecorder on this thread once startLive has called start.
         */
        @Override
        public void run() {
            super.run();
            // 使用 aac 编码
            startPcmRecorder();
        }

        /**
         * Runs on the caller's thread. It opens the file, creates the AudioRecord and a started
         * encoder, then starts this thread. On IOException the thread never starts, what was
         * created is released and the state listener is told of an error.
         */
        @SuppressLint("MissingPermission")
        public void startLive() {
            try {
                //创建流，写入文件
                outputStream = new FileOutputStream(audioSaveFile);
                // 采集
                audioRecord = new AudioRecord(
                        // 音频源
                        AUDIO_SOURCE,
                        // 采样率(Hz)
                        SAMPLE_RATE,
                        // 声道
                        CHANNEL_CONFIG,
                        // 量化位数
                        AUDIO_FORMAT,
                        // 缓存区最小字节
                        MIN_BUFFER_SIZE
                );

                // 创建音频编码参数
                MediaFormat audioFormatEnc = MediaFormat.createAudioFormat(
                        // 编码
                        MEDIA_FORMAT,
                        // 采样率
                        SAMPLE_RATE,
                        // 声道数
                        CHANNEL_COUNT
                );
                audioFormatEnc.setString(MediaFormat.KEY_MIME, MEDIA_FORMAT);
                // Requests input buffers four times the read size, so one full chunk fits.
                audioFormatEnc.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MIN_BUFFER_SIZE * 4);
                int bitRate = 96000;
                audioFormatEnc.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                audioFormatEnc.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // 创建编码器
                encoder = MediaCodec.createEncoderByType(MEDIA_FORMAT);
                encoder.configure(audioFormatEnc, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();
                // RECORDING is set before start() so the loop's first check passes on the new
                // thread.
                state = RecordState.RECORDING;
                start();
            } catch (IOException e) {
                e.printStackTrace();
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                notifyError();
            }
        }

        /**
         * Writes the encoded buffer to the file as one ADTS packet. On a write error the listener
         * is told and false is returned.
         */
        private boolean writeAdtsPacket(ByteBuffer buffer1) {
            // The payload, limit() bytes of the encoder buffer, is copied after the 7 header bytes
            // that outPacketSize already counts.
            int outPacketSize = buffer1.limit() + 7;
            byte[] outPacketBytes = new byte[outPacketSize];
            // 给编码出的aac裸流添加adts头字段，7是adts头字段的大小
            addADTStoPacket(outPacketBytes, outPacketSize);
            buffer1.get(outPacketBytes, 7, buffer1.limit());
            try {
                outputStream.write(outPacketBytes);
                outputStream.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                notifyError();
                return false;
            }
        }

        /**
         * Needs startLive to have created audioRecord, encoder and outputStream. Each pass reads
         * one chunk, queues it to the encoder without waiting and writes whatever output is ready,
         * so feeding and draining share this one thread.
         */
        private void startPcmRecorder() {
            notifyInit();
            Log.d(TAG, "开始录制 Pcm");
            audioRecord.startRecording();
            // Reused for every read, which is why notifyData receives a clone.
            byte[] buffer = new byte[MIN_BUFFER_SIZE];
            bufferInfo = new MediaCodec.BufferInfo();
            boolean failed = false;
            // Ends once stop() moves state to STOP or CANCEL, or a read or write fails.
            while (state == RecordState.RECORDING && !failed) {
                int len = audioRecord.read(buffer, 0, buffer.length);
                // Zero from read() is skipped; a negative error code ends the recording with an error.
                if (len < 0) {
                    failed = true;
                    notifyError();
                    break;
                }
                if (len == 0) {
                    continue;
                }
                // pcm 数据回调给可视化监听
                notifyData(buffer.clone());

                // 加入编码队列
                int index = encoder.dequeueInputBuffer(0);
                // With a zero timeout, a chunk that arrives while every input buffer is busy is
                // left out of the file, though it was already sent for visualization.
                if (index >= 0) {
                    ByteBuffer buffer1 = encoder.getInputBuffer(index);
                    ((Buffer) buffer1).clear();
                    buffer1.put(buffer, 0, len);
                    // Every buffer is queued with presentation time 0.
                    encoder.queueInputBuffer(index, 0, len, 0, 0);
                }
                // 将编码后的数据写入到文件中
                index = encoder.dequeueOutputBuffer(bufferInfo, 0);
                // A negative index ends the drain until the next read. Output still pending when
                // recording stops is written after the loop, unless it was cancelled.
                while (index >= 0 && state != RecordState.CANCEL && !failed) {
                    ByteBuffer buffer1 = encoder.getOutputBuffer(index);
                    // An output at index 0 with a 2-byte payload (9 bytes with the header) is
                    // taken as codec config and not written; any other output is written, and the
                    // buffer is released either way.
                    int outPacketSize = buffer1.limit() + 7;

                    // index为0表示是csd-0头部数据缓冲区，这里需要特殊处理下
                    if (index != 0 || outPacketSize != 9) {
                        failed = !writeAdtsPacket(buffer1);
                    }

                    encoder.releaseOutputBuffer(index, false);
                    index = encoder.dequeueOutputBuffer(bufferInfo, 0);
                }
            }

            // On a normal stop, queue end-of-stream and write out what the encoder still holds.
            if (state != RecordState.CANCEL && !failed) {
                // Waits for a free input buffer to queue the empty end-of-stream buffer.
                int index = encoder.dequeueInputBuffer(-1);
                encoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                while (!failed) {
                    // Waits without limit; negative status codes such as a format change are
                    // skipped by retrying.
                    index = encoder.dequeueOutputBuffer(bufferInfo, -1);
                    if (index < 0) {
                        continue;
                    }
                    ByteBuffer buffer1 = encoder.getOutputBuffer(index);
                    // Here config output is recognised by its flag rather than by index and size,
                    // and empty buffers are skipped.
                    if (bufferInfo.size > 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        failed = !writeAdtsPacket(buffer1);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    // The drain ends only on the end-of-stream output or a failed write.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }

            // The file is closed before capture and encoder are released, whether the recording
            // was stopped, cancelled or failed.
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                notifyError();
            }
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;

            encoder.stop();
            encoder.release();
            encoder = null;

            // A cancelled recording keeps CANCEL; a stop or a failure ends as FINISH.
            if (state != RecordState.CANCEL) {
                state = RecordState.FINISH;
            }
            // The state listener hears the final state in every case; the file reaches the result
            // listener only when no read or write failed, since those already reported an error.
            notifyState();
            if (!failed) {
                notifyFinish();
            }
        }

        /**
         * Same effect as stop(false), but without the IDLE check or the lock.
         */
        public void stopLive() {
            state = RecordState.STOP;
        }
    }

    private void notifyInit() {
        if (recordStateListener == null) {
            return;
        }
        UIHandler.run(() -> recordStateListener.onInit());
    }

    /**
     * On the UI thread it interrupts the recording thread and reports a fixed message; with no
     * state listener set, neither happens.
     */
    private void notifyError() {
        if (recordStateListener == null) {
            return;
        }
        UIHandler.run(() -> {
            audioRecordThread.interrupt();
            recordStateListener.onError("录音失败");
        });
    }

    /**
     * Interrupts audioRecordThread directly, then posts the file; the result listener is checked
     * inside the posted task.
     */
    private void notifyFinish() {
        Log.d(TAG, String.format("录音结束 file: %s", audioSaveFile.getAbsolutePath()));
        audioRecordThread.interrupt();
        UIHandler.run(() -> {
            if (recordResultListener != null) {
                recordResultListener.onResult(audioSaveFile);
            }
        });
    }


    /**
     * state is read when the task runs on the UI thread, not when it is posted.
     */
    private void notifyState() {
        if (recordStateListener == null) {
            return;
        }
        UIHandler.run(() -> {
            if (recordStateListener != null) {
                recordStateListener.onStateChange(state);
            }
        });
    }

    /*录制状态*/
    public enum RecordState {
        /**
         * 初始化 空闲 录音中 暂停 停止 结束 取消
         */
        INIT, IDLE, RECORDING, PAUSE, STOP, FINISH, CANCEL
    }
}

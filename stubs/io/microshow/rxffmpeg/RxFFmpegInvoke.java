// Stand-in for RxFFmpeg (native-only, not served): only the members this app calls. No ffmpeg
// engine exists here, so every command answers onError("ffmpeg not available").
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int runCommand(String[] command, IFFmpegListener listener) {
        if (listener != null) {
            listener.onError("ffmpeg not available");
        }
        return -1;
    }
}

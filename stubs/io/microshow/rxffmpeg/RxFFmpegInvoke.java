// Stand-in for RxFFmpeg (native-only, not served): only the members this app calls. No ffmpeg
// engine exists here: a command hands its first input (-i) on unchanged as its output (the last
// argument), a plain copy, and reports onFinish; a command without an input file reports onError.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
        int in = command == null ? -1 : java.util.Arrays.asList(command).indexOf("-i");
        File input = in < 0 || in + 1 >= command.length ? null : new File(command[in + 1]);
        File output = input == null ? null : new File(command[command.length - 1]);
        try {
            if (input == null || !input.isFile() || in + 1 == command.length - 1) {
                throw new IOException("no input file in the command");
            }
            if (!input.getAbsoluteFile().equals(output.getAbsoluteFile())) {
                if (output.getAbsoluteFile().getParentFile() != null) {
                    output.getAbsoluteFile().getParentFile().mkdirs();
                }
                Files.copy(input.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return -1;
        }
        if (listener != null) {
            listener.onFinish();
        }
        return 0;
    }
}

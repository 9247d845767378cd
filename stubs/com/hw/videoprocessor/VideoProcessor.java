// Stand-in for VideoProcessor (not served; it drives the device's MediaCodec): only the members
// this app calls. No codec exists here: process() hands the input on unchanged as the output (a copy).
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.IOException;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int bitrate;
        private VideoProgressListener listener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the real library, which re-encodes at the set bitrate and reports progress as it
         * goes, this stub ignores the bitrate and reports progress once, as 1.
         */
        public void process() throws Exception {
            java.io.File in = new java.io.File(input);
            if (!in.isFile()) {
                throw new IOException("no video at " + input);
            }
            if (!in.getAbsoluteFile().equals(new java.io.File(output).getAbsoluteFile())) {
                java.nio.file.Files.copy(in.toPath(), java.nio.file.Paths.get(output), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}

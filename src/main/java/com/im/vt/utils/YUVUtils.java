/*
 * Converts WebRTC video frames to NV21 byte arrays. conversionI420toNV21 gets an I420 view of the
 * frame's buffer, copies it with createNV21Data, and then releases that view. The Y plane is
 * copied row by row, dropping stride padding. After it, U and V samples are interleaved as V,U
 * pairs, one chroma row for every two image rows.
 */
package com.im.vt.utils;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

public class YUVUtils {

    public static byte[] conversionI420toNV21(VideoFrame frame) {
        VideoFrame.Buffer frameBuffer_ = frame.getBuffer();
        VideoFrame.I420Buffer i420Buffer = frameBuffer_.toI420();
        byte[] nv21 = createNV21Data(i420Buffer);
        // toI420 hands the caller a reference it must release; this is done only after the bytes
        // have been copied out.
        i420Buffer.release();
        return nv21;
    }

    public static byte[] createNV21Data(VideoFrame.I420Buffer i420Buffer) {
        int width = i420Buffer.getWidth();
        int height = i420Buffer.getHeight();
        // Chroma planes are subsampled by two and rounded up, so a width of 5 gives 3 chroma
        // columns.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int lengthY = width * height;
        // For even widths, width equals 2 * chromaWidth, so one interleaved V,U row fits in width
        // bytes. At 640x480, lengthY is 307200 and lengthUV is 153600, giving 460800 bytes in
        // total.
        int lengthUV = width * chromaHeight;
        ByteBuffer buffer = ByteBuffer.allocateDirect(lengthY + lengthUV);
        byte[] nv21 = buffer.array();
        // Y
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // The source index uses the plane's stride, which can be wider than the image,
                // while the destination index uses the width, so padding bytes are skipped.
                int index = y * i420Buffer.getStrideY() + x;
                int id = y * width + x;
                nv21[id] = i420Buffer.getDataY().get(index);
            }
        }
        // UV
        for (int y = 0; y < chromaHeight; ++y) {
            for (int x = 0; x < chromaWidth; ++x) {
                int indexU = y * i420Buffer.getStrideU() + x;
                int indexV = y * i420Buffer.getStrideV() + x;
                byte dataU = i420Buffer.getDataU().get(indexU);
                byte dataV = i420Buffer.getDataV().get(indexV);
                // Each chroma sample pair takes two bytes after the Y plane, V first, then U,
                // which is the byte order NV21 expects.
                int id = lengthY + y * width + x * 2;
                nv21[id + 0] = dataV;
                nv21[id + 1] = dataU;
            }
        }
        return nv21;
    }

    /**
     * Each int is narrowed to its low 8 bits, so 300 becomes 44.
     */
    private static byte[] toByteArray(int[] ints){
        byte[] result = new byte[ints.length];
        for(int i=0;i<ints.length;i++){
            result[i] = (byte) ints[i];
        }
        return result;
    }

    private static ByteBuffer toByteBuffer(int[] ints){
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(ints.length);
        byteBuffer.put(toByteArray(ints));
        // Rewinding sets the position back to 0 so readers start at the first copied byte.
        byteBuffer.rewind();
        return byteBuffer;
    }

}

// Stands in for the AI image and voice generators of the app's servers (which can't be had here): plain placeholders.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

/**
 * What the AI generators would make, made here as plain placeholders kept with the uploaded files
 * (served at {@code /files/ai/...}): a picture is a solid square in a colour taken from what it was
 * made from, with one round shape; a voice is a tone (16-bit mono PCM) whose pitch comes from the
 * voice and whose length from the text it says, and which carries that text (see {@link #pcm}).
 */
final class AiMedia {

    /** Sample rate of streamed voice (the app's stream player opens its track at 32 kHz). */
    static final int STREAM_RATE = 32000;

    private final Store store;
    final Http http;

    AiMedia(Store store, Http http) {
        this.store = store;
        this.http = http;
    }

    String url(String name) {
        return http.baseUrl() + "/files/" + name;
    }

    /** A picture made from the given seed (e.g. the source picture and the style); returns its address. */
    String image(String seed) {
        String name = "ai/img" + store.nextId() + ".png";
        int n = seed.hashCode();
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((n & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.getHSBColor(((n >>> 16) & 0xffff) / 65535f, 0.6f, 0.35f));
        g.fillOval(64, 40, 128, 128);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            store.files.put(name, new Store.Blob("image/png", out.toByteArray()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return url(name);
    }

    /** A voice saying the text (a WAV file); returns its address. */
    String voice(String voiceId, String text) {
        String name = "ai/voice" + store.nextId() + ".wav";
        byte[] pcm = pcm(voiceId, text, 16000);
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
        store.files.put(name, new Store.Blob("audio/wav", b.array()));
        return url(name);
    }

    /**
     * The raw voice: a tone of about 60 ms a character (0.5 to 8 s) at a pitch of the voice. It says
     * the text for the app's speech recognition stand-in (AudioTextHelper), which no real
     * recognizer can stand in for here: from the first sample on, the low bytes of the samples
     * carry 0x02, "say", the text in UTF-8 and 0x03.
     */
    static byte[] pcm(String voiceId, String text, int rate) {
        byte[] said = ("\u0002say" + text + "\u0003").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        double seconds = Math.max(0.5, Math.min(8, text.length() * 0.06));
        int samples = Math.max((int) (seconds * rate), said.length);
        double hz = 180 + Math.abs(voiceId.hashCode() % 220);
        ByteBuffer b = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            int tone = (int) (Math.sin(2 * Math.PI * hz * i / rate) * 6000);
            b.putShort((short) (i < said.length ? tone & ~0xff | said[i] & 0xff : tone));
        }
        return b.array();
    }
}

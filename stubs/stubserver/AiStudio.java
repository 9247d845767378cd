// Stands in for the app's AI-character creation servers (image, text and voice generators), which can't be had here.
package stubserver;

import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.Common;
import com.vt.common.proto.Notify;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

/**
 * Making an AI character: look styles, pictures the user uploads (kept as resources), a text
 * description of a picture (read from the picture: its shape and main colour), generated looks
 * (placeholders made from the picture, the description and the style, announced with push
 * 2003/11005: running, then success, unless cancelled first), a name, character and first words
 * suggested from the picture, and voices (a tone per voice) to choose and hear saying any words.
 */
final class AiStudio {

    /** {name, gender (the word the app shows as the voice's tag), age, character} of each voice; its id is "v" + (index + 1). */
    static final String[][] VOICES = {{"Aria", "Female", "young", "gentle"}, {"Leo", "Male", "young", "bright"},
            {"Maya", "Female", "adult", "warm"}, {"Otto", "Male", "adult", "deep"}, {"Nell", "Female", "senior", "calm"}, {"Sam", "Male", "senior", "wise"}};
    private static final String[] STYLES = {"Photo", "Anime", "Watercolour", "Pixel"};
    private static final String[][] NAMES = {{"Rowan", "Kit", "Ash"}, {"Ivy", "Luna", "Mira"}, {"Theo", "Finn", "Jude"}};
    /** The app learns a generation's id from the answer (handled on its main thread) and drops 11005 pushes for an id it doesn't know yet, so the steps leave it time. */
    private static final long STEP_MS = 1000;

    private final Store store;
    private final LongLink link;
    private final AiMedia media;
    private final Timer timer = new Timer("stub-ai-studio", true);
    private final List<String> styleCovers = new ArrayList<>();
    private final List<String> voiceSamples = new ArrayList<>();
    /** Uploaded pictures by resource id, and generations (id to owner) still running. */
    private final Map<String, String> resources = new HashMap<>();
    private final Map<String, String> running = new LinkedHashMap<>();

    AiStudio(Gateway g, Store store, LongLink link, AiMedia media) {
        this.store = store;
        this.link = link;
        this.media = media;
        for (String s : STYLES) {
            styleCovers.add(media.image("style " + s));
        }
        for (String[] v : VOICES) {
            voiceSamples.add(media.voice(v[0], "Hello, I am " + v[0] + "."));
        }
        g.on("/ai/getAiBodyStyles", AiBodyOuterClass.GetAiBodyStylesReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetAiBodyStylesRsp.Builder b = AiBodyOuterClass.GetAiBodyStylesRsp.newBuilder();
            for (int i = 0; i < STYLES.length; i++) {
                b.addStyles(AiBodyOuterClass.AiBody.Style.newBuilder().setId(i + 1).setName(STYLES[i]).setUrl(styleCovers.get(i)));
            }
            return b.build();
        });
        g.on("/ai/uploadImage", AiBodyOuterClass.UploadImageReq.parser(), (c, r) -> {
            picture(r.getUrl());
            String id = store.newId("res");
            resources.put(id, r.getUrl());
            return AiBodyOuterClass.UploadImageRsp.newBuilder().setCode(Common.Code.SUCCESS).setResourceId(id).build();
        });
        g.on("/ai/imageGenerateDesc", AiBodyOuterClass.ImageGenerateDescReq.parser(), (c, r) ->
                AiBodyOuterClass.ImageGenerateDescRsp.newBuilder().setCode(Common.Code.SUCCESS)
                        .setDesc(describe(picture(r.getImageUrl()), r.getGenderValue())).build());
        g.on("/ai/imageGenerate", AiBodyOuterClass.ImageGenerateReq.parser(), (c, r) -> {
            String source = resources.get(r.getResourceId());
            if (source == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such picture resource " + r.getResourceId());
            }
            String id = store.newId("gen");
            running.put(id, c.me().id);
            String seed = source + r.getDescribe() + r.getModelId();
            int count = Math.max(1, Math.min(4, r.getCount()));
            later(() -> progress(id, Notify.ImageGenerateNotify.newBuilder().setStatus("running")), STEP_MS);
            later(() -> {
                Notify.ImageGenerateNotify.Builder n = Notify.ImageGenerateNotify.newBuilder().setStatus("success");
                for (int i = 0; i < count; i++) {
                    n.addUrls(media.image(seed + i));
                }
                progress(id, n);
                running.remove(id);
            }, 2 * STEP_MS);
            return AiBodyOuterClass.ImageGenerateRsp.newBuilder().setCode(Common.Code.SUCCESS).setImageGenerateId(id).build();
        });
        g.on("/ai/imageGenerateCancel", AiBodyOuterClass.ImageGenerateCancelReq.parser(), (c, r) -> {
            if (!c.me().id.equals(running.get(r.getImageGenerateId()))) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such generation running");
            }
            running.remove(r.getImageGenerateId());
            return AiBodyOuterClass.ImageGenerateCancelRsp.getDefaultInstance();
        });
        g.on("/ai/imageGenerateTextMulti", AiBodyOuterClass.ImageGenerateTextMultiReq.parser(), (c, r) -> {
            BufferedImage img = picture(r.getImageUrl());
            int gender = r.getGenderValue() == 1 ? 1 : r.getGenderValue() == 2 ? 2 : 0;
            String name = NAMES[gender][Math.abs(r.getImageUrl().hashCode() + r.getCallTimes()) % NAMES[gender].length];
            String look = describe(img, r.getGenderValue());
            return AiBodyOuterClass.ImageGenerateTextMultiRsp.newBuilder().setCode(Common.Code.SUCCESS).setNickName(name)
                    .setCharacters(name + " comes from " + look + ": curious and kind.")
                    .setPrologue("Hi, I'm " + name + ". Nice to meet you!").build();
        });
        g.on("/ai/getVoiceList", AiBodyOuterClass.GetVoicesReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetVoicesRsp.Builder b = AiBodyOuterClass.GetVoicesRsp.newBuilder().setCode(Common.Code.SUCCESS);
            for (int i = 0; i < VOICES.length; i++) {
                if (r.getGenderValue() != 1 && r.getGenderValue() != 2 || (VOICES[i][1].equals("Female") ? 1 : 2) == r.getGenderValue()) {
                    b.addVoice(AiBodyOuterClass.Voice.newBuilder().setId("v" + (i + 1)).setName(VOICES[i][0]).setGender(VOICES[i][1])
                            .setAgeBracket(VOICES[i][2]).setCharacter(VOICES[i][3]).setUrl(voiceSamples.get(i)));
                }
            }
            return b.build();
        });
        g.on("/ai/soundGenerate", AiBodyOuterClass.SoundGenerateReq.parser(), (c, r) -> {
            if (r.getWords().trim().isEmpty() || r.getVoiceSetting().getVoiceIdSettingsCount() == 0) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "words and a voice are needed");
            }
            return AiBodyOuterClass.SoundGenerateRsp.newBuilder().setCode(Common.Code.SUCCESS)
                    .setVoiceUrl(media.voice(voiceOf(r.getVoiceSetting()), r.getWords())).build();
        });
    }

    /** The voice a setting speaks with: its heaviest voice id ("" for none). */
    static String voiceOf(AiBodyOuterClass.VoiceSetting s) {
        String id = "";
        int weight = -1;
        for (AiBodyOuterClass.VoiceSetting.VoiceIdSetting v : s.getVoiceIdSettingsList()) {
            if (v.getWeight() > weight) {
                id = v.getId();
                weight = v.getWeight();
            }
        }
        return id;
    }

    private void later(Runnable r, long ms) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (store) {
                    r.run();
                }
            }
        }, ms);
    }

    private void progress(String id, Notify.ImageGenerateNotify.Builder n) {
        String owner = running.get(id);
        if (owner != null) {
            link.notify(owner, 11005, n.setImageGenerateId(id).build());
        }
    }

    /** A picture uploaded to this server. */
    private BufferedImage picture(String url) {
        String prefix = "/files/";
        int at = url.indexOf(prefix);
        Store.Blob b = at < 0 ? null : store.files.get(url.substring(at + prefix.length()));
        try {
            BufferedImage img = b == null ? null : ImageIO.read(new ByteArrayInputStream(b.data));
            if (img != null) {
                return img;
            }
        } catch (java.io.IOException e) {
            // not a picture
        }
        throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no picture at " + url);
    }

    /** "a tall/wide/square <colour> picture of a man/woman/person", from the picture itself. */
    private static String describe(BufferedImage img, int gender) {
        long r = 0;
        long g = 0;
        long b = 0;
        int n = 0;
        for (int y = 0; y < img.getHeight(); y += Math.max(1, img.getHeight() / 16)) {
            for (int x = 0; x < img.getWidth(); x += Math.max(1, img.getWidth() / 16)) {
                int p = img.getRGB(x, y);
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
                n++;
            }
        }
        String colour = r >= g && r >= b ? "warm" : g >= b ? "green" : "cool";
        if (Math.max(r, Math.max(g, b)) / n < 60) {
            colour = "dark";
        } else if (Math.min(r, Math.min(g, b)) / n > 200) {
            colour = "bright";
        }
        String shape = img.getHeight() > img.getWidth() * 1.2 ? "tall" : img.getWidth() > img.getHeight() * 1.2 ? "wide" : "square";
        return "a " + shape + " " + colour + " picture of a " + (gender == 1 ? "woman" : gender == 2 ? "man" : "person");
    }
}

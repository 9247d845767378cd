// Stands in for the app's AI-clone picture and voice servers (/aiBot/*), which can't be had here.
package stubserver;

import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.AiBotOuterClass.AiBotInfo;
import com.vt.common.proto.AiBotOuterClass.ImageState;
import com.vt.common.proto.AiBotOuterClass.PictureStyle;
import com.vt.common.proto.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The clone's digital image and voice. Image: a model is made from the user's photos in a style
 * (realistic, type 1, or art, type 2) and more styles can be added to it; each style's pictures
 * are generated at once (placeholders made from the photos and the style); the user applies one
 * picture as the clone's image. A user may make {@link #MODELS} models. Voice: the user records
 * the training texts of a group (each recording must be a file uploaded here), then the voice is
 * trained from them; clearing starts over.
 */
final class AiBotStudio {

    static final int MODELS = 3;
    private static final String[][] STYLES = {{"写实", "Realistic", "1"}, {"胶片", "Film", "1"}, {"动漫", "Anime", "2"}, {"油画", "Oil painting", "2"}};
    private static final String[] TEXTS = {"Good morning, how did you sleep?", "I like walking by the sea after work.",
            "Let me tell you about my favourite book.", "Thank you, that made my day."};

    private static final class Model {
        final int id;
        final String name;
        final List<String> photos;
        final Map<Integer, PictureStyle> styles = new LinkedHashMap<>();

        Model(int id, String name, List<String> photos) {
            this.id = id;
            this.name = name;
            this.photos = photos;
        }
    }

    /** The last generation of a bot: model and style, when it started and its pictures. */
    private static final class Job {
        Model model;
        PictureStyle style;
        long startAt;
    }

    private static final class Voice {
        String group = "";
        final Map<Integer, String> recorded = new LinkedHashMap<>();
    }

    private final Store store;
    private final AiBot bots;
    private final List<PictureStyle> styles = new ArrayList<>();
    private final Map<Integer, Map<Integer, Model>> models = new HashMap<>();
    private final Map<Integer, Job> jobs = new HashMap<>();
    private final Map<Integer, List<String>> photos = new HashMap<>();
    private final Map<Integer, Voice> voices = new HashMap<>();

    AiBotStudio(Gateway g, Store store, AiBot bots) {
        this.store = store;
        this.bots = bots;
        for (int i = 0; i < STYLES.length; i++) {
            styles.add(PictureStyle.newBuilder().setId(i + 1).setStyleId(i + 1).setZhName(STYLES[i][0]).setEnName(STYLES[i][1])
                    .setType(Integer.parseInt(STYLES[i][2])).setStatus(1).setCover(bots.media.image("style " + STYLES[i][1])).build());
        }
        g.on("/aiBot/getPictureTypes", AiBotOuterClass.GetPictureTypesRequest.parser(), (c, r) ->
                AiBotOuterClass.GetPictureTypesReply.newBuilder().addAllPictureStyle(styles).build());
        g.on("/aiBot/uploadPicture", AiBotOuterClass.UploadPictureRequest.parser(), (c, r) -> {
            bots.mine(c.me(), r.getAiBotId());
            photos.put(r.getAiBotId(), new ArrayList<>(r.getUrlList()));
            return AiBotOuterClass.UploadPictureReply.getDefaultInstance();
        });
        g.on("/aiBot/createModel", AiBotOuterClass.CreateModelRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            List<String> from = r.getPicturesCount() > 0 ? r.getPicturesList() : photos.getOrDefault(bot.id, new ArrayList<>());
            if (from.isEmpty()) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no photos");
            }
            Map<Integer, Model> mine = models.computeIfAbsent(bot.id, k -> new LinkedHashMap<>());
            if (mine.size() >= MODELS) {
                throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "no more models");
            }
            Model m = new Model((int) store.nextId(), r.getName(), new ArrayList<>(from));
            mine.put(m.id, m);
            generate(bot, m, style(r.getStyleId()));
            return AiBotOuterClass.CreateModelReply.getDefaultInstance();
        });
        g.on("/aiBot/appendPicture", AiBotOuterClass.AppendPictureRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            generate(bot, model(bot, r.getModelId()), style(r.getStyleId()));
            return AiBotOuterClass.AppendPictureReply.getDefaultInstance();
        });
        g.on("/aiBot/queryModelStatusRequest", AiBotOuterClass.QueryModelStatusRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            Job j = jobs.get(bot.id);
            AiBotOuterClass.QueryModelStatusReply.Builder b = AiBotOuterClass.QueryModelStatusReply.newBuilder()
                    .setStatus(bot.info.getImageState());
            if (j != null) {
                b.setModelId(j.model.id).setStyleId(j.style.getStyleId()).setStartAt(j.startAt).addAllPictures(j.style.getPicturesList());
            }
            return b.build();
        });
        g.on("/aiBot/queryRobotModels", AiBotOuterClass.QueryRobotModelsRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            AiBotOuterClass.QueryRobotModelsReply.Builder b = AiBotOuterClass.QueryRobotModelsReply.newBuilder();
            for (Model m : models.getOrDefault(bot.id, new LinkedHashMap<>()).values()) {
                b.addModels(AiBotOuterClass.RobotModel.newBuilder().setModelId(m.id).setName(m.name).addAllPictureStyles(m.styles.values()));
            }
            return b.build();
        });
        g.on("/aiBot/setPicture", AiBotOuterClass.SetPictureRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            Model m = model(bot, r.getModelId());
            PictureStyle s = m.styles.get(r.getStyleId());
            AiBotOuterClass.Picture picture = null;
            for (AiBotOuterClass.Picture p : s == null ? new ArrayList<AiBotOuterClass.Picture>() : s.getPicturesList()) {
                if (p.getId() == r.getPictureId()) {
                    picture = p;
                }
            }
            if (picture == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such picture " + r.getPictureId());
            }
            m.styles.put(s.getStyleId(), s.toBuilder().setSelectedId(picture.getId()).build());
            bots.update(bot, bot.info.toBuilder().setImage(picture.getUrl()).setImageState(ImageState.IMAGE_STATE_WAITING_APPLIED).build());
            return AiBotOuterClass.SetPictureReply.getDefaultInstance();
        });

        g.on("/aiBot/checkVoiceEnv", AiBotOuterClass.CheckVoiceEnvRequest.parser(), (c, r) -> {
            recording(r.getUrl());
            return AiBotOuterClass.CheckVoiceEnvReply.getDefaultInstance();
        });
        g.on("/aiBot/getVoiceTrainTexts", AiBotOuterClass.GetVoiceTrainTextsRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            Voice v = voices.computeIfAbsent(bot.id, k -> new Voice());
            if (v.group.isEmpty()) {
                v.group = store.newId("vg");
            }
            AiBotOuterClass.GetVoiceTrainTextsReply.Builder b = AiBotOuterClass.GetVoiceTrainTextsReply.newBuilder().setGroupId(v.group);
            for (int i = 0; i < TEXTS.length; i++) {
                b.addTexts(AiBotOuterClass.GetVoiceTrainTextsReply.Text.newBuilder().setId(i + 1).setText(TEXTS[i]));
            }
            for (String url : v.recorded.values()) {
                b.addVoiceTexts(AiBotOuterClass.VoiceText.newBuilder().setVoiceUrl(url));
            }
            return b.build();
        });
        g.on("/aiBot/createAIVoiceText", AiBotOuterClass.CreateAIVoiceTextRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            if (r.getTextId() < 1 || r.getTextId() > TEXTS.length) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no such text " + r.getTextId());
            }
            recording(r.getVoiceUrl());
            voices.computeIfAbsent(bot.id, k -> new Voice()).recorded.put(r.getTextId(), r.getVoiceUrl());
            return AiBotOuterClass.CreateAIVoiceTextReply.getDefaultInstance();
        });
        g.on("/aiBot/recAIVoice", AiBotOuterClass.RecAIVoiceRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            Voice v = voices.get(bot.id);
            if (v == null || !v.group.equals(r.getGroupId()) || v.recorded.size() < TEXTS.length) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "not every text is recorded");
            }
            bots.update(bot, bot.info.toBuilder().setSoundModelTrainState(AiBotInfo.SoundModelTrainState.TRAIN_COMPLETE)
                    .setSoundModelTrainResultUrl(bots.media.voice(v.group, String.join(" ", TEXTS))).build());
            return AiBotOuterClass.RecAIVoiceReply.getDefaultInstance();
        });
        g.on("/aiBot/queryVoiceModelsStatus", AiBotOuterClass.QueryVoiceModelsStatusRequest.parser(), (c, r) ->
                AiBotOuterClass.QueryVoiceModelsStatusReply.newBuilder()
                        .setStatus(bots.mine(c.me(), r.getAiBotId()).info.getSoundModelTrainState()).build());
        g.on("/aiBot/clearVoice", AiBotOuterClass.ClearVoiceRequest.parser(), (c, r) -> {
            AiBot.Bot bot = bots.mine(c.me(), r.getAiBotId());
            voices.remove(bot.id);
            bots.update(bot, bot.info.toBuilder().clearSoundModelTrainState().clearSoundModelTrainResultUrl().build());
            return AiBotOuterClass.ClearVoiceReply.getDefaultInstance();
        });
    }

    private PictureStyle style(int id) {
        if (id < 1 || id > styles.size()) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such style " + id);
        }
        return styles.get(id - 1);
    }

    private Model model(AiBot.Bot bot, int id) {
        Model m = models.getOrDefault(bot.id, new HashMap<>()).get(id);
        if (m == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such model " + id);
        }
        return m;
    }

    /** Makes a style's pictures of a model (one from each photo); the clone's image is then ready to choose. */
    private void generate(AiBot.Bot bot, Model m, PictureStyle style) {
        PictureStyle.Builder s = style.toBuilder().clearPictures().setCreated(store.now() / 1000).setSelectedId(0);
        for (String photo : m.photos) {
            s.addPictures(AiBotOuterClass.Picture.newBuilder().setId((int) store.nextId())
                    .setUrl(bots.media.image(photo + " " + style.getEnName())));
        }
        m.styles.put(style.getStyleId(), s.build());
        Job j = new Job();
        j.model = m;
        j.style = m.styles.get(style.getStyleId());
        j.startAt = store.now() / 1000;
        jobs.put(bot.id, j);
        bots.update(bot, bot.info.toBuilder().setImageState(ImageState.IMAGE_STATE_SUCCESS).build());
    }

    /** A recording must be a non-empty file uploaded to this server. */
    private void recording(String url) {
        String prefix = "/files/";
        int at = url.indexOf(prefix);
        Store.Blob b = at < 0 ? null : store.files.get(url.substring(at + prefix.length()));
        if (b == null || b.data.length == 0) {
            throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no recording at " + url);
        }
    }
}

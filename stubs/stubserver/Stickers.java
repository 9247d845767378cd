// Stands in for the operator's sticker store (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Emoticon;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The system sticker packs the operator publishes (its own catalog, like the mini-apps): each pack
 * has stickers drawn as small GIF pictures, served at {@code /files/sticker/{pack}/{n}.gif}, the
 * first being the pack's icon. /emoticon/getSystemList pages through the catalog (page from 0)
 * with each pack marked downloaded or not for the user; /emoticon/downloadPackage adds a pack to
 * the user's packs and /emoticon/removePackage takes it out; /emoticon/getDownloadedList lists
 * them in the order added; /emoticon/getDetail (in Files) gives a pack's stickers.
 */
final class Stickers {

    /** Pack name, then its stickers' names. */
    private static final String[][] PACKS = {
            {"Smiles", "smile", "grin", "wink", "laugh"},
            {"Animals", "cat", "dog", "fox", "owl"},
            {"Weather", "sun", "rain", "snow", "wind"},
    };

    private final Store store;
    private final Http http;
    private final Map<String, Set<Long>> mine = new HashMap<>();

    Stickers(Gateway g, Store store, Http http) {
        this.store = store;
        this.http = http;
        for (int p = 0; p < PACKS.length; p++) {
            for (int n = 1; n < PACKS[p].length; n++) {
                store.files.put(file(p + 1, n), new Store.Blob("image/gif", picture(p * 7 + n)));
            }
        }
        g.on("/emoticon/downloadPackage", Emoticon.DownloadPackageReq.parser(), (c, r) -> {
            pack(r.getPackageId());
            mine.computeIfAbsent(c.me().id, k -> new LinkedHashSet<>()).add(r.getPackageId());
            return Emoticon.DownloadPackageRsp.getDefaultInstance();
        });
        g.on("/emoticon/removePackage", Emoticon.RemovePackageReq.parser(), (c, r) -> {
            mine.getOrDefault(c.me().id, new LinkedHashSet<>()).remove(r.getPackageId());
            return Emoticon.RemovePackageRsp.getDefaultInstance();
        });
    }

    Emoticon.SystemListRsp systemList(Store.Acct me, Emoticon.SystemListReq r) {
        Emoticon.SystemListRsp.Builder b = Emoticon.SystemListRsp.newBuilder();
        int size = r.getPageSize() > 0 ? r.getPageSize() : PACKS.length;
        for (int p = Math.max(r.getPage(), 0) * size; p < PACKS.length && b.getPackageCount() < size; p++) {
            b.addPackage(summary(me, p + 1));
        }
        return b.build();
    }

    Emoticon.DownloadedListRsp downloaded(Store.Acct me) {
        Emoticon.DownloadedListRsp.Builder b = Emoticon.DownloadedListRsp.newBuilder();
        for (long id : mine.getOrDefault(me.id, new LinkedHashSet<>())) {
            b.addPackage(summary(me, id));
        }
        return b.build();
    }

    Emoticon.DetailRsp detail(long id) {
        String[] pack = pack(id);
        Emoticon.DetailRsp.Builder b = Emoticon.DetailRsp.newBuilder();
        for (int n = 1; n < pack.length; n++) {
            b.addEmoji(Emoticon.Emoji.newBuilder().setId(id * 100 + n).setName(pack[n]).setWidth(64).setHeight(64)
                    .setGifUrl(http.baseUrl() + "/files/" + file(id, n)));
        }
        return b.build();
    }

    private Emoticon.SystemPackage summary(Store.Acct me, long id) {
        return Emoticon.SystemPackage.newBuilder().setId(id).setName(pack(id)[0])
                .setIconImg(http.baseUrl() + "/files/" + file(id, 1))
                .setDownloaded(mine.getOrDefault(me.id, new LinkedHashSet<>()).contains(id)).build();
    }

    private static String[] pack(long id) {
        if (id < 1 || id > PACKS.length) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such sticker pack");
        }
        return PACKS[(int) id - 1];
    }

    private static String file(long pack, int n) {
        return "sticker/" + pack + "/" + n + ".gif";
    }

    /** A round face on a coloured square, its colour from the number. */
    private static byte[] picture(int n) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((n * 0.17f) % 1f, 0.6f, 0.95f));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(8, 8, 48, 48);
        g.setColor(Color.DARK_GRAY);
        g.fillOval(20, 22, 8, 8);
        g.fillOval(36, 22, 8, 8);
        g.fillRect(22, 40, 20, 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "gif", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

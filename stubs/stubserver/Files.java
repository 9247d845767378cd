// Stands in for the app's file storage and favorites servers (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Emoticon;
import com.vt.common.proto.FileSystem;
import com.vt.common.proto.User;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Files kept in memory: /file/uploadInfo answers where to upload on this server (PUT or POST
 * {@code /upload/{name}} with the header token, or the OSS client's PUT {@code /files/{name}}; the
 * file is then served at {@code /files/{name}}), /file/copy copies stored files, and the prepared avatars are small
 * generated pictures. The music list (/file/getMusicList, filtered by name) is the stub's own few tones, made at start
 * and served at {@code /files/music/{n}.mp3}. Favorites and memos (/user/*Favorite) and each user's own stickers
 * (/emoticon/*Custom, packs 0 and below of /emoticon/getDetail) live here too.
 */
final class Files {

    /** The stub's music: track i is a tone on spectral line 5 + 2i (see {@link #tone}). */
    private static final String[] MUSIC = {"Low tone", "Middle tone", "High tone"};

    private final Store store;
    private final Http http;
    /** Each user's own stickers (custom emoticons); the system packs are in Stickers. */
    private final Map<String, Map<Long, Emoticon.Emoji>> custom = new HashMap<>();

    Files(Gateway g, Store store, Http http) {
        this.store = store;
        this.http = http;
        for (int i = 0; i < MUSIC.length; i++) {
            store.files.put("music/" + (i + 1) + ".mp3", new Store.Blob("audio/mpeg", tone(5 + 2 * i)));
        }
        http.prefix("/upload/", (m, p, q, h, body) -> {
            if (!"PUT".equals(m) && !"POST".equals(m)) {
                return null;
            }
            Store.Tok t = store.tokens.get(h.getOrDefault("token", q.getOrDefault("token", "")));
            if (t == null || t.revoked) {
                return new Object[]{"text/plain", "token invalid".getBytes(), 401};
            }
            String name = p.substring("/upload/".length());
            // a POST to the bare upload URL (UploadUtils, type SELF) names the file from its headers and answers {"data":{"url"}}
            boolean bare = name.isEmpty();
            if (bare) {
                name = h.getOrDefault("type", "file") + "/" + store.nextId() + "." + h.getOrDefault("filetype", "bin");
            }
            store.files.put(name, new Store.Blob(h.getOrDefault("content-type", "application/octet-stream"), body));
            Store.log("upload " + name + " (" + body.length + " bytes)");
            String url = http.baseUrl() + "/files/" + name;
            return bare ? new Object[]{"application/json", ("{\"data\":{\"url\":\"" + url + "\"}}").getBytes()}
                    : new Object[]{"text/plain", url.getBytes()};
        });
        http.prefix("/files/", (m, p, q, h, body) -> {
            String name = p.substring("/files/".length());
            if ("PUT".equals(m)) { // the OSS client's upload (bucket "files", path-style on this host's address)
                Store.Tok t = store.tokens.get(h.getOrDefault("x-oss-security-token", ""));
                if (t == null || t.revoked) {
                    return new Object[]{"text/plain", "token invalid".getBytes(), 403};
                }
                store.files.put(name, new Store.Blob(h.getOrDefault("content-type", "application/octet-stream"), body));
                return new Object[]{"text/plain", new byte[0]};
            }
            Store.Blob b = store.files.get(name);
            if (b == null && name.startsWith("avatar/") && name.endsWith(".png")) {
                b = avatar(name);
            }
            return b == null ? null : new Object[]{b.contentType, b.data};
        });
        g.on("/file/uploadInfo", FileSystem.GetUploadInfoReq.parser(), (c, r) -> FileSystem.GetUploadInfoRsp.newBuilder()
                .setDomain(http.baseUrl() + "/files/").setUploadUrl(http.baseUrl() + "/upload/").setAccessToken(c.token)
                .setType(FileSystem.FileSystemType.SELF)
                .setSetting(Chat.json("uploadUrl", http.baseUrl() + "/upload/", "domain", http.baseUrl() + "/files/",
                        // the OSS client takes an IP only over plain http; it ignores the path, which keeps the object
                        // address the app makes ("https://{bucket}.{endpoint}/{key}") under /files/
                        "endpoint", http.baseUrl() + "/files", "bucket", "files", "accessKeyId", c.token,
                        "accessKeySecret", c.token, "securityToken", c.token))
                .build());
        g.on("/file/copy", FileSystem.CopyReq.parser(), (c, r) -> {
            FileSystem.CopyRsp.Builder b = FileSystem.CopyRsp.newBuilder();
            String prefix = http.baseUrl() + "/files/";
            for (Map.Entry<String, String> e : r.getUrlMapMap().entrySet()) {
                String url = e.getValue();
                Store.Blob blob = url.startsWith(prefix) ? store.files.get(url.substring(prefix.length())) : null;
                if (blob != null) {
                    String name = "copy/" + store.nextId() + "/" + url.substring(url.lastIndexOf('/') + 1);
                    store.files.put(name, blob);
                    url = prefix + name;
                }
                b.putUrlMap(e.getKey(), url);
            }
            return b.build();
        });
        g.on("/file/getMusicList", FileSystem.GetMusicListReq.parser(), (c, r) -> {
            java.util.List<FileSystem.MusicInfo> found = new java.util.ArrayList<>();
            for (int i = 0; i < MUSIC.length; i++) {
                if (MUSIC[i].toLowerCase().contains(r.getName().toLowerCase())) {
                    found.add(FileSystem.MusicInfo.newBuilder().setName(MUSIC[i]).setUrl(http.baseUrl() + "/files/music/" + (i + 1) + ".mp3").build());
                }
            }
            return FileSystem.GetMusicListRsp.newBuilder().addAllMusicInfo(Moments.page(found, r.getPage(), r.getPageSize())).build();
        });

        Stickers stickers = new Stickers(g, store, http);
        g.on("/emoticon/getSystemList", Emoticon.SystemListReq.parser(), (c, r) -> stickers.systemList(c.me(), r));
        g.on("/emoticon/getDownloadedList", Emoticon.DownloadedListReq.parser(), (c, r) -> stickers.downloaded(c.me()));
        g.on("/emoticon/getDetail", Emoticon.DetailReq.parser(), (c, r) -> {
            if (r.getPackageId() > 0) { // the app asks for its own stickers as pack 0 and as its custom pack, -100
                return stickers.detail(r.getPackageId());
            }
            return Emoticon.DetailRsp.newBuilder().addAllEmoji(custom.getOrDefault(c.me().id, new LinkedHashMap<>()).values()).build();
        });
        g.on("/emoticon/addCustom", Emoticon.AddCustomReq.parser(), (c, r) -> {
            if (r.getGifUrl().isEmpty()) {
                throw new Gateway.Fail(Common.Code.EMOTICON_ADD_CUSTOM_FAIL_VALUE, "no picture");
            }
            Emoticon.Emoji e = Emoticon.Emoji.newBuilder().setId(store.nextId()).setGifUrl(r.getGifUrl())
                    .setWidth(r.getWidth()).setHeight(r.getHeight()).build();
            custom.computeIfAbsent(c.me().id, k -> new LinkedHashMap<>()).put(e.getId(), e);
            return Emoticon.AddCustomRsp.newBuilder().setEmoji(e).build();
        });
        g.on("/emoticon/removeCustom", Emoticon.RemoveCustomReq.parser(), (c, r) -> {
            custom.getOrDefault(c.me().id, new LinkedHashMap<>()).keySet().removeAll(r.getEmojiIdList());
            return Emoticon.RemoveCustomRsp.getDefaultInstance();
        });
        g.on("/user/addFavorite", User.AddFavoriteReq.parser(), (c, r) -> {
            Store.Favorite f = new Store.Favorite(store.nextId());
            f.type = r.getTypeValue();
            f.message = r.getMessage();
            f.thumb = r.getThumb();
            f.time = store.now();
            c.me().favorites.put(f.id, f);
            return User.AddFavoriteRsp.getDefaultInstance();
        });
        g.on("/user/modifyFavorite", User.ModifyFavoriteReq.parser(), (c, r) -> {
            Store.Favorite f = favorite(c.me(), r.getFavoriteId());
            f.message = r.getMessage();
            f.type = r.getType() == User.FavoriteType.NOTE ? 9 : f.type; // the app numbers a note 9 (FavoriteHelper.getFavoriteType), 1 is a text
            f.time = store.now();
            return null;
        });
        g.on("/user/deleteFavorite", User.DeleteFavoriteReq.parser(), (c, r) -> {
            favorite(c.me(), r.getFavoriteId());
            c.me().favorites.remove(r.getFavoriteId());
            return User.DeleteFavoriteRsp.getDefaultInstance();
        });
        g.on("/user/getFavoriteList", User.GetFavoriteListReq.parser(), (c, r) -> {
            User.GetFavoriteListRsp.Builder b = User.GetFavoriteListRsp.newBuilder();
            int size = r.getPageSize() <= 0 ? 20 : r.getPageSize();
            int skip = Math.max(0, r.getPage() - 1) * size;
            int i = 0;
            java.util.List<Store.Favorite> all = new java.util.ArrayList<>(c.me().favorites.values());
            java.util.Collections.reverse(all);
            for (Store.Favorite f : all) {
                if ((r.getTypeValueCount() == 0 || r.getTypeValueList().contains(f.type)) && i++ >= skip && b.getFavoriteInfoCount() < size) {
                    b.addFavoriteInfo(User.FavoriteInfo.newBuilder().setId(f.id).setTimestamp(f.time)
                            .setTypeValue(f.type).setMessage(f.message));
                }
            }
            return b.build();
        });
    }

    private Store.Favorite favorite(Store.Acct me, long id) {
        Store.Favorite f = me.favorites.get(id);
        if (f == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such favorite");
        }
        return f;
    }

    /**
     * Two seconds of one steady tone as an MP3 (MPEG-1 layer III, 48 kHz mono, 64 kbit/s; the video editor cuts the
     * picked track with ffmpeg's "-acodec copy" into an .mp3): every granule holds only spectral line k, about
     * (k + 0.5) x 41.7 Hz, with the sign that carries the wave on from the granule before.
     */
    static byte[] tone(int k) {
        byte[] mp3 = new byte[84 * 192];
        for (int f = 0; f < 84; f++) {
            int at = bits(mp3, f * 192 * 8, 0xFFFB54C0L, 32); // sync, MPEG-1 layer III without CRC, 64 kbit/s, 48 kHz, mono
            at = bits(mp3, at, 0, 18); // main data in this frame, private bits, scfsi
            for (int g = 0; g < 2; g++) {
                at = bits(mp3, at, k / 2 + 3 + k % 2, 12); // part2_3_length: no scale factors, the codes below
                at = bits(mp3, at, (k / 2 + 1L) << 8 | 198, 17); // big_values (pairs up to line k), global_gain
                at = bits(mp3, at, 0x421, 20); // scalefac_compress 0, long blocks, Huffman table 1 in all three regions
                at = bits(mp3, at, 0, 10); // region counts, preflag, scalefac_scale, count1table_select
            }
            for (int g = 0; g < 2; g++) {
                at = bits(mp3, at, (1L << k / 2) - 1, k / 2); // the pairs (0,0) below line k: "1" each
                boolean neg = Math.cos(Math.PI / 4 - (f * 2 + g) * Math.PI * (k + 0.5)) < 0;
                at = bits(mp3, at, neg ? 3 : 2, 3 + k % 2); // (1,0) "01" or (0,1) "001", then the sign
            }
        }
        return mp3;
    }

    private static int bits(byte[] b, int at, long v, int n) {
        for (int i = n - 1; i >= 0; i--, at++) {
            b[at >> 3] |= (byte) ((v >> i & 1) << (7 - (at & 7)));
        }
        return at;
    }

    /** A prepared avatar: a plain coloured square with a circle, made once and kept. */
    private Store.Blob avatar(String name) throws Exception {
        int n = Math.abs(name.hashCode());
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((n * 0.13f) % 1f, 0.5f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.fillOval(24, 16, 48, 48);
        g.fillOval(12, 64, 72, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Store.Blob b = new Store.Blob("image/png", out.toByteArray());
        store.files.put(name, b);
        return b;
    }
}

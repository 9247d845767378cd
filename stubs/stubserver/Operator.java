// Stands in for what the app's operator publishes on its servers (which can't be had here): mini-apps, the FAQ, app releases.
package stubserver;

import com.google.gson.JsonObject;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.App;
import com.vt.common.proto.Common;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The mini-app catalog (its own data, like the public AIs), each user's added ("favorite") apps and
 * recently used apps (/app/getAppList, /app/setFavorite, /app/removeRecentUse; a page per app under
 * /apps/), the AI FAQ (/ai/getQA) and the current app release for the update check (POST form
 * /update/check/{cid}; GET /admin/release?version=..&code=..&desc=..&force=0|1 publishes one, its package served
 * at /files/app/vt-{version}.apk), which the
 * long link's REGISTER also offers to an older app with the share address (/share, a page naming the download).
 * <p>
 * getAppList types as the app's screens ask them: 0 the user's added apps, or with a name the
 * catalog entries that contain it; 1 recently used, latest first; 3 (guess you like) the catalog
 * apps not added yet; 4 (recommended) and any other the whole catalog, most added first. The
 * server sees a use when the user adds an app (the app's own page is opened in a web view).
 */
final class Operator {

    private static final String[][] APPS = {
            {"Weather", "Forecasts for the cities you follow."},
            {"Notes", "Quick notes kept with your account."},
            {"Translator", "Translate a phrase between 30 languages."},
            {"Currency", "Exchange rates and a converter."},
            {"Calendar", "Your days, events and reminders."},
    };
    private static final String[][] FAQ = {
            {"What is an AI character?", "A persona you chat with; each has its own voice, story and greeting."},
            {"Can I make my own AI character?", "Yes: open Create, give it a name, a look and a prologue, then publish it or keep it private."},
            {"Who sees my chats with an AI?", "Only you; the AI's creator does not see them."},
            {"Why does an AI answer slowly?", "Long answers and voice take a moment to make; a weak network adds to it."},
    };

    private final Http http;
    private final Map<Long, App.AppInfo> catalog = new LinkedHashMap<>();
    private final Map<String, Set<Long>> added = new HashMap<>();
    private final Map<String, Set<Long>> used = new HashMap<>();
    /** The current release: version name, build code, description, whether it must be installed. */
    private String version = "1.0.9";
    private int code = 109;
    private String desc = "";
    private int force;
    private long released = System.currentTimeMillis() / 1000;

    Operator(Gateway g, Http http, LongLink link) {
        this.http = http;
        link.newVersion = this::newVersion;
        for (int i = 0; i < APPS.length; i++) {
            long id = 101 + i;
            catalog.put(id, App.AppInfo.newBuilder().setAppId(id).setName(APPS[i][0]).setIntroduction(APPS[i][1])
                    .setUrl(http.baseUrl() + "/apps/" + id).setIcon(http.baseUrl() + "/files/avatar/" + (i + 1) + ".png").build());
        }
        g.on("/app/getAppList", App.GetAppListReq.parser(), (c, r) -> appList(c.me().id, r));
        g.on("/app/setFavorite", App.SetFavoriteReq.parser(), (c, r) -> {
            app(r.getAppId());
            if (r.getFavorite()) {
                mine(added, c.me().id).add(r.getAppId());
                Set<Long> recent = mine(used, c.me().id);
                recent.remove(r.getAppId());
                recent.add(r.getAppId());
            } else {
                mine(added, c.me().id).remove(r.getAppId());
            }
            return App.SetFavoriteRsp.getDefaultInstance();
        });
        g.on("/app/removeRecentUse", App.RemoveRecentUseReq.parser(), (c, r) -> {
            mine(used, c.me().id).remove(app(r.getAppId()).getAppId());
            return App.RemoveRecentUseRsp.getDefaultInstance();
        });
        http.prefix("/apps/", (m, p, q, h, b) -> {
            App.AppInfo a = catalog.get(Long.parseLong(p.substring("/apps/".length())));
            return a == null ? null : new Object[]{"text/html; charset=utf-8", ("<html><head><title>" + a.getName()
                    + "</title></head><body><h1>" + a.getName() + "</h1><p>" + a.getIntroduction() + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8)};
        });
        g.on("/ai/getQA", AiBodyOuterClass.GetQAReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetQARsp.Builder b = AiBodyOuterClass.GetQARsp.newBuilder();
            for (String[] qa : FAQ) {
                b.addQa(AiBodyOuterClass.BelvoraQA.newBuilder().setQuestion(qa[0]).setAnswer(qa[1]));
            }
            return b.build();
        });
        http.prefix("/update/check/", (m, p, q, h, body) -> update(form(new String(body, StandardCharsets.UTF_8))));
        http.plain("/admin/release", (m, p, q, h, b) -> {
            version = q.getOrDefault("version", version);
            code = Integer.parseInt(q.getOrDefault("code", String.valueOf(code)));
            desc = q.getOrDefault("desc", "");
            force = Integer.parseInt(q.getOrDefault("force", "0"));
            released = System.currentTimeMillis() / 1000;
            servePackage(http);
            return new Object[]{"text/plain", (version + " " + code).getBytes(StandardCharsets.UTF_8)};
        });
        servePackage(http);
        http.plain("/share", (m, p, q, h, b) -> new Object[]{"text/html; charset=utf-8", ("<html><body><h1>vt " + version
                + "</h1><p><a href=\"" + download() + "\">Download</a></p></body></html>").getBytes(StandardCharsets.UTF_8)});
    }

    private App.AppInfo app(long id) {
        App.AppInfo a = catalog.get(id);
        if (a == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such app: " + id);
        }
        return a;
    }

    private static Set<Long> mine(Map<String, Set<Long>> byUser, String user) {
        return byUser.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private App.GetAppListRsp appList(String me, App.GetAppListReq r) {
        List<Long> ids = new ArrayList<>();
        String name = r.getName().toLowerCase(Locale.ROOT);
        if (r.getTypeValue() == 0 && !name.isEmpty()) {
            for (App.AppInfo a : catalog.values()) {
                if ((a.getName() + " " + a.getIntroduction()).toLowerCase(Locale.ROOT).contains(name)) {
                    ids.add(a.getAppId());
                }
            }
        } else if (r.getTypeValue() == 0) {
            ids.addAll(mine(added, me));
        } else if (r.getTypeValue() == 1) {
            ids.addAll(mine(used, me));
            Collections.reverse(ids);
        } else {
            ids.addAll(catalog.keySet());
            if (r.getTypeValue() == 3) {
                ids.removeAll(mine(added, me));
            }
            ids.sort((a, b) -> Long.compare(addedBy(b), addedBy(a)));
        }
        long from = (long) Math.max(r.getPage(), 0) * Math.max(r.getPageSize(), 0);
        long to = r.getPageSize() <= 0 ? ids.size() : Math.min(ids.size(), from + r.getPageSize());
        App.GetAppListRsp.Builder b = App.GetAppListRsp.newBuilder();
        for (long i = from; i < to; i++) {
            long id = ids.get((int) i);
            b.addAppInfo(catalog.get(id).toBuilder().setFavorite(mine(added, me).contains(id)).setFavoriteQuantity(addedBy(id)));
        }
        return b.build();
    }

    private long addedBy(long id) {
        return added.values().stream().filter(s -> s.contains(id)).count();
    }

    /** The update check's answer: the release (UpgradeBean JSON) for an older build, nothing for a current one. */
    private Object[] update(Map<String, String> form) {
        boolean older = Integer.parseInt(form.getOrDefault("code", "0")) < code;
        Store.log("update check from build " + form.get("code") + ": " + (older ? "offered " + version : "up to date"));
        if (!older) {
            return new Object[]{"application/json", new byte[0]};
        }
        JsonObject o = new JsonObject();
        o.addProperty("name", "vt");
        o.addProperty("version", version);
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.addProperty("create_time", released);
        o.addProperty("force", force);
        o.addProperty("host", http.baseUrl() + "/files/app/");
        o.addProperty("file", "vt-" + version + ".apk");
        return new Object[]{"application/json", o.toString().getBytes(StandardCharsets.UTF_8)};
    }

    /** Serves the current release's package at its download address: a zip whose manifest names the release. */
    private void servePackage(Http http) {
        http.plain("/files/app/vt-" + version + ".apk", (m, p, q, h, b) -> {
            if (!p.equals("/files/app/vt-" + version + ".apk")) {
                return null; // an earlier release's address
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\nVersion-Name: " + version + "\nVersion-Code: " + code + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new Object[]{"application/vnd.android.package-archive", out.toByteArray()};
        });
    }

    private String download() {
        return http.baseUrl() + "/files/app/vt-" + version + ".apk";
    }

    /** The long link REGISTER's newVersion (the app's CheckResponseData JSON with the share address) for an app older than the release; "" else. */
    private String newVersion(String appVersion) {
        if (appVersion.isEmpty() || compare(version, appVersion) <= 0) {
            return "";
        }
        JsonObject o = new JsonObject();
        o.addProperty("versionNumber", version);
        o.addProperty("newVersion", true);
        o.addProperty("downloadUrl", download());
        o.addProperty("forceUpdate", force == 1);
        o.addProperty("shareUrl", http.baseUrl() + "/share");
        o.addProperty("updateContent", desc);
        return o.toString();
    }

    /** Compares dotted version names part by part as numbers ("1.0.10" is after "1.0.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }
}

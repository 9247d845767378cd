// Stands in for the signed translate API that the app posts messages to (an outside service that can't be had here).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * POST form /translate (q, from, to, appid, salt, sign), answered as that API answers: the source
 * language ("auto" is detected: Han script is zh, anything else en), the target, and one {src, dst}
 * per line of q. No translation engine can be had, so dst is a plain stand-in built from the line:
 * the line marked with the target language, e.g. "(en) 你好".
 */
final class Translate {

    Translate(Http http) {
        http.plain("/translate", (m, p, q, h, b) -> {
            Map<String, String> form = Operator.form(new String(b, StandardCharsets.UTF_8));
            String text = form.getOrDefault("q", "");
            String to = form.getOrDefault("to", "en");
            String from = form.getOrDefault("from", "auto");
            if (from.equals("auto")) {
                from = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh" : "en";
            }
            JsonArray lines = new JsonArray();
            for (String line : text.split("\n")) {
                if (!line.isEmpty()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("src", line);
                    r.addProperty("dst", "(" + to + ") " + line);
                    lines.add(r);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("from", from);
            o.addProperty("to", to);
            o.add("trans_result", lines);
            return new Object[]{"application/json", o.toString().getBytes(StandardCharsets.UTF_8)};
        });
    }
}

/*
 * Writes an Out as the status/msg/data.result envelope. Each value is shaped by the kind Schema
 * gives for its key (n, b, s, O plus a class name, L plus a class name), and keys Schema does not
 * list are dropped. Posted JSON text is read back into Recs, lists and text.
 */
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON in and out. Answers are written through Schema: a value is turned into what the app's
 * field expects (text, number, boolean, object or list), and keys the app's class does not have
 * are left out. Stored records (Rec) and the top-level result also get "" for the text fields
 * that callers dereference without a null check, and ResultDto gets [] for the lists callers
 * iterate, the way the app's own server always sent them.
 */
final class Json {

    /** Text fields that some caller dereferences (equals, split, length ...) without a check. */
    private static final Set<String> SAFE_TEXT = new HashSet<>(Arrays.asList(
            "district_cn", "wage_cn", "status", "value", "id", "uid", "title", "mobile", "is_reply",
            "year_money_min", "year_money_max", "count", "comment", "city", "c_name", "trade_cn", "tag_cn",
            "setmeal_name", "recruitment_cn", "out_url", "mobile_audit", "is_hot", "is_display",
            "functions_cn", "content", "bucket_cn", "audit", "adurl", "address", "is_sign", "is_video_send",
            "is_chat_person", "is_share_person", "is_preview_person", "is_delivery_send", "is_first_job",
            "is_three_send", "is_preview_com", "is_chat_com", "is_job_send", "is_first_chat",
            "is_share_com", "is_first_look", "is_com_vip", "is_vip_person", "companyname", "realname",
            "jobs_name", "education_cn", "experience_cn", "nature_cn", "sex_cn", "addtime", "endyear",
            "startyear", "message_type", "company_id"));

    /** Lists of ResultDto that callers iterate without a null check. */
    private static final Set<String> SAFE_LISTS = new HashSet<>(Arrays.asList(
            "data", "list", "intention_job_list", "resume_workList", "resume_productList",
            "resume_educationList", "resume_file", "img_list", "jobsList", "subclass"));

    private Json() {
    }

    // ---- out ----

    /** The envelope model.Bean / model.Bean2 parse. */
    static String envelope(Out out) {
        StringWriter sw = new StringWriter();
        try {
            JsonWriter w = new JsonWriter(sw);
            w.beginObject();
            w.name("status").value(out.status);
            w.name("msg").value(out.msg == null ? "" : out.msg);
            if (out.url != null) {
                w.name("url").value(out.url);
                w.name("name").value(out.name);
                w.name("size").value(out.size);
            }
            w.name("data").beginObject();
            w.name("result");
            Map<String, Object> result = out.result == null ? new Rec() : out.result;
            writeObject(w, result, out.bean2 ? "ResultDataBean" : "ResultDto", true);
            w.endObject();
            w.endObject();
            w.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sw.toString();
    }

    private static void writeObject(JsonWriter w, Map<?, ?> m, String cls, boolean defaults) throws IOException {
        Map<String, String> spec = Schema.of(cls);
        w.beginObject();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            String key = String.valueOf(e.getKey());
            String kind = spec.get(key);
            if (kind == null || e.getValue() == null) {
                continue;
            }
            writeField(w, key, kind, e.getValue());
        }
        if (defaults || m instanceof Rec) {
            for (String key : SAFE_TEXT) {
                if ("s".equals(spec.get(key)) && m.get(key) == null) {
                    w.name(key).value("");
                }
            }
            if ("ResultDto".equals(cls)) {
                for (String key : SAFE_LISTS) {
                    if (m.get(key) == null) {
                        w.name(key).beginArray().endArray();
                    }
                }
            }
        }
        w.endObject();
    }

    private static void writeField(JsonWriter w, String key, String kind, Object v) throws IOException {
        switch (kind.charAt(0)) {
            case 'n':
                w.name(key).value(number(v));
                return;
            case 'b':
                String t = String.valueOf(v);
                w.name(key).value("1".equals(t) || "true".equals(t));
                return;
            case 's':
                if (v instanceof Map || v instanceof List) {
                    return;
                }
                w.name(key).value(String.valueOf(v));
                return;
            case 'O':
                if (v instanceof Map) {
                    w.name(key);
                    writeObject(w, (Map<?, ?>) v, kind.substring(1), false);
                }
                return;
            case 'L':
                Object list = v instanceof String ? parseOrNull((String) v) : v;
                if (list instanceof List) {
                    w.name(key).beginArray();
                    for (Object item : (List<?>) list) {
                        if (item instanceof Map) {
                            writeObject(w, (Map<?, ?>) item, kind.substring(1), false);
                        }
                    }
                    w.endArray();
                }
                return;
            default:
        }
    }

    private static Number number(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        String t = String.valueOf(v).trim();
        if ("true".equals(t)) {
            return 1;
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(t);
                return d == Math.rint(d) ? (Number) (long) d : (Number) d;
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    // ---- in ----

    /** JSON text → Rec / List / String (numbers and booleans as text); null when not JSON. */
    static Object parseOrNull(String text) {
        return parse(text, true);
    }

    /** As parseOrNull; objects become Recs when records is set, plain maps otherwise. */
    static Object parse(String text, boolean records) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return convert(JsonParser.parseString(text), records);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A posted JSON list of texts or objects (["1","2"], [{"url":...}]) as a list. */
    static List<Object> parseList(String text) {
        Object o = parseOrNull(text);
        if (o instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> l = (List<Object>) o;
            return l;
        }
        List<Object> l = new ArrayList<>();
        if (o instanceof String) {
            l.add(o);
        } else if (o == null && text != null && !text.trim().isEmpty()) {
            for (String part : text.replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    l.add(part.trim().replace("\"", ""));
                }
            }
        }
        return l;
    }

    private static Object convert(JsonElement e, boolean records) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> r = records ? new Rec() : new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                r.put(en.getKey(), convert(en.getValue(), records));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                l.add(convert(x, records));
            }
            return l;
        }
        JsonPrimitive p = (JsonPrimitive) e;
        return p.getAsString();
    }
}

package appserver;

import java.util.Map;

/** A request: its form fields, the store and the account the token names (null when none). */
final class Req {

    final Map<String, String> form;
    final Store db;
    final Rec me;
    /** "http://host:port" as the client reached the server, for file URLs. */
    final String origin;

    Req(Map<String, String> form, Store db, String origin) {
        this.form = form;
        this.db = db;
        this.origin = origin;
        this.me = db.byToken(form.get("token"));
    }

    /** A form field, trimmed, "" when absent. */
    String s(String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    int i(String key, int def) {
        String v = s(key);
        if (v.isEmpty()) {
            return def;
        }
        int n = Rec.toInt(v);
        return n == 0 && !v.startsWith("0") ? def : n;
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    /** The posted fields (without token) as a record. */
    Rec fields() {
        Rec r = new Rec();
        for (Map.Entry<String, String> e : form.entrySet()) {
            String k = e.getKey().trim();
            if (!k.isEmpty() && !"token".equals(k)) {
                r.put(k, e.getValue());
            }
        }
        return r;
    }

    String uid() {
        return me == null ? "" : me.id();
    }

    int page() {
        return Math.max(1, i("page", 1));
    }
}

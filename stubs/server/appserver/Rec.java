package appserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One stored record (an account, a job, an application ...): field name → value, values are
 * Strings, nested Recs/Maps or Lists. Field names are the JSON names the app reads.
 */
public class Rec extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public Rec() {
    }

    public Rec(Map<String, ?> from) {
        if (from != null) {
            putAll(from);
        }
    }

    /** Name/value pairs: new Rec().with("id", "1", "value", "本科"). */
    public Rec with(Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return this;
    }

    /** The value as text, "" when absent. */
    public String s(String key) {
        Object v = get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** The value as a whole number, 0 when absent or not a number. */
    public int i(String key) {
        return toInt(get(key));
    }

    public String id() {
        return s("id");
    }

    public boolean is(String key) {
        String v = s(key);
        return "1".equals(v) || "true".equals(v);
    }

    /** A shallow copy holding only the given keys that are present. */
    public Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) {
            if (containsKey(k)) {
                r.put(k, get(k));
            }
        }
        return r;
    }

    public Rec copy() {
        return new Rec(this);
    }

    /** Adds n to a counter field. */
    public int add(String key, int n) {
        int v = i(key) + n;
        put(key, String.valueOf(v));
        return v;
    }

    static int toInt(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package appserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything one server instance keeps, in memory: tables of records by name (member, hr,
 * company, job, apply (applications and resume-library entries, with their interview / offer),
 * work, edu, project, intention, rfile, collect, follow, fav, jobview, resview, chat, alerted,
 * chathist, greet, comment, notice, video, vcomment, vpraise, vfollow, cpraise, room, feedback,
 * mail, sms, order, wallet, cabinet, fault, unlock), the SMS codes sent, the tokens issued and
 * the dictionaries of data.json. Every id comes from one sequence, so an id names one record of
 * one table. All access holds this object's lock; test code may read and change records through
 * the public methods (e.g. set "is_vip" on member(mobile) to stand for a paid membership).
 */
public final class Store {

    private static final SecureRandom RANDOM = new SecureRandom();

    private long seq = 1000;
    private final Map<String, List<Rec>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The dictionaries of data.json (lists of plain maps, texts, nested maps). */
    final Map<String, Object> dict;

    Store() {
        dict = loadDictionaries();
    }

    // ---- public, for tests ----

    /** The account of a mobile number, null when none. */
    public synchronized Rec member(String mobile) {
        return find("member", m -> m.s("mobile").equals(mobile));
    }

    /** The records of a table (the live list; hold the store's lock while changing it). */
    public synchronized List<Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Rec get(String table, String id) {
        return find(table, r -> r.id().equals(id));
    }

    /** The last SMS code sent to a mobile number by this server, null when none. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- records ----

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** Stores a record, giving it an id and addtime when it has none. */
    synchronized Rec insert(String table, Rec r) {
        if (r.s("id").isEmpty()) {
            r.put("id", nextId());
        }
        if (r.s("addtime").isEmpty()) {
            r.put("addtime", now());
        }
        table(table).add(r);
        return r;
    }

    synchronized Rec find(String table, Predicate<Rec> p) {
        for (Rec r : table(table)) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    /** Matching records, newest first. */
    synchronized List<Rec> where(String table, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(table)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        Collections.reverse(out);
        return out;
    }

    synchronized int count(String table, Predicate<Rec> p) {
        int n = 0;
        for (Rec r : table(table)) {
            if (p.test(r)) {
                n++;
            }
        }
        return n;
    }

    synchronized boolean remove(String table, Predicate<Rec> p) {
        return table(table).removeIf(p);
    }

    /**
     * Adds the record when no record matches, removes the matches otherwise. True when it was
     * added.
     */
    synchronized boolean toggle(String table, Predicate<Rec> match, Rec add) {
        if (remove(table, match)) {
            return false;
        }
        insert(table, add);
        return true;
    }

    // ---- accounts ----

    synchronized Rec byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String uid = tokens.get(token);
        return uid == null ? null : get("member", uid);
    }

    synchronized Rec newAccount(String mobile) {
        String uid = nextId();
        Rec m = new Rec().with("id", uid, "uid", uid, "mobile", mobile, "phone", mobile, "password", "",
                "utype", "0", "is_auth_over_job", "0", "is_auth_over_company", "0",
                "jpush_im_user", "im_u" + uid, "jpush_im_company", "im_c" + uid, "sign", randomHex(16),
                "realname", "", "sex", "1", "sex_cn", "男", "head_img", "", "money", "0",
                "mobile_audit", "1", "telephone_display", "1", "video_audit", "1", "is_accept_message", "1",
                "is_vip", "0", "setmeal_time", "", "setmeal_unixtime", "0", "setmeal_name", "",
                "resume_top", "0", "resume_group", "0", "personal_person", "0", "headhunt", "0",
                "job_top", "0", "job_group", "0", "personal", "0", "resume_elite", "0",
                "current", "", "current_cn", "", "specialty", null, "sign_date", "");
        return insert("member", m);
    }

    /** Issues a new token for an account. */
    synchronized String login(Rec m) {
        String token = randomHex(24);
        tokens.put(token, m.id());
        m.put("token", token);
        return token;
    }

    synchronized String newSmsCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** True when code is the last one sent to mobile; a used code is spent. */
    synchronized boolean checkSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    // ---- dictionaries ----

    /** A dictionary list of data.json (a copy of the list, entries shared). */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object v = dict.get(key);
        return v instanceof List ? new ArrayList<>((List<Map<String, Object>>) v) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> map(String key) {
        Object v = dict.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** The "value" of a dictionary entry by id, "" when none. */
    String name(String key, String id) {
        for (Map<String, Object> e : list(key)) {
            if (String.valueOf(e.get("id")).equals(id)) {
                return String.valueOf(e.get("value"));
            }
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadDictionaries() {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("appserver/data.json is not on the class path");
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return (Map<String, Object>) Json.parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), false);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- time and ids ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    static String unixNow() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }
}

package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pickers' dictionaries from data.json: categories, nature, function types, education,
 * salary, experience, welfare, company stage/scale/industry, cities, schools, majors, refusal
 * reasons, banners, hot search words.
 */
final class DictApi {

    private DictApi() {
    }

    static void register(Reg reg) {
        reg.open("postJobsDate", r -> {
            Rec res = new Rec();
            for (String k : new String[]{"zhiweileibieList", "experienceList", "educationList", "wageList", "jobtag",
                    "payList", "bucketList", "agingList", "currentList", "schoolList", "natureList"}) {
                res.put(k, r.db.list(k));
            }
            res.put("zhinengleibieList", r.db.list("functions"));
            return Out.ok(res);
        });
        reg.open("postCompanyDate", r -> Out.ok(new Rec().with("trade", r.db.list("trade"), "scale", r.db.list("scale"),
                "recruitment_type", r.db.list("recruitment_type"), "company_type", r.db.list("recruitment_type"))));
        reg.open("postCommonData", r -> Out.ok(new Rec().with("wageList", r.db.list("wageList"),
                "educationList", r.db.list("educationList"), "experienceList", r.db.list("experienceList"))));
        reg.open("getCompanyStage", r -> Out.list(r.db.list("companyStage")));
        reg.open("getFunctionType", r -> Out.list(r.db.list("functions")));
        reg.open("getPositionNature", r -> Out.list(r.db.list("positionNature")));
        reg.open("getPositionStatus", r -> Out.list(r.db.list("positionStatus")));
        reg.open("postPositionList", r -> Out.list(r.db.list("functions")));
        reg.open("postCategoryJobs", r -> Out.list(children(r.db, r.s("pid"))));
        reg.open("postCategoryList2", DictApi::categoryList2);
        reg.open("getMajorList", r -> {
            List<Map<String, Object>> majors = "0".equals(r.s("pid")) || !r.has("pid")
                    ? r.db.list("majorList") : childrenOf(r.db.list("majorList"), r.s("pid"));
            return Out.ok(new Rec().with("majorList", majors));
        });
        reg.open("getSchoolQuery", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : r.db.list("schoolList")) {
                if (String.valueOf(s.get("value")).contains(r.s("keyword"))) {
                    out.add(s);
                }
            }
            if (out.isEmpty() && r.has("keyword")) {
                Map<String, Object> own = new LinkedHashMap<>();
                own.put("id", "0");
                own.put("value", r.s("keyword"));
                out.add(own);
            }
            return Out.ok(new Rec().with("schoolList", out));
        });
        reg.open("postOpenCity", r -> Out.list(r.db.list("cities")));
        reg.open("postLocalCity", r -> Out.list(r.db.list("localCities")));
        reg.open("postRefusalCause", r -> Out.ok(new Rec(r.db.map("refusal"))));
        reg.open("postHomeBanner", r -> {
            Object list = r.db.map("banners").get(r.s("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (list instanceof List) {
                for (Object o : (List<?>) list) {
                    out.add(withOrigin((Map<?, ?>) o, r.origin));
                }
            }
            return Out.list(out);
        });
        reg.open("postHostSearch", r -> Out.list(r.db.list("hotSearch")));
        reg.open("getCategoryJobsSearch", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String kw = r.s("keyword");
            if (!kw.isEmpty()) {
                collect(r.db.list("functions"), kw, out);
            }
            return Out.list(out);
        });
    }

    /** A dictionary entry with "{origin}" in its texts replaced by this server's address. */
    static Map<String, Object> withOrigin(Map<?, ?> m, String origin) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            Object v = e.getValue();
            out.put(String.valueOf(e.getKey()), v instanceof String ? ((String) v).replace("{origin}", origin) : v);
        }
        return out;
    }

    /** The entries under a function-type node (any level), or the top level for pid 0 / none. */
    static List<Map<String, Object>> children(Store db, String pid) {
        if (pid.isEmpty() || "0".equals(pid)) {
            return db.list("functions");
        }
        Map<String, Object> n = findNode(db.list("functions"), pid);
        return n == null ? new ArrayList<>() : childList(n);
    }

    /** The function-type node with this id, at any level. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> findNode(List<Map<String, Object>> nodes, String id) {
        for (Map<String, Object> n : nodes) {
            if (String.valueOf(n.get("id")).equals(id)) {
                return n;
            }
            Map<String, Object> inner = findNode(childList(n), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** True when function type id is node or lies under node. */
    static boolean under(Store db, String id, String node) {
        if (id.equals(node)) {
            return true;
        }
        Map<String, Object> n = findNode(db.list("functions"), node);
        return n != null && findNode(childList(n), id) != null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> childList(Map<String, Object> n) {
        Object c = n.get("_child");
        return c instanceof List ? (List<Map<String, Object>>) c : new ArrayList<>();
    }

    private static List<Map<String, Object>> childrenOf(List<Map<String, Object>> nodes, String id) {
        for (Map<String, Object> n : nodes) {
            if (String.valueOf(n.get("id")).equals(id)) {
                return childList(n);
            }
        }
        return new ArrayList<>();
    }

    private static void collect(List<Map<String, Object>> nodes, String kw, List<Map<String, Object>> out) {
        for (Map<String, Object> n : nodes) {
            List<Map<String, Object>> kids = childList(n);
            if (kids.isEmpty() && String.valueOf(n.get("categoryname")).contains(kw)) {
                out.add(n);
            }
            collect(kids, kw, out);
        }
    }

    /** Bean2: data.result.data holds the screen groups as category_id / category_name lists. */
    private static Out categoryList2(Req r) {
        Rec groups = new Rec();
        groups.put("trade", trade(r.db.list("trade"), true));
        groups.put("nature", trade(r.db.list("natureList"), false));
        groups.put("zhiweileibie", trade(r.db.list("zhiweileibieList"), true));
        groups.put("experience", trade(r.db.list("experienceList"), false));
        groups.put("edycation", trade(r.db.list("educationList"), true));
        groups.put("wage", wageLabels(trade(r.db.list("wageList"), true)));
        groups.put("scale", trade(r.db.list("scale"), true));
        groups.put("current", trade(r.db.list("currentList"), true));
        groups.put("company_type", trade(r.db.list("recruitment_type"), true));
        return Out.ok(new Rec().with("data", groups));
    }

    /**
     * The screens' wage labels as UserScreenActivity and SearchResult1Activity cut them: "A~B/月"
     * (sent back as "A,B") and "A/月以上" (sent back as "A"); "3000以下" becomes "0~3000/月".
     */
    private static List<Map<String, Object>> wageLabels(List<Map<String, Object>> wages) {
        for (Map<String, Object> w : wages) {
            String name = String.valueOf(w.get("category_name"));
            String digits = name.replaceAll("[^0-9-]", "");
            if (name.contains("以上")) {
                w.put("category_name", digits + "/月以上");
            } else if (name.contains("以下")) {
                w.put("category_name", "0~" + digits + "/月");
            } else {
                w.put("category_name", digits.replace("-", "~") + "/月");
            }
        }
        return wages;
    }

    private static List<Map<String, Object>> trade(List<Map<String, Object>> entries, boolean dropFirst) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = dropFirst ? 1 : 0; i < entries.size(); i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("category_id", entries.get(i).get("id"));
            t.put("category_name", entries.get(i).get("value"));
            out.add(t);
        }
        return out;
    }
}

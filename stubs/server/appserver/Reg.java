package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Registration helpers shared by the areas. */
final class Reg {

    static final int PAGE_SIZE = 10;

    private final Map<String, Api> map;

    Reg(Map<String, Api> map) {
        this.map = map;
    }

    /** A method anyone may call. */
    void open(String name, Api api) {
        map.put(name, api);
    }

    /** A method that needs the token of an account; afterwards the account's chat names are brought up to date. */
    void user(String name, Api api) {
        map.put(name, r -> {
            if (r.me == null) {
                return Out.fail("请先登录");
            }
            Out out = api.call(r);
            ChatApi.names(r);
            return out;
        });
    }

    /** Page n (from 1) of a list, PAGE_SIZE a page. */
    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(1, page) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static Map<String, Api> newMap() {
        return new LinkedHashMap<>();
    }
}

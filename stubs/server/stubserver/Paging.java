/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * the two kinds of paging the app asks for, page/pageSize and a cursor (fromId, size).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Paging {
    private Paging() {
    }

    /** One page (1-based "page", "pageSize") with the counters the app's list beans read. */
    static Object page(List<?> all, Req r) {
        int page = Math.max(1, r.integer("page", r.integer("pageNum", 1)));
        int size = r.integer("pageSize", r.integer("size", 20));
        if (size <= 0) {
            size = 20;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject o = new JSONObject(true);
        o.put("hashNext", to < all.size() ? 1 : 0);
        o.put("list", J.arr(all.subList(from, to)));
        o.put("currPage", page);
        o.put("pageSize", size);
        o.put("totalCount", all.size());
        o.put("totalPage", (all.size() + size - 1) / size);
        return o;
    }

    /**
     * The entries after the one whose idKey is "fromId" (0 or absent: from the start); with
     * direction 0 the entries before it. At most "size" of them.
     */
    static List<JSONObject> cursor(List<JSONObject> all, Req r, String idKey, String unusedTimeKey) {
        String fromId = r.str("fromId");
        int size = r.integer("size", r.integer("pageSize", 20));
        if (size <= 0) {
            size = 20;
        }
        int direction = r.integer("direction", 1);
        int start = 0;
        int end = all.size();
        if (!fromId.isEmpty() && !"0".equals(fromId)) {
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (fromId.equals(all.get(i).getString(idKey))) {
                    at = i;
                    break;
                }
            }
            if (at >= 0) {
                if (direction == 0) {
                    end = at;
                    start = Math.max(0, at - size);
                } else {
                    start = at + 1;
                }
            }
        }
        end = Math.min(end, start + size);
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(end, all.size())));
    }
}

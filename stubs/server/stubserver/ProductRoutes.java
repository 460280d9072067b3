/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * what can be looked at. Albums and their numbered goods, brands, the market and resale lists,
 * search, categories and followed albums, blind boxes (info, state, open records), points
 * albums and physical goods, synthesis activities and a user's collection.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProductRoutes {
    private final LocalServer s;
    private final Store st;
    private final Views v;

    ProductRoutes(LocalServer s, Store st) {
        this.s = s;
        this.st = st;
        this.v = new Views(st);
    }

    void register() {
        // albums
        s.on("/nft-web/v1.2/nft/album/info", this::albumInfo);
        s.on("/nft-web/v1.2/nft/product/getHeadAlbumDetails", this::albumInfo);
        s.on("/nft-web/v1.2/nft/product/getHeadSalesState", this::albumInfo);
        s.on("/nft-web/v1.2/nft/product/getProductDetail", this::goodsDetail);
        s.on("/nft-web/v1.2/nft/product/getAllHeadList", r -> goodsOfAlbum(r, false));
        s.on("/nft-web/v1.2/nft/product/getOnsaleHeadList", r -> goodsOfAlbum(r, true));
        s.on("/nft-web/v1.2/nft/product/getProductListByAlbumId", r -> goodsOfAlbum(r, r.integer("onSale", 0) == 1));
        s.on("/nft-web/v1.2/nft/product/getHeadSearch", this::headSearch);
        s.on("/nft-web/v1.2/nft/product/hotStatus", this::hotStatus);
        s.on("/nft-web/v1.2/nft/product/getHotSaleList", this::hotSale);
        s.on("/nft-web/v1.2/nft/product/getAlbumDetails", this::brandDetail);
        s.on("/nft-web/v1.2/nft/product/getAlbumByBrand", this::albumsByBrand);
        s.on("/nft-web/nft/product/focusOnAlbum", this::focus);
        s.on("/nft-web/nft/product/queryMyFocusList", this::focusList);
        // market, resale, search
        s.on("/nft-web/nft/market", this::market);
        s.on("/nft-web/v1.2/nft/product/getResellList", this::resellList);
        s.on("/nft-web/v1.2/nft/product/getTransactionList", this::transactions);
        s.on("/nft-web/v1.2/nft/product/getResellRecords", this::transactions);
        s.on("/nft-web/v1.2/nft/product/searchGoodsV2", this::searchGoods);
        s.on("/nft-web/nft/market/search", r -> search(r, false));
        s.on("/nft-web/nft/market/blindSearch", r -> search(r, true));
        s.on("/nft-web/nft/product/searchClass", r -> st.seed.getJSONObject("filterDic"));
        // categories
        s.on("/nft-web/nft/classify/getAllClassify", r -> J.arr(st.classifies.values()));
        s.on("/nft-web/nft/classify/queryUserClassify", this::userClassify);
        s.on("/nft-web/nft/classify/saveUserClassify", this::saveUserClassify);
        // blind boxes
        LocalServer.Handler boxInfo = this::boxInfo;
        s.on("/nft-web/v1/nft/blind/info", boxInfo);
        s.on("/nft-web/v1/nft/blind/state", this::boxState);
        s.on("/nft-web/v1.1/nft/blind/getDynamic", this::boxDynamics);
        s.on("/nft-web/v1.2/nft/blind/order/list", this::boxOpenRecords);
        // points albums and physical goods
        s.on("/nft-web/nft/points/album/info", this::albumInfo);
        s.on("/nft-web/nft/points/neterogeny/good/getProductDetail", this::goodsDetail);
        s.on("/nft-web/nft/points/neterogeny/good/list", r -> goodsOfAlbum(r, false));
        s.onPrefix("/nft-web/nft/points/sw/info/", this::physicalInfo);
        // synthesis
        s.on("/nft-web/v1.2/nft/product/getSyntheticGoodsList", this::synthesisList);
        // a user's collection
        s.on("/nft-web/v1.2/nft/product/getCollectionListByUidV3", this::collection);
        s.on("/nft-web/v1.2/nft/product/getGoodsListByAlbumIdV2", this::collectionOfAlbum);
    }

    private long idParam(Req r, String... keys) {
        for (String k : keys) {
            if (r.has(k)) {
                return Store.parseId(r.str(k));
            }
        }
        throw ApiError.bad("缺少参数 " + keys[0]);
    }

    // ------------------------------------------------------------------ albums

    /** An album (or a blind box) by albumId/id, as the detail pages read it. */
    private Object albumInfo(Req r) {
        JSONObject user = st.optUser(r);
        long id = idParam(r, "albumId", "id", "aid");
        JSONObject a = st.album(id);
        if (a != null) {
            return v.album(a, user);
        }
        JSONObject b = st.box(id);
        if (b != null) {
            return v.box(b, user);
        }
        throw ApiError.notFound("藏品不存在");
    }

    /** One numbered goods by gId (albumId only checks it belongs). */
    private Object goodsDetail(Req r) {
        JSONObject user = st.optUser(r);
        JSONObject g = st.needGoods(r.str("gId", r.str("goodsId")));
        if (r.has("albumId") && Store.parseId(r.str("albumId")) != g.getLongValue("albumId")) {
            throw ApiError.notFound("藏品不存在");
        }
        JSONObject o = v.goods(g, user);
        // the detail page offers the owner's pay channels to receive the resale money
        if (user != null && user.getString("userId").equals(g.getString("ownerId"))) {
            o.put("payChannelList", TradeRoutes.payChannels(st, user, 2));
            o.put("openStatus", st.wallet(user, 24).getIntValue("openStatus"));
        }
        return o;
    }

    /**
     * The numbered goods of an album: all of them, or only those listed for resale; sorted by
     * number (numSort 0 asc / 1 desc), by price (priceSort 0 asc / 1 desc) or by "order", within
     * the number and price ranges when given.
     */
    private Object goodsOfAlbum(Req r, boolean onlyListed) {
        JSONObject user = st.optUser(r);
        long albumId = idParam(r, "albumId", "id");
        if (st.albumOrBox(albumId) == null) {
            throw ApiError.notFound("藏品不存在");
        }
        int numFrom = r.integer("numRangeBegin", 0);
        int numTo = r.integer("numRangeEnd", 0);
        BigDecimal priceFrom = J.dec(r.str("priceRangeBegin", "0"));
        BigDecimal priceTo = J.dec(r.str("priceRangeEnd", "0"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : st.goodsOf(albumId)) {
            int status = g.getIntValue("saleStatus");
            if (status == Store.DESTROYED || Store.PLATFORM.equals(g.getString("ownerId"))) {
                continue;
            }
            if (onlyListed && (status != Store.RESELL || g.containsKey("reservedBy"))) {
                continue;
            }
            int n = g.getIntValue("gNum");
            if ((numFrom > 0 && n < numFrom) || (numTo > 0 && n > numTo)) {
                continue;
            }
            if (status == Store.RESELL) {
                BigDecimal p = J.dec(g.get("resalePrice"));
                if ((priceFrom.signum() > 0 && p.compareTo(priceFrom) < 0) || (priceTo.signum() > 0 && p.compareTo(priceTo) > 0)) {
                    continue;
                }
            }
            list.add(v.goods(g, user));
        }
        Comparator<JSONObject> byPrice = Comparator.comparing(o -> J.dec(o.getString("priceCny")));
        Comparator<JSONObject> byNum = Comparator.comparingInt(o -> o.getIntValue("gNum"));
        if (r.has("priceSort")) {
            list.sort(r.integer("priceSort", 0) == 1 ? byPrice.reversed() : byPrice);
        } else if (r.has("order")) {
            // the goods list page: 0 number asc, 1 price asc, 2 number desc, 3 price desc
            int order = r.integer("order", 0);
            Comparator<JSONObject> c = order == 1 || order == 3 ? byPrice : byNum;
            list.sort(order >= 2 ? c.reversed() : c);
        } else {
            list.sort(r.integer("numSort", 0) == 1 ? byNum.reversed() : byNum);
        }
        return Paging.page(list, r);
    }

    private Object headSearch(Req r) {
        JSONObject user = st.optUser(r);
        long albumId = idParam(r, "albumId");
        String q = r.str("content").trim();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : st.goodsOf(albumId)) {
            if (Store.PLATFORM.equals(g.getString("ownerId")) || g.getIntValue("saleStatus") == Store.DESTROYED) {
                continue;
            }
            if (q.isEmpty() || String.valueOf(g.getIntValue("gNum")).contains(q.replace("#", ""))) {
                list.add(v.goods(g, user));
            }
        }
        return Paging.page(list, r);
    }

    /** focus: has the user followed the album; hot: is it among the hot ones. */
    private Object hotStatus(Req r) {
        JSONObject user = st.optUser(r);
        if (!r.has("albumId") && !r.has("id")) {    // the market's: anything followed, any hot album
            boolean hot = st.albums.values().stream().anyMatch(a -> a.getBooleanValue("hot"));
            return J.o("focus", user != null && !user.getJSONArray("focus").isEmpty() ? 1 : 0, "hot", hot ? 1 : 0);
        }
        long id = idParam(r, "albumId", "id");
        JSONObject a = st.album(id);
        return J.o("focus", v.focused(user, id) ? 1 : 0, "hot", a != null && a.getBooleanValue("hot") ? 1 : 0);
    }

    /** Albums by resale activity: the most listed goods first. */
    private Object hotSale(Req r) {
        JSONObject user = st.optUser(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : st.albums.values()) {
            if (a.getBooleanValue("hot") || !st.listed(a.getLongValue("albumId")).isEmpty()) {
                list.add(v.album(a, user));
            }
        }
        list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("onSellNum")).reversed());
        if (r.has("page")) {            // the market's 推荐 tab pages it, as its resale albums
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : list) {
                rows.add(marketEntry(st.album(o.getLongValue("albumId")), user));
            }
            return Paging.page(rows, r);
        }
        return list;
    }

    private Object brandDetail(Req r) {
        JSONObject user = st.optUser(r);
        if (!r.has("brandId") && r.has("albumId")) {
            return albumInfo(r);
        }
        JSONObject b = st.brands.get(r.need("brandId"));
        if (b == null) {
            throw ApiError.notFound("品牌不存在");
        }
        JSONObject o = J.pick(b, "brandId", "name", "icon", "introduction");
        o.put("brandListData", albumsOfBrand(b.getString("brandId"), user, r));
        return o;
    }

    private Object albumsOfBrand(String brandId, JSONObject user, Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : st.albums.values()) {
            if (brandId.equals(a.getString("brandId")) && !"box".equals(Store.sale(a))) {
                JSONObject o = v.album(a, user);
                o.put("pageType", 0);
                o.put("issueNum", String.valueOf(a.getIntValue("issueNum")));
                o.put("soldNum", String.valueOf(st.soldNum(a.getLongValue("albumId"))));
                list.add(o);
            }
        }
        return Paging.page(list, r);
    }

    private Object albumsByBrand(Req r) {
        JSONObject user = st.optUser(r);
        String brandId = r.need("brandId");
        if (!st.brands.containsKey(brandId)) {
            throw ApiError.notFound("品牌不存在");
        }
        return albumsOfBrand(brandId, user, r);
    }

    /** Follows (isFocus 1) or unfollows (isFocus 0) an album. */
    private Object focus(Req r) {
        JSONObject user = st.user(r);
        long id = idParam(r, "albumId", "id");
        if (st.albumOrBox(id) == null) {
            throw ApiError.notFound("藏品不存在");
        }
        JSONArray f = user.getJSONArray("focus");
        boolean on = r.integer("isFocus", r.integer("focus", f.contains(id) ? 0 : 1)) == 1;
        f.remove(id);
        if (on) {
            f.add(id);
        }
        return J.o("isFocus", on ? 1 : 0);
    }

    private Object focusList(Req r) {
        JSONObject user = st.user(r);
        List<JSONObject> list = new ArrayList<>();
        for (Object id : user.getJSONArray("focus")) {
            JSONObject a = st.album(((Number) id).longValue());
            if (a != null) {
                list.add(marketEntry(a, user));
            }
        }
        return Paging.page(list, r);
    }

    // ------------------------------------------------------------------ market

    /** An album as the market lists it (ResellAlbumInfoBean): floor price and listed count. */
    private JSONObject marketEntry(JSONObject a, JSONObject user) {
        JSONObject o = v.album(a, user);
        BigDecimal[] range = v.resaleRange(a.getLongValue("albumId"));
        o.put("price", range == null ? a.getString("price") : J.money(range[0]));
        return o;
    }

    /**
     * type 0: albums, 1: blind boxes; albumType, the list's type filter (filterDic allType): 0 collectibles,
     * 1 the blind boxes listed for resale; sort 0 newest, 1 price asc, 2 price desc; classifyId, rarity, albumId.
     */
    private Object market(Req r) {
        JSONObject user = st.optUser(r);
        int type = r.integer("type", 0);
        String classify = r.str("classifyId");
        String rarity = r.str("rarity");
        String albumId = r.str("albumId");
        List<JSONObject> list = new ArrayList<>();
        if (type == 1 || "1".equals(r.str("albumType"))) {
            for (JSONObject b : st.boxes.values()) {
                if (type == 0 && st.listed(b.getLongValue("id")).isEmpty()) {
                    continue;
                }
                JSONObject o = v.box(b, user);
                o.put("price", o.getString("floorPrice"));
                list.add(o);
            }
        } else {
            for (JSONObject a : st.albums.values()) {
                if (!classify.isEmpty() && !"0".equals(classify) && !classify.equals(a.getString("classifyId"))) {
                    continue;
                }
                if (!rarity.isEmpty() && !"-1".equals(rarity) && !rarity.equals(a.getString("rarityCode"))) {
                    continue;
                }
                if (!albumId.isEmpty() && !"0".equals(albumId) && !albumId.equals(a.getString("albumId"))) {
                    continue;
                }
                if (st.listed(a.getLongValue("albumId")).isEmpty()) {
                    continue;
                }
                list.add(marketEntry(a, user));
            }
        }
        sortByPrice(list, r.integer("sort", 0), "onSaleTime");
        return Paging.page(list, r);
    }

    private static void sortByPrice(List<JSONObject> list, int sort, String timeKey) {
        if (sort == 1) {
            list.sort(Comparator.comparing(o -> J.dec(o.getString("price"))));
        } else if (sort == 2) {
            list.sort(Comparator.comparing((JSONObject o) -> J.dec(o.getString("price"))).reversed());
        } else {
            list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue(timeKey)).reversed());
        }
    }

    /** Single goods listed for resale (ResellProductInfoBean), by album, box, brand or category. */
    private Object resellList(Req r) {
        JSONObject user = st.optUser(r);
        int type = r.integer("type", 0);
        String classify = r.str("classifyId");
        String album = r.str("albumId", r.str("blindId"));
        String brand = r.str("brandId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : st.goods.values()) {
            if (g.getIntValue("saleStatus") != Store.RESELL || g.containsKey("reservedBy")) {
                continue;
            }
            if ((type == 1) != (g.getIntValue("gType") == 1)) {
                continue;
            }
            JSONObject a = st.album(g.getLongValue("albumId"));
            if (!album.isEmpty() && !"0".equals(album) && !album.equals(String.valueOf(g.getLongValue("albumId")))) {
                continue;
            }
            if (!brand.isEmpty() && (a == null || !brand.equals(a.getString("brandId")))) {
                continue;
            }
            if (!classify.isEmpty() && !"0".equals(classify) && (a == null || !classify.equals(a.getString("classifyId")))) {
                continue;
            }
            list.add(v.goods(g, user));
        }
        sortByPrice(list, r.integer("sort", 0), "onSaleTime");
        JSONObject page = (JSONObject) Paging.page(list, r);
        return page;
    }

    /** Chain records: of one goods (albumId + gNum, or gId), else of the logged-in user. */
    private Object transactions(Req r) {
        List<JSONObject> list = new ArrayList<>();
        if (r.has("gId") || (r.has("albumId") && r.has("gNum"))) {
            long gId = r.has("gId") ? Store.parseId(r.str("gId")) : -1;
            long albumId = Store.parseId(r.str("albumId"));
            int num = r.integer("gNum", -1);
            for (JSONObject rec : st.chainRecords) {
                if (rec.getLongValue("gId") == gId || (rec.getLongValue("albumId") == albumId && rec.getIntValue("gNum") == num)) {
                    list.add(rec);
                }
            }
        } else {
            JSONObject user = st.user(r);
            for (JSONObject rec : st.chainRecords) {
                if (user.getString("userId").equals(rec.getString("userId")) || user.getString("userId").equals(rec.getString("fromId"))) {
                    list.add(rec);
                }
            }
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("operationTime")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : list) {
            JSONObject o = J.pick(rec, "id", "operationTime", "remark", "status", "transactionHash", "chainType", "userName");
            o.put("userId", Integer.parseInt(rec.getString("userId")));
            out.add(o);
        }
        return Paging.page(out, r);
    }

    private boolean matches(String text, String q) {
        return q.isEmpty() || (text != null && text.toLowerCase().contains(q.toLowerCase()));
    }

    /**
     * Search by name (SearchResultResp): allList, the matching albums and boxes (type 0 all,
     * 1 albums, 2 boxes); list, a page of the single goods of those listed for resale.
     */
    private Object searchGoods(Req r) {
        JSONObject user = st.optUser(r);
        String q = r.str("content").trim();
        int type = r.integer("type", 0);
        List<JSONObject> top = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        if (type != 2) {
            for (JSONObject a : st.albums.values()) {
                if (matches(a.getString("albumName"), q)) {
                    JSONObject o = marketEntry(a, user);
                    o.put("type", 1);
                    top.add(o);
                    ids.add(a.getLongValue("albumId"));
                }
            }
        }
        if (type == 0 || type == 2) {
            for (JSONObject b : st.boxes.values()) {
                if (matches(b.getString("name"), q)) {
                    JSONObject o = v.box(b, user);
                    o.put("type", 2);
                    top.add(o);
                    ids.add(b.getLongValue("id"));
                }
            }
        }
        List<JSONObject> goods = new ArrayList<>();
        for (long id : ids) {
            for (JSONObject g : st.listed(id)) {
                JSONObject o = v.goods(g, user);
                o.put("id", o.getString("gId"));
                goods.add(o);
            }
        }
        sortByPrice(goods, r.integer("sort", 0), "onSaleTime");
        JSONObject page = (JSONObject) Paging.page(goods, r);
        page.put("allList", top);
        return page;
    }

    private Object search(Req r, boolean boxes) {
        JSONObject user = st.optUser(r);
        String q = r.str("content", r.str("keyword")).trim();
        List<JSONObject> list = new ArrayList<>();
        if (boxes) {
            for (JSONObject b : st.boxes.values()) {
                if (matches(b.getString("name"), q)) {
                    JSONObject o = v.box(b, user);
                    o.put("pageType", 1);
                    o.put("issueNum", String.valueOf(b.getIntValue("issueNum")));
                    o.put("soldNum", String.valueOf(st.soldNum(b.getLongValue("id"))));
                    o.put("sellNum", String.valueOf(st.listed(b.getLongValue("id")).size()));
                    list.add(o);
                }
            }
        } else {
            for (JSONObject a : st.albums.values()) {
                if (matches(a.getString("albumName"), q)) {
                    JSONObject o = marketEntry(a, user);
                    o.put("pageType", 0);
                    o.put("issueNum", String.valueOf(a.getIntValue("issueNum")));
                    o.put("soldNum", String.valueOf(st.soldNum(a.getLongValue("albumId"))));
                    o.put("sellNum", String.valueOf(st.listed(a.getLongValue("albumId")).size()));
                    list.add(o);
                }
            }
        }
        sortByPrice(list, r.integer("sort", 0), "onSaleTime");
        return Paging.page(list, r);
    }

    // ------------------------------------------------------------------ categories

    /** Every category: the user's chosen first, in their order, status 1; the others status 0 (all 1 until a first save). */
    private Object userClassify(Req r) {
        JSONObject user = st.optUser(r);
        JSONArray chosen = user == null ? new JSONArray() : user.getJSONArray("classify");
        boolean saved = user != null && user.getBooleanValue("classifySaved");
        JSONArray out = new JSONArray();
        for (Object id : chosen) {
            JSONObject c = st.classifies.get(String.valueOf(id));
            if (c != null) {
                out.add(J.o("id", c.getString("id"), "classifyName", c.getString("classifyName"), "status", 1));
            }
        }
        for (JSONObject c : st.classifies.values()) {
            if (!chosen.contains(c.getString("id"))) {
                out.add(J.o("id", c.getString("id"), "classifyName", c.getString("classifyName"), "status", saved ? 0 : 1));
            }
        }
        return out;
    }

    /** Saves the user's chosen categories (ids, or {classifyId}/{id} objects, under any of the keys the app uses). */
    private Object saveUserClassify(Req r) {
        JSONObject user = st.user(r);
        String key = r.raw("userClassifyParamList") != null ? "userClassifyParamList" : r.raw("classifyIds") != null ? "classifyIds" : "ids";
        Object raw = r.raw(key);
        List<String> given = new ArrayList<>();
        if (raw instanceof JSONArray) {
            for (Object o : (JSONArray) raw) {
                if (o instanceof JSONObject) {
                    JSONObject c = (JSONObject) o;
                    if (c.containsKey("status") && c.getIntValue("status") != 1) {
                        continue;           // sent as not chosen
                    }
                    given.add(c.getString(c.containsKey("classifyId") ? "classifyId" : "id"));
                } else if (o != null) {
                    given.add(String.valueOf(o));
                }
            }
        } else {
            given.addAll(r.list(key));
        }
        JSONArray ids = new JSONArray();
        for (String id : given) {
            if (st.classifies.containsKey(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        user.put("classify", ids);
        user.put("classifySaved", true);
        return "保存成功";
    }

    // ------------------------------------------------------------------ blind boxes

    private Object boxInfo(Req r) {
        JSONObject user = st.optUser(r);
        if (r.has("gId") && !r.has("id")) {
            JSONObject g = st.needGoods(r.str("gId"));
            return v.goods(g, user);
        }
        JSONObject b = st.needBox(r.str("id", r.str("albumId")));
        JSONObject o = v.box(b, user);
        if (r.has("gId")) {
            JSONObject g = st.goods.get(Store.parseId(r.str("gId")));
            if (g != null && g.getLongValue("albumId") == b.getLongValue("id")) {
                o.putAll(v.goods(g, user));
            }
        }
        return o;
    }

    /** onSale: the box's first-market state; subOnSale: the given goods' resale state. */
    private Object boxState(Req r) {
        JSONObject b = st.needBox(r.str("id", r.str("albumId")));
        String sub = "";
        if (r.has("gId")) {
            JSONObject g = st.goods.get(Store.parseId(r.str("gId")));
            sub = g == null ? "" : String.valueOf(g.getIntValue("saleStatus"));
        }
        return J.o("onSale", String.valueOf(st.saleState(b)), "subOnSale", sub);
    }

    /** Each box's opening clip, under the box's id (OpenPelnoVelDynamicBean). */
    private Object boxDynamics(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : st.boxes.values()) {
            out.add(J.o("albumId", String.valueOf(b.getLongValue("id")), "url", b.getString("dynamicUrl")));
        }
        return out;
    }

    /** Who opened a box (albumId = the box), newest first, cursor paged by record id. */
    private Object boxOpenRecords(Req r) {
        long boxId = idParam(r, "albumId", "id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : st.orders.values()) {
            if (o.getIntValue("orderType") == Store.O_BLIND_OPEN && o.getLongValue("albumId") == boxId) {
                list.add(J.o("id", o.getLongValue("seq"), "operationTime", o.getLongValue("time"),
                        "remark", "开启" + o.getString("details"), "status", o.getIntValue("status"),
                        "transactionHash", o.getString("hash"), "userId", Long.parseLong(o.getString("userId")),
                        "userName", v.userName(o.getString("userId")), "chainType", 1));
            }
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        List<JSONObject> page = Paging.cursor(list, r, "id", "operationTime");
        JSONObject out = new JSONObject(true);
        out.put("list", page);
        out.put("hashNext", page.isEmpty() || list.indexOf(page.get(page.size() - 1)) == list.size() - 1 ? 0 : 1);
        out.put("pageSize", r.integer("size", 20));
        out.put("currPage", 1);
        out.put("totalCount", list.size());
        out.put("totalPage", 1);
        return out;
    }

    // ------------------------------------------------------------------ points shop

    /** A physical good of the points shop (PhysicalAlbumDetailBean). */
    private Object physicalInfo(Req r) {
        JSONObject user = st.optUser(r);
        JSONObject p = st.physical.get(r.pathTail);
        if (p == null) {
            throw ApiError.notFound("商品不存在");
        }
        return TradeRoutes.physicalView(st, p, user);
    }

    // ------------------------------------------------------------------ synthesis

    /** What the user owns and lacks of an activity's materials (SynthesisArtItemBean). */
    private Object synthesisList(Req r) {
        JSONObject user = st.user(r);
        JSONObject act = st.activities.get(r.need("activityId"));
        if (act == null) {
            throw ApiError.notFound("活动不存在");
        }
        JSONArray own = new JSONArray();
        JSONArray unOwn = new JSONArray();
        for (JSONObject m : J.objects(act.getJSONArray("materials"))) {
            JSONObject a = st.album(m.getLongValue("albumId"));
            JSONArray goodsList = new JSONArray();
            for (JSONObject g : st.goodsOwnedBy(user.getString("userId"))) {
                if (g.getLongValue("albumId") == m.getLongValue("albumId") && g.getIntValue("saleStatus") == Store.NOT_LISTED) {
                    goodsList.add(J.o("albumId", String.valueOf(g.getLongValue("albumId")), "albumType", a.getIntValue("albumType"),
                            "goodsName", a.getString("albumName") + " #" + g.getIntValue("gNum"), "goodsPic", a.getString("thumbPic"),
                            "gId", String.valueOf(g.getLongValue("gId")), "gNum", String.valueOf(g.getIntValue("gNum")),
                            "sellLimit", a.getString("issueNum"), "isSynthesisMissingAlbum", false));
                }
            }
            boolean enough = goodsList.size() >= m.getIntValue("num");
            JSONObject item = J.o("albumId", String.valueOf(m.getLongValue("albumId")), "albumType", a.getIntValue("albumType"),
                    "goodsName", a.getString("albumName"), "goodsPic", a.getString("thumbPic"),
                    "sellLimit", a.getString("issueNum"), "gNum", String.valueOf(goodsList.size()),
                    "isSynthesisMissingAlbum", !enough, "goodsList", goodsList);
            (enough ? own : unOwn).add(item);
        }
        return J.o("activityName", act.getString("activityName"), "ownList", own, "unOwnList", unOwn);
    }

    // ------------------------------------------------------------------ collection

    private boolean hidden(JSONObject owner, JSONObject viewer, int type) {
        boolean self = viewer != null && viewer.getString("userId").equals(owner.getString("userId"));
        if (self) {
            return false;
        }
        return type == 4 ? owner.getIntValue("selloutAuthority") == 1 : owner.getIntValue("ownAuthority") == 1;
    }

    /**
     * A user's collection grouped by album (MyArtData): type 0 goods, 1 blind boxes, 4 sold;
     * "name" filters by album name. Other users see it unless their privacy switches hide it.
     */
    private Object collection(Req r) {
        JSONObject viewer = st.optUser(r);
        String uid = r.str("uid");
        if (uid.isEmpty() || "0".equals(uid)) {
            uid = st.user(r).getString("userId");
        }
        JSONObject owner = st.users.get(uid);
        if (owner == null) {
            throw ApiError.notFound("用户不存在");
        }
        int type = r.integer("type", 0);
        String q = r.str("name").trim();
        List<JSONObject> list = new ArrayList<>();
        if (!hidden(owner, viewer, type)) {
            if (type == 4) {
                for (JSONObject rec : st.chainRecords) {
                    if (uid.equals(rec.getString("fromId"))) {
                        JSONObject g = st.goods.get(rec.getLongValue("gId"));
                        JSONObject o = myArt(List.of(g), viewer);
                        o.put("time", rec.getLongValue("operationTime"));
                        list.add(0, o);
                    }
                }
            } else {
                Map<Long, List<JSONObject>> byAlbum = new LinkedHashMap<>();
                for (JSONObject g : st.goodsOwnedBy(uid)) {
                    if ((type == 1) != (g.getIntValue("gType") == 1)) {
                        continue;
                    }
                    byAlbum.computeIfAbsent(g.getLongValue("albumId"), k -> new ArrayList<>()).add(g);
                }
                for (List<JSONObject> gs : byAlbum.values()) {
                    JSONObject o = myArt(gs, viewer);
                    if (matches(o.getString("albumName"), q)) {
                        list.add(o);
                    }
                }
                list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
            }
        }
        return Paging.page(list, r);
    }

    /** One album in a collection: counts of held, listed and locked goods. */
    private JSONObject myArt(List<JSONObject> gs, JSONObject viewer) {
        JSONObject first = gs.get(0);
        JSONObject o = v.goods(first, viewer);
        int onSale = 0;
        int locked = 0;
        long latest = 0;
        for (JSONObject g : gs) {
            if (g.getIntValue("saleStatus") == Store.RESELL) {
                onSale++;
            }
            if (g.getIntValue("saleStatus") == Store.LOCKED) {
                locked++;
            }
            latest = Math.max(latest, g.getLongValue("time"));
        }
        o.put("totalNum", gs.size());
        o.put("localTotalNum", gs.size());
        o.put("onSaleNum", onSale);
        o.put("lockingNum", locked);
        o.put("synthesizingNum", 0);
        o.put("synthesis", 0);
        o.put("time", latest);
        o.put("isImGroup", false);
        o.put("imGroupId", "");
        if (gs.size() > 1) {
            o.put("gId", "");
            o.put("gName", o.getString("albumName"));
            o.put("name", o.getString("albumName"));
        }
        return o;
    }

    /** The user's own goods of one album (uid, albumId, type as in the collection). */
    private Object collectionOfAlbum(Req r) {
        JSONObject viewer = st.optUser(r);
        String uid = r.str("uid");
        if (uid.isEmpty() || "0".equals(uid)) {
            uid = st.user(r).getString("userId");
        }
        JSONObject owner = st.users.get(uid);
        if (owner == null) {
            throw ApiError.notFound("用户不存在");
        }
        long albumId = idParam(r, "albumId");
        List<JSONObject> list = new ArrayList<>();
        if (!hidden(owner, viewer, 0)) {
            for (JSONObject g : st.goodsOwnedBy(uid)) {
                if (g.getLongValue("albumId") == albumId) {
                    JSONObject o = myArt(List.of(g), viewer);
                    o.put("totalNum", 1);
                    list.add(o);
                }
            }
        }
        list.sort(Comparator.comparingInt(o -> Integer.parseInt(o.getString("gNum"))));
        return Paging.page(list, r);
    }
}

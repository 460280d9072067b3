/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * the app-wide endpoints the main screen asks for at start (version, app config, log list,
 * open-screen ad, notices) and the home page with its lists.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AppRoutes {
    private final LocalServer s;
    private final Store st;

    AppRoutes(LocalServer s, Store st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        // version: the app sends its version name; the answer says whether a newer one exists
        LocalServer.Handler version = this::version;
        s.on("/nft-web/nft/version/getVersion", version);
        s.on("/nft-web/nft/app/version", version);
        LocalServer.Handler config = r -> appConfig();
        s.on("/nft-web/nft/config/getAppConfig", config);
        s.on("/nft-web/nft/app/config", config);
        LocalServer.Handler logs = r -> st.seed.getJSONArray("logList");
        s.on("/nft-web/nft/config/getLogList", logs);
        s.on("/nft-web/nft/app/logList", logs);
        LocalServer.Handler ad = r -> ad();
        s.on("/nft-web/nft/advert/getOpenScreenAd", ad);
        s.on("/nft-web/nft/app/ad", ad);
        LocalServer.Handler notice = this::notice;
        s.on("/nft-web/nft/notice/getNotice", notice);
        s.on("/nft-web/nft/app/notice", notice);
        s.on("/nft-web/nft/news/getNotice", notice);
        // public host: whether the app goes through the WeChat cloud gateway (WxCloudConfigData)
        s.on("/nft-web/nft/app/wxGateConfig", r -> J.o("wxGateWayFalg", st.seed.getJSONObject("appConfig").getBooleanValue("wxGateWay")));
        s.on("/nft-web/nft/album/videoSign", this::videoSign);

        s.on("/nft-web/nft/home/page", r -> homePage());
        s.on("/nft-web/v1.2/nft/product/getAlbumSearch", this::albumSearch);
        s.on("/nft-web/v1.2/nft/album/preRelease", this::preRelease);
        s.on("/nft-web/nft/news/getActivity", this::activities);
        s.on("/nft-web/v1.2/nft/blind/list", this::blindList);
        s.on("/nft-web/hotRecommend/hotList", r -> st.seed.getJSONArray("hotSearch"));
    }

    /** Compares dotted version names ("1.10.0" > "1.9.3"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object version(Req r) {
        JSONObject v = st.seed.getJSONObject("version");
        String mine = r.str("verCode", r.str("versionName", r.str("version", r.str("appVersion"))));
        if (mine.isEmpty() && r.headers.getFirst("APP-VERSION") != null) {
            mine = r.headers.getFirst("APP-VERSION");
        }
        JSONObject out = J.pick(v, "verCode", "updateContent", "downUrl");
        boolean newer = mine.isEmpty() || compareVersions(v.getString("verCode"), mine) > 0;
        // isEffective 1: an update is offered; verUpdate "0" makes it forced (the app's VersionInfo)
        out.put("isEffective", newer ? 1 : 0);
        boolean forced = newer && !mine.isEmpty() && compareVersions(v.getString("minVerCode"), mine) > 0;
        out.put("verUpdate", forced ? "0" : "1");
        return out;
    }

    /** A signature for the album's video player: an HMAC of video, album and time, valid one hour. */
    private Object videoSign(Req r) throws Exception {
        String videoId = r.str("videoId");
        String albumId = r.need("albumId");
        if (st.albumOrBox(Store.parseId(albumId)) == null) {
            throw ApiError.notFound("藏品不存在");
        }
        long expires = System.currentTimeMillis() / 1000 + 3600;
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(st.videoKey, "HmacSHA256"));
        byte[] sig = mac.doFinal((videoId + ":" + albumId + ":" + expires).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : sig) {
            hex.append(String.format("%02x", b));
        }
        return "t=" + expires + "&sign=" + hex;
    }

    private Object appConfig() {
        return st.seed.getJSONObject("appConfig");
    }

    private Object ad() {
        JSONObject ad = (JSONObject) st.seed.getJSONObject("ad").clone();
        long now = System.currentTimeMillis();
        ad.put("startTime", now - Store.DAY);
        ad.put("endTime", now + 30 * Store.DAY);
        return ad;
    }

    private Object notice(Req r) {
        JSONObject n = st.seed.getJSONObject("notice");
        JSONObject user = st.optUser(r);
        JSONArray content = new JSONArray();
        for (JSONObject c : J.objects(n.getJSONArray("content"))) {
            JSONObject copy = (JSONObject) c.clone();
            // unread counts only mean something for a logged-in user
            if (user == null) {
                copy.put("unReadNum", 0);
            }
            content.add(copy);
        }
        return J.o("content", content, "notices", n.getJSONArray("notices"));
    }

    private Object homePage() {
        JSONObject h = st.seed.getJSONObject("home");
        JSONObject out = new JSONObject(true);
        out.put("banner", h.getJSONArray("banner"));
        out.put("notice", h.getJSONArray("notice"));
        out.put("classifice", J.arr(st.classifies.values()));
        out.put("tblRecommendBannerList", h.getJSONArray("tblRecommendBannerList"));
        out.put("homePelnoVelTabFlag", !st.boxes.isEmpty());
        out.put("homeArtAdvanceTabFlag", preReleaseAlbums().size() > 0);
        out.put("homeActivitiesTabFlag", !st.seed.getJSONArray("activities").isEmpty());
        return out;
    }

    /** An album as a home-list entry (ArtGoodsDetailData). */
    JSONObject albumEntry(JSONObject a) {
        long id = a.getLongValue("albumId");
        JSONObject author = st.authors.get(a.getString("authorId"));
        JSONObject e = new JSONObject(true);
        e.put("albumId", id);
        e.put("id", id);
        e.put("albumType", a.getIntValue("albumType"));
        e.put("albumName", a.getString("albumName"));
        e.put("name", a.getString("albumName"));
        e.put("authorName", author == null ? "" : author.getString("name"));
        e.put("authorHeadImage", author == null ? "" : author.getString("headImage"));
        e.put("price", a.getString("price"));
        e.put("priceCny", a.getString("price"));
        e.put("onSale", st.saleState(a));
        e.put("gType", 0);
        e.put("onSaleTime", a.getLongValue("onSaleTime"));
        e.put("time", a.getLongValue("onSaleTime"));
        e.put("thumbPic", a.getString("thumbPic"));
        e.put("coverPic", a.getString("coverPic"));
        e.put("sellLimit", a.getIntValue("issueNum"));       // the issue, as every row shows it (#gNum/sellLimit)
        e.put("issueNum", a.getIntValue("issueNum"));
        e.put("sellNum", st.soldNum(id));
        e.put("soldOutNum", st.soldNum(id));
        return e;
    }

    /** A blind box as a home-list entry (ArtGoodsDetailData / PelnoVelInfoBean). */
    JSONObject boxEntry(JSONObject b) {
        long id = b.getLongValue("id");
        JSONObject e = new JSONObject(true);
        e.put("id", id);
        e.put("albumId", id);
        e.put("albumType", 0);
        e.put("name", b.getString("name"));
        e.put("albumName", b.getString("name"));
        e.put("authorName", b.getString("brandName"));
        e.put("price", b.getString("price"));
        e.put("priceCny", b.getString("price"));
        e.put("onSale", st.saleState(b));
        e.put("gType", 1);
        e.put("onSaleTime", b.getLongValue("onSaleTime"));
        e.put("time", b.getLongValue("onSaleTime"));
        e.put("thumbPic", b.getString("thumbPic"));
        e.put("coverPic", b.getString("coverPic"));
        e.put("detailsPic", b.getString("detailsPic"));
        e.put("orderPic", b.getString("orderPic"));
        e.put("label", b.getString("label"));
        e.put("sellLimit", b.getIntValue("issueNum"));
        e.put("issueNum", b.getIntValue("issueNum"));
        e.put("sellNum", st.soldNum(id));
        e.put("soldOutNum", st.soldNum(id));
        e.put("setUpRouter", "/module_product/activity/pelnoVelDetailActivity");
        return e;
    }

    private List<JSONObject> preReleaseAlbums() {
        List<JSONObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JSONObject a : st.albums.values()) {
            if (a.getLongValue("onSaleTime") > now && "market".equals(Store.sale(a))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingLong(a -> a.getLongValue("onSaleTime")));
        return out;
    }

    /** The albums of the first market, newest sale first (classifyId filters when given). */
    private Object albumSearch(Req r) {
        List<JSONObject> list = new ArrayList<>();
        String classify = r.str("classifyId");
        for (JSONObject a : st.albums.values()) {
            if (!"market".equals(Store.sale(a))) {
                continue;
            }
            if (!classify.isEmpty() && !"0".equals(classify) && !classify.equals(a.getString("classifyId"))) {
                continue;
            }
            list.add(albumEntry(a));
        }
        list.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("onSaleTime")).reversed());
        return Paging.page(list, r);
    }

    private Object preRelease(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : preReleaseAlbums()) {
            list.add(albumEntry(a));
        }
        return Paging.page(list, r);
    }

    private Object activities(Req r) {
        return Paging.page(J.objects(st.seed.getJSONArray("activities")), r);
    }

    /**
     * Blind boxes, newest sale first: page/pageSize, or a cursor (fromId, onSaleTime, size,
     * direction 1 = older than the cursor) as the home list and the product list send.
     */
    private Object blindList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : st.boxes.values()) {
            list.add(boxEntry(b));
        }
        list.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("onSaleTime"))
                .thenComparingLong(e -> e.getLongValue("id")).reversed());
        if (r.has("page")) {
            JSONObject p = (JSONObject) Paging.page(list, r);
            return p.getJSONArray("list");
        }
        return Paging.cursor(list, r, "id", "onSaleTime");
    }
}

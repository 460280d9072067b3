/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * how albums, goods, blind boxes and orders look in answers. The app parses the same records
 * into several beans (ArtProductDetailBean, DiffAlbumData, ArtProductInfoBean, GoodsListDetailData,
 * MyArtData, PelnoVelInfoBean, OrderDetailInfoBean ...); each view carries the fields they read.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class Views {
    private final Store st;

    Views(Store st) {
        this.st = st;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Media of an album for the detail page's banner (GUrlsDTO). */
    private JSONArray media(JSONObject a) {
        JSONArray out = new JSONArray();
        out.add(J.o("id", "1", "type", "1", "url", a.getString("coverPic"), "videoUrl", "", "width", 750,
                "height", 750, "size", 0, "mediaPlayMode", 0));
        return out;
    }

    /** An album's long picture, the one object that GoodsDetailUrlBean reads. */
    private JSONObject detailPic(JSONObject a) {
        return J.o("url", a.getString("albumDetailsPic"), "width", 750, "height", 1600);
    }

    String userName(String userId) {
        JSONObject u = st.users.get(userId);
        return u == null ? "平台" : u.getString("userName");
    }

    /** Lowest and highest resale price of an album's listed goods (null when none is listed). */
    BigDecimal[] resaleRange(long albumId) {
        List<JSONObject> l = st.listed(albumId);
        if (l.isEmpty()) {
            return null;
        }
        return new BigDecimal[]{J.dec(l.get(0).get("resalePrice")), J.dec(l.get(l.size() - 1).get("resalePrice"))};
    }

    String numbers(JSONArray goodsIds, String issue) {
        List<String> nums = new ArrayList<>();
        for (Object id : goodsIds) {
            nums.add(st.goods.get(((Number) id).longValue()).getIntValue("gNum") + "/" + issue);
        }
        return String.join(",", nums);
    }

    int ownedCount(JSONObject user, long albumId) {
        if (user == null) {
            return 0;
        }
        int n = 0;
        for (JSONObject g : st.goodsOwnedBy(user.getString("userId"))) {
            if (g.getLongValue("albumId") == albumId) {
                n++;
            }
        }
        return n;
    }

    boolean focused(JSONObject user, long albumId) {
        return user != null && user.getJSONArray("focus").contains(albumId);
    }

    /** Everything the album-level beans read about an album, for the given viewer (may be null). */
    JSONObject album(JSONObject a, JSONObject user) {
        long id = a.getLongValue("albumId");
        JSONObject brand = st.brands.get(a.getString("brandId"));
        JSONObject author = st.authors.get(a.getString("authorId"));
        int sold = st.soldNum(id);
        int issue = a.getIntValue("issueNum");
        BigDecimal[] range = resaleRange(id);
        JSONObject o = new JSONObject(true);
        o.put("albumId", id);
        o.put("id", id);
        o.put("albumName", a.getString("albumName"));
        o.put("name", a.getString("albumName"));
        o.put("albumType", a.getIntValue("albumType"));
        o.put("gType", 0);
        o.put("albumDesc", a.getString("albumDesc"));
        o.put("thumbPic", a.getString("thumbPic"));
        o.put("thumbPic2", a.getString("thumbPic"));
        o.put("coverPic", a.getString("coverPic"));
        o.put("albumAppPic", a.getString("coverPic"));
        o.put("albumSquarePic", a.getString("thumbPic"));
        o.put("albumDetailsPic", a.getString("albumDetailsPic"));
        o.put("albumInfoPic", a.getString("albumDetailsPic"));
        o.put("albumSharePic", a.getString("coverPic"));
        o.put("albumWebPic", a.getString("coverPic"));
        o.put("albumFunctionPic", J.o("url", a.getString("thumbPic"), "width", 200, "height", 200));
        o.put("detailsPic", a.getString("albumDetailsPic"));
        o.put("gUrls", media(a));
        o.put("gDetailUrls", J.write(detailPic(a)));
        o.put("brandId", a.getLongValue("brandId"));
        o.put("brandName", brand == null ? "" : brand.getString("name"));
        o.put("brandPic", brand == null ? "" : brand.getString("icon"));
        o.put("brandDesc", brand == null ? "" : brand.getString("introduction"));
        o.put("authorId", a.getIntValue("authorId"));
        o.put("authorName", author == null ? "" : author.getString("name"));
        o.put("authorHeadImage", author == null ? "" : author.getString("headImage"));
        o.put("authorIntroduction", author == null ? "" : author.getString("introduction"));
        o.put("authorWalletInfo", author == null ? "" : author.getString("walletAddress"));
        o.put("contractAddress", a.getString("contractAddress"));
        o.put("issueNum", issue);
        o.put("gIssueNum", issue);
        o.put("soldNum", sold);
        o.put("remainderNum", st.platformStock(id));
        o.put("onSellNum", st.listed(id).size());
        o.put("price", a.getString("price"));
        o.put("priceCny", a.getString("price"));
        o.put("minPrice", range == null ? a.getString("price") : J.money(range[0]));
        o.put("maxPrice", range == null ? a.getString("price") : J.money(range[1]));
        o.put("floorPrice", range == null ? a.getString("price") : J.money(range[0]));
        o.put("pointPrice", a.getString("pointPrice"));
        o.put("diamondType", a.getIntValue("diamondType"));
        o.put("pointBatchBuy", a.getIntValue("maxBuyCount") > 1 ? 1 : 0);
        o.put("maxBuyCount", a.getIntValue("maxBuyCount"));
        o.put("sellLimit", issue);  // the issue, as the app reads it (#gNum/sellLimit, 发行 n份)
        o.put("onSale", st.saleState(a));
        o.put("onSaleTime", a.getLongValue("onSaleTime"));
        o.put("systemTime", System.currentTimeMillis());
        o.put("isEntity", a.getIntValue("isEntity"));
        o.put("isFocus", focused(user, id) ? 1 : 0);
        o.put("rarity", nz(a.getString("rarity")));
        o.put("label", nz(a.getString("label")));
        o.put("vFlag", a.getIntValue("vFlag"));
        o.put("origin", "0");
        o.put("gameAttribute", J.o("gameType", 0, "detailUrl", ""));
        o.put("noticeSearchUrl", "");
        for (JSONObject act : st.activities.values()) {
            boolean material = false;
            for (JSONObject m : J.objects(act.getJSONArray("materials"))) {
                material |= m.getLongValue("albumId") == id;
            }
            if (material || String.valueOf(id).equals(act.getString("targetAlbumId"))) {
                o.put("mergeActivity", J.o("activityId", act.getString("activityId"), "activityName", act.getString("activityName"),
                        "activityPic", act.getString("pic"), "activityInfo", act.getString("desc")));
            }
        }
        o.put("isBurn", 0);
        o.put("synthesis", "0");
        o.put("publishRecords", new JSONArray());
        JSONObject next = st.firstPlatformGoods(id);
        if (next != null) {
            o.put("gId", String.valueOf(next.getLongValue("gId")));
            o.put("gNum", String.valueOf(next.getIntValue("gNum")));
            o.put("gIdentifier", String.valueOf(next.getIntValue("gNum")));
            o.put("gName", a.getString("albumName") + " #" + next.getIntValue("gNum"));
        }
        return o;
    }

    /** One numbered goods: its album's fields, then its own (number, owner, resale state). */
    JSONObject goods(JSONObject g, JSONObject user) {
        long albumId = g.getLongValue("albumId");
        JSONObject a = st.album(albumId);
        JSONObject o = a != null ? album(a, user) : box(st.box(albumId), user);
        String owner = g.getString("ownerId");
        JSONObject ownerUser = st.users.get(owner);
        int number = g.getIntValue("gNum");
        int issue = o.getIntValue("issueNum");
        String name = o.getString("albumName") + " #" + number;
        int status = g.getIntValue("saleStatus");
        o.put("gId", String.valueOf(g.getLongValue("gId")));
        o.put("gType", g.getIntValue("gType"));
        o.put("gNum", String.valueOf(number));
        o.put("num", String.valueOf(number));
        o.put("gName", name);
        o.put("name", name);
        o.put("gIdentifier", String.valueOf(number));
        o.put("gIssueNum", issue);
        o.put("tokenId", g.getString("tokenId"));
        o.put("gStatus", status);
        o.put("onSale", status);
        // resale open for this collectible (the album's "resell", open unless the seed closes it)
        o.put("resell", a == null || !a.containsKey("resell") ? 1 : a.getIntValue("resell"));
        o.put("ownerId", Store.PLATFORM.equals(owner) ? 0 : Integer.parseInt(owner));
        o.put("ownerName", userName(owner));
        o.put("ownerAvatar", ownerUser == null ? "" : ownerUser.getString("headImage"));
        o.put("walletAddress", ownerUser == null ? "" : ownerUser.getString("walletAddress"));
        o.put("time", g.getLongValue("time"));
        o.put("isBuy", user != null && owner.equals(user.getString("userId")) ? 1 : 0);
        if (status == Store.RESELL) {
            o.put("price", g.getString("resalePrice"));
            o.put("priceCny", g.getString("resalePrice"));
            o.put("onSaleTime", g.getLongValue("listedAt"));
        }
        return o;
    }

    /** A blind box with everything its beans read (PelnoVelInfoBean, PelnoVelDetailBean ...). */
    JSONObject box(JSONObject b, JSONObject user) {
        long id = b.getLongValue("id");
        BigDecimal[] range = resaleRange(id);
        int sold = st.soldNum(id);
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("albumId", id);
        o.put("name", b.getString("name"));
        o.put("albumName", b.getString("name"));
        o.put("albumType", 0);
        o.put("gType", 1);
        o.put("authorName", b.getString("brandName"));
        o.put("brandName", b.getString("brandName"));
        o.put("price", b.getString("price"));
        o.put("priceCny", b.getString("price"));
        o.put("onePrice", b.getString("price"));
        o.put("minPrice", b.getString("minPrice"));  // the box's own resale limits (none: 0)
        o.put("maxPrice", b.getString("maxPrice"));
        o.put("floorPrice", range == null ? b.getString("price") : J.money(range[0]));
        o.put("onSale", st.saleState(b));
        o.put("onSaleTime", b.getLongValue("onSaleTime"));
        o.put("systemTime", System.currentTimeMillis());
        o.put("isEntity", 0);
        o.put("label", nz(b.getString("label")));
        o.put("coverPic", b.getString("coverPic"));
        o.put("thumbPic", b.getString("thumbPic"));
        o.put("detailsPic", J.o("url", b.getString("detailsPic"), "type", "1", "width", 750, "height", 750).toJSONString());  // JSON, as the app reads it
        o.put("orderPic", b.getString("orderPic"));
        o.put("issueNum", b.getIntValue("issueNum"));
        o.put("gIssueNum", b.getIntValue("issueNum"));
        o.put("soldNum", sold);
        o.put("sellNum", sold);
        o.put("soldOutNum", sold);
        o.put("remainderNum", st.platformStock(id));
        o.put("sellLimit", b.getIntValue("issueNum"));
        o.put("maxBuyCount", b.getIntValue("maxBuyCount"));
        o.put("buyBlindCount", ownedCount(user, id));
        o.put("resell", b.containsKey("resell") ? b.getIntValue("resell") : 1);  // resale open for the box
        o.put("onSellNum", st.listed(id).size());
        o.put("setUpRouter", "/module_product/activity/pelnoVelDetailActivity");
        o.put("rarity", "");
        o.put("vFlag", 0);
        // what the box still holds, and the chance of each album in the next draw (PelnoVelDetailBean list;
        // displayPrice and probability 1: the page shows the name, price and chance)
        JSONArray contents = new JSONArray();
        int left = 0;
        for (JSONObject c : J.objects(b.getJSONArray("contents"))) {
            left += st.platformStock(c.getLongValue("albumId"));
        }
        for (JSONObject c : J.objects(b.getJSONArray("contents"))) {
            JSONObject a = st.album(c.getLongValue("albumId"));
            int remain = st.platformStock(c.getLongValue("albumId"));
            double p = left == 0 ? 0 : 100.0 * remain / left;
            contents.add(J.o("albumId", c.getLongValue("albumId"), "albumName", a.getString("albumName"),
                    "name", a.getString("albumName"), "pic", a.getString("thumbPic"), "thumbPic", a.getString("thumbPic"),
                    "price", b.getString("price"), "displayPrice", "1", "rarity", nz(a.getString("rarity")),
                    "probability", 1, "percentage", String.format("%.2f%%", p),
                    "issueNum", a.getIntValue("issueNum"), "remain", remain));
        }
        o.put("list", contents);
        if (user != null) {
            for (JSONObject g : st.goodsOwnedBy(user.getString("userId"))) {
                if (g.getLongValue("albumId") == id) {
                    o.put("gId", String.valueOf(g.getLongValue("gId")));
                    break;
                }
            }
        }
        return o;
    }

    /** An order as OrderDetailInfoBean reads it. */
    JSONObject order(JSONObject ord) {
        JSONObject o = new JSONObject(true);
        long now = System.currentTimeMillis();
        int type = ord.getIntValue("orderType");
        long albumId = ord.getLongValue("albumId");
        JSONObject a = st.album(albumId);
        JSONObject b = st.box(albumId);
        o.put("orderId", ord.getString("orderId"));
        o.put("orderType", ord.getIntValue("market"));
        o.put("type", type);
        // a box order's target is a box (1); a synthesis order reads it as its outcome (0 failed), and it succeeded
        o.put("targetType", type == Store.O_BLIND || type == Store.O_BLIND_RESALE || type == Store.O_BLIND_OPEN || type == Store.O_SYNTHESIS ? 1 : 0);
        o.put("status", ord.getIntValue("status"));
        o.put("amount", ord.getString("amount"));
        o.put("payChannel", ord.getIntValue("payChannel"));
        o.put("time", ord.getLongValue("time"));
        o.put("remainTime", ord.getIntValue("status") == Store.S_WAIT_PAY ? Math.max(0, ord.getLongValue("expiresAt") - now) : 0);
        o.put("albumId", String.valueOf(albumId));
        o.put("albumType", a == null ? 0 : a.getIntValue("albumType"));
        // goodsNum: a physical order's quantity, else the number of its one goods (0: several or none yet)
        JSONArray ids = ord.getJSONArray("goodsIds");
        o.put("goodsNum", type == Store.O_PHYSICAL ? ord.getIntValue("num") : ids.size() == 1 ? st.goods.get(ids.getLongValue(0)).getIntValue("gNum") : 0);
        o.put("totalNum", String.valueOf(a != null ? a.getIntValue("issueNum") : b != null ? b.getIntValue("issueNum") : 0));
        o.put("maxBuyCount", Math.max(1, ord.getIntValue("num")));
        o.put("isEntity", a == null ? 0 : a.getIntValue("isEntity"));
        o.put("isNative", 1);
        o.put("origin", "0");
        o.put("settlementType", 0);
        o.put("diamondType", ord.getIntValue("diamondType"));
        o.put("vFlag", 0);
        o.put("errMsg", ord.getString("errMsg"));
        o.put("cardId", "");
        if (a != null) {
            o.put("goodsName", a.getString("albumName"));
            o.put("thumbPic", a.getString("thumbPic"));
        }
        if (b != null) {
            o.put("blindId", String.valueOf(albumId));
            o.put("blindName", b.getString("name"));
            o.put("blindNum", ord.getIntValue("num"));
            o.put("goodsName", b.getString("name"));
            o.put("thumbPic", b.getString("thumbPic"));
        }
        if (!ids.isEmpty()) {
            JSONObject g = st.goods.get(ids.getLongValue(0));
            o.put("goodsId", String.valueOf(g.getLongValue("gId")));
            if (ids.size() == 1 && type != Store.O_BLIND && type != Store.O_BLIND_RESALE) {
                o.put("goodsName", (a != null ? a.getString("albumName") : o.getString("goodsName")) + " #" + g.getIntValue("gNum"));
            }
        }
        JSONObject seller = st.users.get(ord.getString("sellerId"));
        o.put("ownerId", seller == null ? 0 : Integer.parseInt(seller.getString("userId")));
        o.put("ownerName", seller == null ? "平台" : seller.getString("userName"));
        o.put("ownerAvatar", seller == null ? "" : seller.getString("headImage"));
        if (ord.containsKey("activityId")) {
            JSONObject act = st.activities.get(ord.getString("activityId"));
            o.put("activityId", ord.getString("activityId"));
            o.put("activityName", act == null ? "" : act.getString("activityName"));
            o.put("activityPic", act == null ? "" : act.getString("pic"));
            o.put("activityInfo", act == null ? "" : act.getString("desc"));
            JSONArray burn = new JSONArray();
            for (Object gid : ord.getJSONArray("burnIds")) {
                JSONObject g = st.goods.get(((Number) gid).longValue());
                JSONObject ga = st.album(g.getLongValue("albumId"));
                burn.add(J.o("goodsName", ga.getString("albumName"), "goodsNum", g.getIntValue("gNum"),
                        "totalNum", ga.getIntValue("issueNum")));
            }
            o.put("burnList", burn);
        }
        if (ord.containsKey("receiveName")) {
            o.put("receiveName", ord.getString("receiveName"));
            o.put("receiveMobile", ord.getString("receiveMobile"));
            o.put("receiveCity", ord.getString("receiveCity"));
            o.put("receiveAddress", ord.getString("receiveAddress"));
        }
        // a several-goods order's numbers ("n/issue,..."), as its detail lists them
        o.put("details", ord.containsKey("details") || ids.size() < 2 ? ord.getString("details") : numbers(ids, o.getString("totalNum")));
        o.put("shareOrder", "");
        o.put("shareStatus", 0);
        return o;
    }
}

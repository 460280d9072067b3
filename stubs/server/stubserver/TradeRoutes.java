/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * everything that changes hands. Pay channels, orders (first market, blind boxes, resale),
 * paying them (the cashier page, wallets), cancelling, order detail and lists, opening blind
 * boxes (a draw from the box's remaining contents), listing goods for resale and taking them off,
 * resale fees, synthesis, and points exchanges.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TradeRoutes {
    /** Answer code when a wallet pay channel is chosen whose wallet is not open (the app opens it). */
    static final int WALLET_NOT_OPEN = 14050;
    /** Answer code of the pay-status check while an order is still unpaid. */
    static final int NOT_PAID = 13001;

    private final LocalServer s;
    private final Store st;
    private final Views v;

    TradeRoutes(LocalServer s, Store st) {
        this.s = s;
        this.st = st;
        this.v = new Views(st);
    }

    void register() {
        s.on("/nft-web/nft/sand/getPayChannelList", r -> payChannels(st, st.user(r), r.integer("type", 1)));
        // creating orders
        s.on("/nft-order/nft/order/createHeadOrder", r -> firstMarketOrder(r));
        s.on("/nft-order/nft/order/create", r -> firstMarketOrder(r));
        s.on("/nft-order/nft/order/createBatch", r -> firstMarketOrder(r));
        s.on("/nft-order/v1/nft/blind/order/create", this::boxOrder);
        s.on("/nft-web/v1/nft/order/create", this::secondMarketOrder);
        // paying and following orders
        s.on("/nft-web/v1/nft/order/payContinue", this::payContinue);
        s.on("/nft-web/nft/order/cancle", this::cancelOrder);
        s.on("/nft-web/nft/order/callback", this::payStatus);
        s.on("/nft-web/v1/nft/order/detail", r -> v.order(order(r)));
        s.on("/nft-web/v1/nft/order/goods", this::orderGoods);
        s.on("/nft-web/nft/points/order/list", this::orderList);
        s.on("/nft-web/nft/order/list", this::orderList);
        // blind boxes
        s.on("/nft-web/v1/nft/blind/open", this::openBox);
        // resale
        s.on("/nft-web/nft/product/goodsSetUpResale", this::listGoods);
        s.on("/nft-web/nft/product/blindSetUpResale", this::listBoxes);
        s.on("/nft-web/nft/product/cancelResale", this::unlist);
        s.on("/nft-web/nft/product/getGoodsPoundage", this::goodsPoundage);
        s.on("/nft-web/nft/product/getBlindPoundage", this::boxPoundage);
        // synthesis and points
        s.on("/nft-web/nft/product/syntheticNewGoods", this::synthesize);
        s.on("/nft-web/nft/points/album/exchange", this::exchangeAlbum);
        s.on("/nft-web/nft/points/sw/createOrder", this::exchangePhysical);
    }

    // ------------------------------------------------------------------ pay channels

    static boolean isWallet(Store st, int payChannel) {
        for (JSONObject ch : J.objects(st.seed.getJSONArray("payChannels"))) {
            if (ch.getIntValue("payChannel") == payChannel) {
                return ch.getBooleanValue("wallet");
            }
        }
        return false;
    }

    static JSONObject channel(Store st, int payChannel) {
        for (JSONObject ch : J.objects(st.seed.getJSONArray("payChannels"))) {
            if (ch.getIntValue("payChannel") == payChannel) {
                return ch;
            }
        }
        throw ApiError.bad("不支持的支付方式");
    }

    /** The pay channels with the user's wallet state and the fees (PayChannelInfoBean). */
    static JSONArray payChannels(Store st, JSONObject user, int type) {
        JSONArray out = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject ch : J.objects(st.seed.getJSONArray("payChannels"))) {
            if (type == 2 && ch.containsKey("appId")) {
                continue;  // WeChat pays, it receives no resale money
            }
            JSONObject o = new JSONObject(true);
            int pc = ch.getIntValue("payChannel");
            o.put("payChannel", pc);
            o.put("walletName", ch.getString("walletName"));
            o.put("desc", ch.getString("desc"));
            JSONObject w = ch.getBooleanValue("wallet") ? st.wallet(user, pc) : null;
            o.put("openStatus", w == null ? 3 : w.getIntValue("openStatus"));
            o.put("balance", w == null ? "" : w.getString("balance"));
            JSONObject card = user.getJSONObject("bankCard");
            o.put("cardId", card == null ? "" : card.getString("cardId"));
            for (String k : new String[]{"payFee", "chainFee", "platformPoundage", "thirdFee", "thirdFeeConst",
                    "oldChainFee", "oldPlatformPoundage"}) {
                o.put(k, ch.getString(k));
            }
            o.put("discountStartTime", now - Store.DAY);
            o.put("discountEndTime", now + 30 * Store.DAY);
            out.add(o);
        }
        return out;
    }

    private int payChannelParam(Req r) {
        String pc = r.str("payChannel", r.str("payType")).trim();
        if (pc.isEmpty()) {
            throw ApiError.bad("请选择支付方式");
        }
        int channel = (int) Double.parseDouble(pc);
        channel(st, channel);
        return channel;
    }

    /** A wallet channel needs an open wallet; the app answers 14050 by opening it. */
    private void checkChannel(JSONObject user, int payChannel) {
        if (isWallet(st, payChannel) && st.wallet(user, payChannel).getIntValue("openStatus") != 3) {
            throw new ApiError(WALLET_NOT_OPEN, "钱包未开通，请先开通钱包");
        }
    }

    private String cashierUrl(JSONObject order) {
        return st.baseUrl + "/h5/cashier?orderId=" + order.getString("orderId");
    }

    private JSONObject prePay(JSONObject order) {
        JSONObject ch = channel(st, order.getIntValue("payChannel"));
        return J.o("orderId", order.getString("orderId"), "orderStr", ch.containsKey("appId") ? wxPay(order, ch) : cashierUrl(order),
                "payChannel", order.getIntValue("payChannel"));
    }

    /**
     * A WeChat app-pay order (WxPayInfoBean): a prepay id kept with the order and the request
     * signed as WeChat pay signs it (MD5 of the sorted fields and the merchant key, upper case).
     */
    private String wxPay(JSONObject order, JSONObject ch) {
        // The prepay id is made up here from the order id and kept on the order, so later calls
        // reuse it. WeChat app pay instead returns it from WeChat's own unified order call.
        order.putIfAbsent("prepayId", "wx" + order.getString("orderId"));
        java.util.TreeMap<String, String> f = new java.util.TreeMap<>();
        f.put("appid", ch.getString("appId"));
        f.put("partnerid", ch.getString("partnerId"));
        f.put("prepayid", order.getString("prepayId"));
        f.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        f.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        f.forEach((k, val) -> text.append(k).append('=').append(val).append('&'));
        String sign;
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5")
                    .digest((text + "key=" + ch.getString("partnerKey")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            sign = String.format("%032X", new java.math.BigInteger(1, md5));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return J.o("appId", f.get("appid"), "partnerId", f.get("partnerid"), "prepayId", f.get("prepayid"),
                "nonceStr", f.get("noncestr"), "timeStamp", f.get("timestamp"), "packageValue", f.get("package"),
                "sign", sign).toJSONString();
    }

    // ------------------------------------------------------------------ creating orders

    private JSONObject newOrder(JSONObject user, int orderType, int market, long albumId, List<JSONObject> items,
                                BigDecimal amount, int payChannel, String sellerId) {
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        String id = st.newOrderId();
        o.put("orderId", id);
        o.put("seq", st.nextRecordId++);
        o.put("userId", user.getString("userId"));
        o.put("orderType", orderType);
        o.put("market", market);
        o.put("albumId", albumId);
        o.put("num", items.size());
        o.put("amount", J.money(amount));
        o.put("payChannel", payChannel);
        o.put("status", Store.S_WAIT_PAY);
        o.put("time", now);
        o.put("expiresAt", now + Store.PAY_WINDOW);
        o.put("sellerId", sellerId);
        JSONArray ids = new JSONArray();
        for (JSONObject g : items) {
            ids.add(g.getLongValue("gId"));
            g.put("reservedBy", id);
        }
        o.put("goodsIds", ids);
        st.orders.put(id, o);
        return o;
    }

    /** The user may not hold more than the album's limit of first-market goods at once. */
    private int quantity(Req r, JSONObject albumOrBox) {
        int limit = Math.max(1, albumOrBox.getIntValue("maxBuyCount"));
        int n = r.integer("num", r.integer("buyCount", r.integer("maxBuyCount", 1)));
        if (n < 1) {
            n = 1;
        }
        if (n > limit) {
            throw ApiError.bad("每次最多购买" + limit + "份");
        }
        return n;
    }

    private void checkOnSale(JSONObject albumOrBox) {
        int state = st.saleState(albumOrBox);
        if (state == Store.SALE_SOON) {
            throw ApiError.bad("尚未开售");
        }
        if (state == Store.SOLD_OUT) {
            throw new ApiError(ApiError.INSUFFICIENT, "已售罄");
        }
    }

    /**
     * A first-market album order (createHeadOrder, order/create, createBatch): albumId, the
     * quantity, the pay channel; gId/gNum pick the goods of a one-goods order (one listed for resale
     * makes it a second-market order).
     */
    private Object firstMarketOrder(Req r) {
        JSONObject user = st.realUser(r);
        int payChannel = payChannelParam(r);
        if (r.has("gId")) {
            JSONObject g = st.needGoods(r.str("gId"));
            if (g.getIntValue("saleStatus") == Store.RESELL) {
                return secondMarketOrder(r);
            }
        }
        JSONObject a = st.needAlbum(r.need("albumId"));
        switch (Store.sale(a)) {
            case "points":
                throw ApiError.bad("该藏品仅支持积分兑换");
            case "box":
                throw ApiError.bad("该藏品仅可通过开启盲盒获得");
            case "synthesis":
                throw ApiError.bad("该藏品仅可通过合成获得");
            default:
                break;
        }
        checkOnSale(a);
        checkChannel(user, payChannel);
        List<JSONObject> items = new ArrayList<>();
        int n = quantity(r, a);
        if ((r.has("gId") || r.has("gNum")) && n == 1) {
            JSONObject g = r.has("gId") ? st.needGoods(r.str("gId")) : null;
            if (g == null) {
                for (JSONObject x : st.goodsOf(a.getLongValue("albumId"))) {
                    if (x.getIntValue("gNum") == r.integer("gNum", -1)) {
                        g = x;
                    }
                }
            }
            if (g == null || g.getLongValue("albumId") != a.getLongValue("albumId")
                    || !Store.PLATFORM.equals(g.getString("ownerId")) || g.containsKey("reservedBy")) {
                throw new ApiError(ApiError.INSUFFICIENT, "该编号已售出");
            }
            items.add(g);
        } else {
            if (st.platformStock(a.getLongValue("albumId")) < n) {
                throw new ApiError(ApiError.INSUFFICIENT, "库存不足");
            }
            for (int i = 0; i < n; i++) {
                JSONObject g = st.firstPlatformGoods(a.getLongValue("albumId"));
                g.put("reservedBy", "pending");
                items.add(g);
            }
        }
        BigDecimal amount = J.dec(a.getString("price")).multiply(BigDecimal.valueOf(items.size()));
        JSONObject o = newOrder(user, Store.O_PRODUCT, 1, a.getLongValue("albumId"), items, amount, payChannel, null);
        return prePay(o);
    }

    /** A first-market blind box order: id (the box), num, pay channel. */
    private Object boxOrder(Req r) {
        JSONObject user = st.realUser(r);
        int payChannel = payChannelParam(r);
        JSONObject b = st.needBox(r.str("id", r.str("albumId")));
        checkOnSale(b);
        checkChannel(user, payChannel);
        int n = quantity(r, b);
        long boxId = b.getLongValue("id");
        if (st.platformStock(boxId) < n) {
            throw new ApiError(ApiError.INSUFFICIENT, "库存不足");
        }
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JSONObject g = st.firstPlatformGoods(boxId);
            g.put("reservedBy", "pending");
            items.add(g);
        }
        BigDecimal amount = J.dec(b.getString("price")).multiply(BigDecimal.valueOf(n));
        JSONObject o = newOrder(user, Store.O_BLIND, 1, boxId, items, amount, payChannel, null);
        return prePay(o);
    }

    /**
     * A second-market order: type 0 buys the listed goods gId at its listed price; type 1 buys
     * "num" listed boxes of the box albumId, the cheapest first.
     */
    private Object secondMarketOrder(Req r) {
        JSONObject user = st.realUser(r);
        int payChannel = payChannelParam(r);
        checkChannel(user, payChannel);
        List<JSONObject> items = new ArrayList<>();
        long albumId;
        if (r.integer("type", 0) == 1) {
            JSONObject b = st.needBox(r.need("albumId"));
            albumId = b.getLongValue("id");
            int n = Math.max(1, r.integer("num", 1));
            // the box the buyer picked (gId) first, then the cheapest others
            List<JSONObject> offers = st.listed(albumId);
            JSONObject picked = r.has("gId") ? st.goods.get(Store.parseId(r.str("gId"))) : null;
            if (picked != null && offers.remove(picked)) {
                offers.add(0, picked);
            }
            for (JSONObject g : offers) {
                if (items.size() < n && !user.getString("userId").equals(g.getString("ownerId"))) {
                    items.add(g);
                }
            }
            if (items.size() < n) {
                throw new ApiError(ApiError.INSUFFICIENT, "在售数量不足");
            }
        } else {
            JSONObject g = st.needGoods(r.need("gId"));
            albumId = g.getLongValue("albumId");
            if (g.getIntValue("saleStatus") != Store.RESELL || g.containsKey("reservedBy")) {
                throw new ApiError(ApiError.INSUFFICIENT, "该藏品已被购买或已下架");
            }
            if (user.getString("userId").equals(g.getString("ownerId"))) {
                throw ApiError.bad("不能购买自己寄售的藏品");
            }
            if (r.has("price") && J.dec(r.str("price")).compareTo(J.dec(g.getString("resalePrice"))) != 0) {
                throw ApiError.bad("价格已变动，请刷新后重试");
            }
            items.add(g);
        }
        BigDecimal amount = BigDecimal.ZERO;
        String seller = items.get(0).getString("ownerId");
        for (JSONObject g : items) {
            amount = amount.add(J.dec(g.getString("resalePrice")));
        }
        int type = items.get(0).getIntValue("gType") == 1 ? Store.O_BLIND : Store.O_PRODUCT;
        JSONObject o = newOrder(user, type, 2, albumId, items, amount, payChannel, seller);
        return prePay(o);
    }

    // ------------------------------------------------------------------ paying

    /** Pays a waiting order: debits the wallet (bank card needs nothing), hands over the goods, pays the sellers. */
    void pay(JSONObject o) {
        st.expire(o);
        if (o.getIntValue("status") != Store.S_WAIT_PAY) {
            throw ApiError.bad(o.getIntValue("status") == Store.S_CANCELLED ? "订单已取消" : "订单已支付");
        }
        JSONObject buyer = st.users.get(o.getString("userId"));
        BigDecimal amount = J.dec(o.getString("amount"));
        int pc = o.getIntValue("payChannel");
        if (isWallet(st, pc)) {
            st.debitWallet(buyer, pc, amount);
        }
        long now = System.currentTimeMillis();
        for (Object id : o.getJSONArray("goodsIds")) {
            JSONObject g = st.goods.get(((Number) id).longValue());
            String seller = g.getString("ownerId");
            BigDecimal price = J.dec(g.getString("resalePrice"));
            st.transfer(g, buyer.getString("userId"), now);
            if (!Store.PLATFORM.equals(seller)) {
                settleSale(seller, g, price, buyer);
            }
        }
        o.put("status", Store.S_DONE);
        o.put("paidAt", now);
    }

    /** The seller gets the price less the resale fees in the wallet it named; its listing order shows the sale. */
    private void settleSale(String sellerId, JSONObject g, BigDecimal price, JSONObject buyer) {
        JSONObject seller = st.users.get(sellerId);
        JSONObject listing = null;
        for (JSONObject o : st.orders.values()) {
            if (sellerId.equals(o.getString("userId")) && (o.getIntValue("orderType") == Store.O_RESALE
                    || o.getIntValue("orderType") == Store.O_BLIND_RESALE) && o.getIntValue("status") == Store.S_PAID
                    && o.getJSONArray("goodsIds").contains(g.getLongValue("gId"))) {
                listing = o;
            }
        }
        int receive = listing == null ? 24 : listing.getIntValue("payChannel");
        JSONObject ch = channel(st, receive);
        JSONObject a = st.albumOrBox(g.getLongValue("albumId"));
        BigDecimal rate = J.dec(ch.getString("payFee")).add(J.dec(ch.getString("platformPoundage")))
                .add(J.dec(ch.getString("chainFee"))).add(J.dec(ch.getString("thirdFee")))
                .add(J.dec(a.getString("creatorShare")));
        BigDecimal fee = price.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                .add(J.dec(ch.getString("thirdFeeConst")));
        BigDecimal income = price.subtract(fee).max(BigDecimal.ZERO);
        st.creditWallet(seller, receive, income);
        if (listing != null) {
            listing.put("status", 3);
            listing.put("details", buyer.getString("userName"));
            listing.put("income", J.money(income));
        }
    }

    /** A new cashier address for a waiting order, optionally on another pay channel. */
    private Object payContinue(Req r) {
        JSONObject user = st.user(r);
        JSONObject o = st.needOrder(r.need("orderId"), user);
        if (o.getIntValue("status") != Store.S_WAIT_PAY) {
            throw ApiError.bad(o.getIntValue("status") == Store.S_CANCELLED ? "订单已取消" : "订单已支付");
        }
        if (r.has("payChannel")) {
            int pc = payChannelParam(r);
            checkChannel(user, pc);
            o.put("payChannel", pc);
        }
        return prePay(o);
    }

    private Object cancelOrder(Req r) {
        JSONObject user = st.user(r);
        JSONObject o = st.needOrder(r.need("orderId"), user);
        if (o.getIntValue("status") != Store.S_WAIT_PAY) {
            throw ApiError.bad("订单当前状态不可取消");
        }
        st.cancel(o);
        return null;
    }

    /** Code 1 once the order is paid, 13001 while it waits, an error when it was cancelled. */
    private Object payStatus(Req r) {
        JSONObject user = st.user(r);
        JSONObject o = st.needOrder(r.need("orderId"), user);
        int status = o.getIntValue("status");
        if (status == Store.S_PAID || status == Store.S_DONE) {
            return J.o("orderId", o.getString("orderId"), "status", status);
        }
        if (status == Store.S_CANCELLED) {
            throw ApiError.bad("订单已取消");
        }
        throw new ApiError(NOT_PAID, "订单尚未支付");
    }

    /**
     * The user's order by orderId; the ids of a consign of several boxes, as listBoxes joins them
     * (PelnoVelResellResp.orderIds), read as one order of all their boxes.
     */
    private JSONObject order(Req r) {
        JSONObject user = st.user(r);
        String[] ids = r.need("orderId").split(",");
        JSONObject o = st.needOrder(ids[0], user);
        if (ids.length == 1) {
            return o;
        }
        JSONObject all = J.o("orderId", r.need("orderId"), "goodsIds", new JSONArray());
        BigDecimal amount = BigDecimal.ZERO;
        for (String id : ids) {
            JSONObject one = st.needOrder(id, user);
            all.getJSONArray("goodsIds").addAll(one.getJSONArray("goodsIds"));
            amount = amount.add(J.dec(one.get("amount")));
        }
        o.forEach(all::putIfAbsent);
        all.put("num", all.getJSONArray("goodsIds").size());
        all.put("amount", J.money(amount));
        return all;
    }

    /** The numbers ("#12") of the goods an order brought, in order (OrderGoodsNumResp list). */
    private Object orderGoods(Req r) {
        JSONObject o = order(r);
        List<Integer> nums = new ArrayList<>();
        for (Object id : o.getJSONArray("goodsIds")) {
            nums.add(st.goods.get(((Number) id).longValue()).getIntValue("gNum"));
        }
        nums.sort(Comparator.naturalOrder());
        List<String> list = new ArrayList<>();
        for (int n : nums) {
            list.add(n + "/" + v.order(o).getString("totalNum"));
        }
        return Paging.page(list, r);
    }

    /** type 1 completed, 2 waiting for payment, 3 in progress, 4 cancelled, 5 (or 0) all. */
    private Object orderList(Req r) {
        JSONObject user = st.user(r);
        int type = r.integer("type", 5);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : st.orders.values()) {
            if (!user.getString("userId").equals(o.getString("userId"))) {
                continue;
            }
            int status = o.getIntValue("status");
            boolean in;
            switch (type) {
                case 1:
                    in = status == Store.S_DONE || status == Store.S_REFUNDED;
                    break;
                case 2:
                    in = status == Store.S_WAIT_PAY;
                    break;
                case 3:
                    in = status == Store.S_PAID || status == Store.S_FAILED || status == 3;
                    break;
                case 4:
                    in = status == Store.S_CANCELLED;
                    break;
                default:
                    in = true;
            }
            if (in) {
                list.add(v.order(o));
            }
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("time")).reversed());
        return Paging.page(list, r);
    }

    // ------------------------------------------------------------------ blind boxes

    /**
     * Opens "num" of the user's unopened boxes of box "id" (or the one box gId): each draws one
     * goods at random from what the box still holds, weighted by how many of each album remain.
     * The boxes are used up; the drawn goods go to the user (ArtProductResultResp).
     */
    private Object openBox(Req r) {
        JSONObject user = st.realUser(r);
        String uid = user.getString("userId");
        List<JSONObject> boxesToOpen = new ArrayList<>();
        JSONObject b;
        if (r.has("gId") && !r.has("id")) {
            JSONObject g = st.needGoods(r.str("gId"));
            b = st.needBox(String.valueOf(g.getLongValue("albumId")));
            boxesToOpen.add(g);
        } else {
            b = st.needBox(r.str("id", r.str("albumId")));
            int n = Math.max(1, r.integer("num", 1));
            for (JSONObject g : st.goodsOwnedBy(uid)) {
                if (g.getLongValue("albumId") == b.getLongValue("id") && g.getIntValue("saleStatus") == Store.NOT_LISTED
                        && boxesToOpen.size() < n) {
                    boxesToOpen.add(g);
                }
            }
            if (boxesToOpen.size() < n) {
                throw new ApiError(ApiError.INSUFFICIENT, "可开启的盲盒数量不足");
            }
        }
        for (JSONObject g : boxesToOpen) {
            if (!uid.equals(g.getString("ownerId")) || g.getIntValue("gType") != 1) {
                throw ApiError.bad("这不是你的盲盒");
            }
            if (g.getIntValue("saleStatus") == Store.RESELL) {
                throw ApiError.bad("寄售中的盲盒不能开启，请先取消寄售");
            }
        }
        long now = System.currentTimeMillis();
        List<JSONObject> drawn = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (JSONObject boxGoods : boxesToOpen) {
            JSONObject g = draw(b);
            if (g == null) {
                throw new ApiError(ApiError.INSUFFICIENT, "盲盒内容已开完");
            }
            boxGoods.put("saleStatus", Store.DESTROYED);
            st.transfer(g, uid, now);
            drawn.add(g);
            JSONObject a = st.album(g.getLongValue("albumId"));
            names.append(names.length() == 0 ? "" : "、").append(a.getString("albumName")).append(" #").append(g.getIntValue("gNum"));
        }
        List<JSONObject> none = new ArrayList<>();
        JSONObject o = newOrder(user, Store.O_BLIND_OPEN, 1, b.getLongValue("id"), none, BigDecimal.ZERO, 0, null);
        JSONArray ids = new JSONArray();
        for (JSONObject g : drawn) {
            ids.add(g.getLongValue("gId"));
        }
        o.put("goodsIds", ids);
        o.put("num", drawn.size());
        o.put("status", Store.S_DONE);
        o.put("details", names.toString());
        o.put("hash", "0x" + st.hex(32));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : drawn) {
            JSONObject view = v.goods(g, user);
            view.put("orderId", o.getString("orderId"));
            out.add(view);
        }
        return J.o("hashNext", 0, "list", out, "orderId", o.getString("orderId"));
    }

    /** One goods drawn from the box's remaining contents, weighted by what is left of each album. */
    private JSONObject draw(JSONObject box) {
        List<JSONObject> pool = new ArrayList<>();
        for (JSONObject c : J.objects(box.getJSONArray("contents"))) {
            for (JSONObject g : st.goodsOf(c.getLongValue("albumId"))) {
                if (Store.PLATFORM.equals(g.getString("ownerId")) && !g.containsKey("reservedBy")) {
                    pool.add(g);
                }
            }
        }
        return pool.isEmpty() ? null : pool.get(st.random.nextInt(pool.size()));
    }

    // ------------------------------------------------------------------ resale

    /** The one-time id the operation password check gave out; it is used up here. */
    private void useConsignUuid(JSONObject user, String uuid) {
        if (J.empty(uuid) || !uuid.equals(user.getString("consignUuid"))) {
            throw ApiError.bad("请先校验操作密码");
        }
        user.remove("consignUuid");
    }

    private BigDecimal lowestPrice() {
        return J.dec(st.seed.getJSONObject("resale").getString("lowestPrice"));
    }

    /** Lists one goods for resale: gId, price, the receiving pay channel; the password check's id. */
    private Object listGoods(Req r) {
        JSONObject user = st.realUser(r);
        JSONObject g = st.needGoods(r.need("gId"));
        useConsignUuid(user, r.str("resaleUuId", r.str("consignUuId")));
        BigDecimal price = J.dec(r.need("price"));
        int receive = receiveChannel(r, user);
        JSONObject listing = list(user, g, price, receive);
        return J.o("orderId", listing.getString("orderId"), "gId", String.valueOf(g.getLongValue("gId")));
    }

    private int receiveChannel(Req r, JSONObject user) {
        String ch = r.str("receiveChannels", "24").split(",")[0].trim();
        int pc;
        try {
            pc = (int) Double.parseDouble(ch);
        } catch (NumberFormatException e) {
            pc = 24;
        }
        if (!isWallet(st, pc)) {
            throw ApiError.bad("请选择收款钱包");
        }
        if (st.wallet(user, pc).getIntValue("openStatus") != 3) {
            throw new ApiError(WALLET_NOT_OPEN, "收款钱包未开通，请先开通钱包");
        }
        return pc;
    }

    private JSONObject list(JSONObject user, JSONObject g, BigDecimal price, int receive) {
        if (!user.getString("userId").equals(g.getString("ownerId"))) {
            throw ApiError.bad("这不是你的藏品");
        }
        if (g.getIntValue("saleStatus") != Store.NOT_LISTED) {
            throw ApiError.bad("该藏品当前不可寄售");
        }
        if (price.compareTo(lowestPrice()) < 0) {
            throw ApiError.bad("寄售价格不能低于" + J.money(lowestPrice()) + "元");
        }
        g.put("saleStatus", Store.RESELL);
        g.put("resalePrice", J.money(price));
        g.put("listedAt", System.currentTimeMillis());
        int type = g.getIntValue("gType") == 1 ? Store.O_BLIND_RESALE : Store.O_RESALE;
        JSONObject o = newOrder(user, type, 2, g.getLongValue("albumId"), List.of(g), price, receive, null);
        g.remove("reservedBy");
        o.put("status", Store.S_PAID);
        return o;
    }

    /** Lists "num" of the user's unopened boxes of a box (albumId) at one price each (PelnoVelResellResp). */
    private Object listBoxes(Req r) {
        JSONObject user = st.realUser(r);
        useConsignUuid(user, r.str("resaleUuId", r.str("consignUuId")));
        JSONObject b = st.needBox(r.str("albumId", r.str("id")));
        BigDecimal price = J.dec(r.need("price"));
        int n = Math.max(1, r.integer("num", 1));
        int receive = receiveChannel(r, user);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject g : st.goodsOwnedBy(user.getString("userId"))) {
            if (g.getLongValue("albumId") == b.getLongValue("id") && g.getIntValue("saleStatus") == Store.NOT_LISTED) {
                mine.add(g);
            }
        }
        if (mine.size() < n) {
            throw new ApiError(ApiError.INSUFFICIENT, "可寄售的盲盒数量不足");
        }
        JSONArray gIds = new JSONArray();
        StringBuilder orderIds = new StringBuilder();
        for (JSONObject g : mine.subList(0, n)) {
            JSONObject o = list(user, g, price, receive);
            gIds.add(String.valueOf(g.getLongValue("gId")));
            orderIds.append(orderIds.length() == 0 ? "" : ",").append(o.getString("orderId"));
        }
        return J.o("gIds", gIds, "orderIds", orderIds.toString());
    }

    /** Takes a listed goods off the market (ArtProductCancelBean: the goods as it now is). */
    private Object unlist(Req r) {
        JSONObject user = st.user(r);
        JSONObject g = st.needGoods(r.need("gId"));
        if (!user.getString("userId").equals(g.getString("ownerId"))) {
            throw ApiError.bad("这不是你的藏品");
        }
        if (g.getIntValue("saleStatus") != Store.RESELL) {
            throw ApiError.bad("该藏品未在寄售");
        }
        if (g.containsKey("reservedBy")) {
            throw ApiError.bad("该藏品正在被购买，暂不能取消寄售");
        }
        g.put("saleStatus", Store.NOT_LISTED);
        g.remove("resalePrice");
        g.remove("listedAt");
        JSONObject out = v.goods(g, user);
        for (JSONObject o : st.orders.values()) {
            if (user.getString("userId").equals(o.getString("userId")) && o.getIntValue("status") == Store.S_PAID
                    && o.getJSONArray("goodsIds").contains(g.getLongValue("gId"))) {
                o.put("status", 2);
                out.put("orderId", o.getString("orderId"));  // the listing's order, now cancelled (ArtProductCancelBean)
            }
        }
        return out;
    }

    private JSONObject poundage(JSONObject user, JSONObject albumOrBox, int num) {
        JSONObject resale = st.seed.getJSONObject("resale");
        JSONObject o = new JSONObject(true);
        JSONObject card = user.getJSONObject("bankCard");
        o.put("cardId", card == null ? "" : card.getString("cardId"));
        o.put("creatorShare", albumOrBox.getString("creatorShare"));
        o.put("lowestPrice", resale.getString("lowestPrice"));
        o.put("lowestPriceRate", resale.getString("lowestPriceRate"));
        o.put("num", String.valueOf(num));
        o.put("yeepayWalletProgress", user.getIntValue("yeepayWalletProgress"));
        JSONArray wallets = new JSONArray();
        for (Object ch : payChannels(st, user, 2)) {
            if (isWallet(st, ((JSONObject) ch).getIntValue("payChannel"))) {
                wallets.add(ch);
            }
        }
        o.put("payChannelList", wallets);
        return o;
    }

    private Object goodsPoundage(Req r) {
        JSONObject user = st.user(r);
        JSONObject g = st.needGoods(r.need("gId"));
        return poundage(user, st.albumOrBox(g.getLongValue("albumId")), 1);
    }

    private Object boxPoundage(Req r) {
        JSONObject user = st.user(r);
        JSONObject b = st.needBox(r.str("albumId", r.str("id")));
        int n = 0;
        for (JSONObject g : st.goodsOwnedBy(user.getString("userId"))) {
            if (g.getLongValue("albumId") == b.getLongValue("id") && g.getIntValue("saleStatus") == Store.NOT_LISTED) {
                n++;
            }
        }
        return poundage(user, b, n);
    }

    // ------------------------------------------------------------------ synthesis

    /** Burns the chosen materials (ids) of an activity and gives the user a new goods of its target album. */
    private Object synthesize(Req r) {
        JSONObject user = st.realUser(r);
        String uid = user.getString("userId");
        JSONObject act = st.activities.get(r.need("activityId"));
        if (act == null) {
            throw ApiError.notFound("活动不存在");
        }
        List<String> ids = r.list("ids");
        List<JSONObject> chosen = new ArrayList<>();
        for (String id : ids) {
            JSONObject g = st.needGoods(id);
            if (!uid.equals(g.getString("ownerId")) || g.getIntValue("saleStatus") != Store.NOT_LISTED || chosen.contains(g)) {
                throw ApiError.bad("所选藏品不可用于合成");
            }
            chosen.add(g);
        }
        for (JSONObject m : J.objects(act.getJSONArray("materials"))) {
            int have = 0;
            for (JSONObject g : chosen) {
                if (g.getLongValue("albumId") == m.getLongValue("albumId")) {
                    have++;
                }
            }
            if (have != m.getIntValue("num")) {
                JSONObject a = st.album(m.getLongValue("albumId"));
                throw ApiError.bad("需要" + m.getIntValue("num") + "份" + a.getString("albumName"));
            }
        }
        if (chosen.size() != ids.size()) {
            throw ApiError.bad("所选藏品不可用于合成");
        }
        JSONObject target = st.needAlbum(act.getString("targetAlbumId"));
        JSONObject made = st.firstPlatformGoods(target.getLongValue("albumId"));
        if (made == null) {
            throw new ApiError(ApiError.INSUFFICIENT, "合成名额已满");
        }
        long now = System.currentTimeMillis();
        JSONArray burnt = new JSONArray();
        for (JSONObject g : chosen) {
            g.put("saleStatus", Store.DESTROYED);
            burnt.add(g.getLongValue("gId"));
        }
        st.transfer(made, uid, now);
        JSONObject o = newOrder(user, Store.O_SYNTHESIS, 1, target.getLongValue("albumId"), new ArrayList<>(), BigDecimal.ZERO, 0, null);
        JSONArray gIds = new JSONArray();
        gIds.add(made.getLongValue("gId"));
        o.put("goodsIds", gIds);
        o.put("num", 1);
        o.put("status", Store.S_DONE);
        o.put("activityId", act.getString("activityId"));
        o.put("burnIds", burnt);
        JSONObject out = J.o("albumId", String.valueOf(target.getLongValue("albumId")), "albumType", target.getIntValue("albumType"),
                "goodsName", target.getString("albumName") + " #" + made.getIntValue("gNum"), "goodsPic", target.getString("thumbPic"),
                "gId", String.valueOf(made.getLongValue("gId")), "gNum", String.valueOf(made.getIntValue("gNum")),
                "sellLimit", target.getString("issueNum"), "isSynthesisMissingAlbum", false, "goodsList", new JSONArray(), "orderId", o.getString("orderId"));
        return out;
    }

    // ------------------------------------------------------------------ points

    /** Exchanges points of the album's diamond type for exchangeNum goods of a points album. */
    private Object exchangeAlbum(Req r) {
        JSONObject user = st.realUser(r);
        useConsignUuid(user, r.str("consignUuId", r.str("resaleUuId")));
        JSONObject a = st.needAlbum(r.need("albumId"));
        if (J.empty(a.getString("pointPrice"))) {
            throw ApiError.bad("该藏品不支持积分兑换");
        }
        checkOnSale(a);
        int n = Math.max(1, r.integer("exchangeNum", 1));
        if (n > Math.max(1, a.getIntValue("maxBuyCount"))) {
            throw ApiError.bad("每次最多兑换" + a.getIntValue("maxBuyCount") + "份");
        }
        int diamond = a.getIntValue("diamondType");
        double total = Store.round2(J.dec(a.getString("pointPrice")).doubleValue() * n);
        if (r.has("totalPoints") && Math.abs(r.dbl("totalPoints", total) - total) > 0.001) {
            throw ApiError.bad("兑换所需积分已变动，请刷新后重试");
        }
        if (st.diamonds(user, diamond) + 1e-9 < total) {
            throw new ApiError(ApiError.INSUFFICIENT, "积分不足");
        }
        if (st.platformStock(a.getLongValue("albumId")) < n) {
            throw new ApiError(ApiError.INSUFFICIENT, "库存不足");
        }
        long now = System.currentTimeMillis();
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JSONObject g = st.firstPlatformGoods(a.getLongValue("albumId"));
            g.put("reservedBy", "pending");
            items.add(g);
        }
        JSONObject o = newOrder(user, Store.O_PRODUCT, 3, a.getLongValue("albumId"), items, BigDecimal.ZERO, 27, null);
        o.put("diamondType", diamond);
        o.put("amount", Store.fmtPoints(total));
        st.changePoints(user, diamond, -total, 2, "兑换" + a.getString("albumName"), o.getString("orderId"));
        for (JSONObject g : items) {
            st.transfer(g, user.getString("userId"), now);
        }
        o.put("status", Store.S_DONE);
        return o.getString("orderId");
    }

    /** A physical good of the points shop as PhysicalAlbumDetailBean reads it. */
    static JSONObject physicalView(Store st, JSONObject p, JSONObject user) {
        JSONObject o = J.pick(p, "id", "orderPic", "price", "name", "totalNum", "diamondType");
        int sold = p.getIntValue("saleNum");
        o.put("gDetailUrls", J.write(p.getJSONObject("detailPic")));
        o.put("gUrls", p.getJSONArray("pics"));
        o.put("saleNum", sold);
        o.put("remainingNum", p.getIntValue("totalNum") - sold);
        o.put("startTime", p.getLongValue("startTime"));
        int bought = 0;
        if (user != null) {
            bought = user.getJSONObject("physicalBought") == null ? 0 : user.getJSONObject("physicalBought").getIntValue(p.getString("id"));
        }
        int canBuy = Math.max(0, Math.min(p.getIntValue("limit") - bought, p.getIntValue("totalNum") - sold));
        o.put("canBuyNum", canBuy);
        o.put("buyFlag", canBuy > 0 && System.currentTimeMillis() >= p.getLongValue("startTime") ? 1 : 0);
        return o;
    }

    /** Exchanges points for a physical good (id, num, diamondType, the address fields, consignUuId). */
    private Object exchangePhysical(Req r) {
        JSONObject user = st.realUser(r);
        useConsignUuid(user, r.str("consignUuId"));
        JSONObject p = st.physical.get(r.need("id"));
        if (p == null) {
            throw ApiError.notFound("商品不存在");
        }
        int n = Math.max(1, r.integer("num", 1));
        JSONObject view = physicalView(st, p, user);
        if (System.currentTimeMillis() < p.getLongValue("startTime")) {
            throw ApiError.bad("尚未开始兑换");
        }
        if (n > view.getIntValue("canBuyNum")) {
            throw new ApiError(ApiError.INSUFFICIENT, "超出可兑换数量");
        }
        String name = r.str("name", user.getString("receiveName"));
        String phone = r.str("phone", user.getString("receiveMobile"));
        String city = r.str("city", user.getString("receiveCity"));
        String detail = r.str("cityDetail", user.getString("receiveAddress"));
        if (J.empty(name) || J.empty(phone) || J.empty(city) || J.empty(detail)) {
            throw ApiError.bad("请填写收货地址");
        }
        int diamond = p.getIntValue("diamondType");
        double total = Store.round2(J.dec(p.getString("price")).doubleValue() * n);
        JSONObject o = newOrder(user, Store.O_PHYSICAL, 3, 0, new ArrayList<>(), BigDecimal.ZERO, 27, null);
        st.changePoints(user, diamond, -total, 3, "兑换" + p.getString("name"), o.getString("orderId"));
        o.put("num", n);
        o.put("amount", Store.fmtPoints(total));
        o.put("diamondType", diamond);
        o.put("status", 0);
        o.put("details", p.getString("name") + " x" + n);
        o.put("receiveName", name);
        o.put("receiveMobile", phone);
        o.put("receiveCity", city);
        o.put("receiveAddress", detail);
        p.put("saleNum", p.getIntValue("saleNum") + n);
        JSONObject bought = user.getJSONObject("physicalBought");
        if (bought == null) {
            bought = new JSONObject();
            user.put("physicalBought", bought);
        }
        bought.put(p.getString("id"), bought.getIntValue(p.getString("id")) + n);
        return o.getString("orderId");
    }
}

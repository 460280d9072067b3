/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * everything it knows, in memory, seeded from the class-path resource seed.json. Users, SMS
 * codes, tokens, albums with their numbered goods, blind boxes with their contents, orders,
 * wallets, points and addresses; every change goes through the methods here, under one lock.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public final class Store {
    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;
    /** Owner id of goods the platform still holds (unsold first-market stock, box contents). */
    static final String PLATFORM = "0";

    // Goods status (the app's GoodsSaleStatusEnum)
    static final int SOLD_OUT = 1, SALE_HOT = 2, SALE_SOON = 3, NOT_LISTED = 4, RESELL = 6,
            LOCKED = 20, DESTROYED = 22;
    // Order types (OrderTypeEnum) and order states (OrderStatusLabelEnum)
    static final int O_PRODUCT = 0, O_BLIND = 1, O_RESALE = 2, O_BLIND_RESALE = 3, O_BLIND_OPEN = 4,
            O_SYNTHESIS = 5, O_PHYSICAL = 6;
    static final int S_PAID = 1, S_DONE = 2, S_FAILED = 3, S_REFUNDED = 4, S_WAIT_PAY = 5, S_CANCELLED = 6;
    /** How long an unpaid order waits before it is cancelled. */
    static final long PAY_WINDOW = 5 * 60_000L;

    final SecureRandom random = new SecureRandom();
    /** Key of the video player signatures (made at start). */
    final byte[] videoKey = new byte[32];
    final long startedAt = System.currentTimeMillis();
    String baseUrl = "";
    long tokenLifetime = 7 * DAY;
    long smsLifetime = 5 * 60_000L;
    Consumer<String> smsLog = System.out::println;

    JSONObject seed;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> userByMobile = new LinkedHashMap<>();
    final Map<String, JSONObject> sessions = new LinkedHashMap<>();
    final Map<String, JSONObject> smsCodes = new LinkedHashMap<>();
    final Map<String, JSONObject> captchaTickets = new LinkedHashMap<>();
    final Map<String, JSONObject> brands = new LinkedHashMap<>();
    final Map<String, JSONObject> authors = new LinkedHashMap<>();
    final Map<String, JSONObject> classifies = new LinkedHashMap<>();
    final Map<Long, JSONObject> albums = new LinkedHashMap<>();
    final Map<Long, JSONObject> boxes = new LinkedHashMap<>();
    final Map<Long, JSONObject> goods = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<String, JSONObject> activities = new LinkedHashMap<>();
    final Map<String, JSONObject> physical = new LinkedHashMap<>();
    final Map<String, JSONObject> certRequests = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<JSONObject> chainRecords = new ArrayList<>();
    long nextGoodsId = 100_000;
    long nextRecordId = 1;
    long nextUserId = 20_000;
    long nextOrder = 1;

    Store() {
        random.nextBytes(videoKey);
    }

    // ------------------------------------------------------------------ seeding

    static JSONObject readSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            return JSON.parseObject(new String(Req.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
    }

    /** Loads the seed; "{base}" in any text becomes the server's own address. */
    synchronized void load(JSONObject rawSeed, String baseUrl) {
        this.baseUrl = baseUrl;
        String text = J.write(rawSeed).replace("{base}", baseUrl);
        seed = JSON.parseObject(text, Feature.OrderedField);
        long now = System.currentTimeMillis();
        for (JSONObject b : J.objects(seed.getJSONArray("brands"))) {
            brands.put(b.getString("brandId"), b);
        }
        for (JSONObject a : J.objects(seed.getJSONArray("authors"))) {
            authors.put(a.getString("authorId"), a);
        }
        for (JSONObject c : J.objects(seed.getJSONArray("classifies"))) {
            classifies.put(c.getString("id"), c);
        }
        for (JSONObject a : J.objects(seed.getJSONArray("albums"))) {
            a.put("onSaleTime", now + (long) (a.getDoubleValue("onSaleInHours") * HOUR));
            a.remove("onSaleInHours");
            albums.put(a.getLong("albumId"), a);
            for (int n = 1; n <= a.getIntValue("issueNum"); n++) {
                mint(a.getLong("albumId"), 0, n, PLATFORM, now);
            }
        }
        for (JSONObject b : J.objects(seed.getJSONArray("blindBoxes"))) {
            b.put("onSaleTime", now + (long) (b.getDoubleValue("onSaleInHours") * HOUR));
            b.remove("onSaleInHours");
            boxes.put(b.getLong("id"), b);
            for (int n = 1; n <= b.getIntValue("issueNum"); n++) {
                mint(b.getLong("id"), 1, n, PLATFORM, now);
            }
        }
        for (JSONObject u : J.objects(seed.getJSONArray("users"))) {
            JSONArray owned = (JSONArray) u.remove("owns");
            addUser(u);
            for (JSONObject e : J.objects(u.getJSONArray("pointLog"))) {
                e.putIfAbsent("createTime", now);   // a seeded log entry without a time is of the start
            }
            for (JSONObject own : J.objects(owned)) {
                long albumId = own.getLongValue("albumId");
                int count = own.getIntValue("count");
                for (int i = 0; i < count; i++) {
                    JSONObject g = firstPlatformGoods(albumId);
                    if (g == null) {
                        break;
                    }
                    transfer(g, u.getString("userId"), now - DAY);
                    if (own.containsKey("resalePrice") && i == 0) {
                        g.put("saleStatus", RESELL);
                        g.put("resalePrice", J.money(J.dec(own.get("resalePrice"))));
                        g.put("listedAt", now - HOUR);
                    }
                }
            }
        }
        for (JSONObject p : J.objects(seed.getJSONArray("preownedBoxes"))) {
            String uid = p.getString("userId");
            for (int i = 0; i < p.getIntValue("count"); i++) {
                JSONObject g = firstPlatformGoods(p.getLongValue("boxId"));
                transfer(g, uid, now - DAY);
                if (p.containsKey("resalePrice") && i == 0) {
                    g.put("saleStatus", RESELL);
                    g.put("resalePrice", J.money(J.dec(p.get("resalePrice"))));
                    g.put("listedAt", now - HOUR);
                }
            }
        }
        for (JSONObject a : J.objects(seed.getJSONArray("synthesis"))) {
            activities.put(a.getString("activityId"), a);
        }
        for (JSONObject p : J.objects(seed.getJSONArray("physical"))) {
            p.put("startTime", now + (long) (p.getDoubleValue("startInHours") * HOUR));
            p.remove("startInHours");
            physical.put(p.getString("id"), p);
        }
    }

    // ------------------------------------------------------------------ users, SMS, tokens

    JSONObject addUser(JSONObject u) {
        if (!u.containsKey("userId")) {
            u.put("userId", String.valueOf(nextUserId++));
        }
        u.putIfAbsent("userName", "玩家" + u.getString("mobile").substring(7));
        u.putIfAbsent("headImage", baseUrl + "/img/avatar.png");
        u.putIfAbsent("introduction", "");
        u.putIfAbsent("socialPlatform", "");
        u.putIfAbsent("walletAddress", "0x" + hex(20));
        u.putIfAbsent("walletType", "1");
        u.putIfAbsent("isReal", 0);
        u.putIfAbsent("ownAuthority", 0);
        u.putIfAbsent("selloutAuthority", 0);
        u.putIfAbsent("yeepayWalletProgress", 0);
        u.putIfAbsent("yeeStatus", 0);
        u.putIfAbsent("consignPass", "");
        u.putIfAbsent("diamondInfo", J.o("1", 0.0, "2", 0.0, "3", 0.0));
        u.putIfAbsent("pointFromDate", "");
        u.putIfAbsent("wallets", new JSONObject());
        u.putIfAbsent("pointLog", new JSONArray());
        u.putIfAbsent("focus", new JSONArray());
        u.putIfAbsent("classify", new JSONArray());
        u.putIfAbsent("createdAt", System.currentTimeMillis());
        users.put(u.getString("userId"), u);
        userByMobile.put(u.getString("mobile"), u.getString("userId"));
        return u;
    }

    /** Makes a 6-digit code for the mobile, keeps it for smsLifetime and logs it. */
    synchronized String issueSmsCode(String mobile) {
        JSONObject last = smsCodes.get(mobile);
        long now = System.currentTimeMillis();
        if (last != null && now - last.getLongValue("issuedAt") < 1000) {
            throw new ApiError(ApiError.BAD_REQUEST, "验证码发送过于频繁，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, J.o("code", code, "issuedAt", now, "expiresAt", now + smsLifetime, "tries", 0));
        smsLog.accept("[stubserver] SMS code for " + mobile + ": " + code);
        return code;
    }

    synchronized String lastSmsCode(String mobile) {
        JSONObject c = smsCodes.get(mobile);
        return c == null ? null : c.getString("code");
    }

    /** Checks the code (once), finds or registers the user and opens a session; returns the token. */
    synchronized JSONObject login(String mobile, String code) {
        JSONObject c = smsCodes.get(mobile);
        long now = System.currentTimeMillis();
        if (c == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先获取验证码");
        }
        if (now > c.getLongValue("expiresAt")) {
            smsCodes.remove(mobile);
            throw new ApiError(ApiError.BAD_REQUEST, "验证码已过期，请重新获取");
        }
        if (!c.getString("code").equals(code)) {
            int tries = c.getIntValue("tries") + 1;
            c.put("tries", tries);
            if (tries >= 5) {
                smsCodes.remove(mobile);
            }
            throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
        }
        smsCodes.remove(mobile);
        String uid = userByMobile.get(mobile);
        JSONObject user = uid == null ? addUser(J.o("mobile", mobile)) : users.get(uid);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, J.o("token", token, "userId", user.getString("userId"),
                "issuedAt", now, "expiresAt", now + tokenLifetime));
        return J.o("token", token, "user", user);
    }

    /** The session of a token: null when unknown; expired ones are kept so they can be told apart. */
    synchronized JSONObject session(String token) {
        return J.empty(token) ? null : sessions.get(token);
    }

    synchronized void expireToken(String token) {
        JSONObject s = sessions.get(token);
        if (s != null) {
            s.put("expiresAt", System.currentTimeMillis() - 1);
        }
    }

    synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** The user behind the request's token, or null when there is no valid one. */
    synchronized JSONObject optUser(Req r) {
        JSONObject s = session(r.token());
        if (s == null || System.currentTimeMillis() > s.getLongValue("expiresAt")) {
            return null;
        }
        return users.get(s.getString("userId"));
    }

    /** The user behind the request's token; 115 when there is none, 116 when it is unknown or expired. */
    synchronized JSONObject user(Req r) {
        String token = r.token();
        if (J.empty(token)) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        JSONObject s = sessions.get(token);
        if (s == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录信息无效，请重新登录");
        }
        if (System.currentTimeMillis() > s.getLongValue("expiresAt")) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return users.get(s.getString("userId"));
    }

    /** As user(r), and the user must have passed real-name certification (isReal 3). */
    synchronized JSONObject realUser(Req r) {
        JSONObject u = user(r);
        if (u.getIntValue("isReal") != 3) {
            throw new ApiError(ApiError.REAL_NAME_NEEDED, "请先完成实名认证");
        }
        return u;
    }

    // ------------------------------------------------------------------ goods

    JSONObject mint(long albumId, int gType, int number, String owner, long time) {
        long gId = nextGoodsId++;
        JSONObject g = J.o("gId", gId, "gType", gType, "albumId", albumId, "gNum", number,
                "tokenId", hex(16), "ownerId", owner, "saleStatus", NOT_LISTED, "time", time);
        goods.put(gId, g);
        return g;
    }

    /** How an album is first given out: "market" (bought), "points", "box" (drawn) or "synthesis". */
    static String sale(JSONObject album) {
        String s = album.getString("sale");
        return s == null ? "market" : s;
    }

    JSONObject album(long id) {
        return albums.get(id);
    }

    JSONObject box(long id) {
        return boxes.get(id);
    }

    /** An album or a blind box by the id the app sends as "albumId" or "id". */
    JSONObject albumOrBox(long id) {
        JSONObject a = albums.get(id);
        return a != null ? a : boxes.get(id);
    }

    JSONObject needAlbum(String id) {
        JSONObject a = albums.get(parseId(id));
        if (a == null) {
            throw ApiError.notFound("藏品不存在");
        }
        return a;
    }

    JSONObject needBox(String id) {
        JSONObject b = boxes.get(parseId(id));
        if (b == null) {
            throw ApiError.notFound("盲盒不存在");
        }
        return b;
    }

    JSONObject needGoods(String gId) {
        JSONObject g = goods.get(parseId(gId));
        if (g == null) {
            throw ApiError.notFound("藏品不存在");
        }
        return g;
    }

    static long parseId(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    List<JSONObject> goodsOf(long albumId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if (g.getLongValue("albumId") == albumId) {
                out.add(g);
            }
        }
        return out;
    }

    List<JSONObject> goodsOwnedBy(String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if (userId.equals(g.getString("ownerId")) && g.getIntValue("saleStatus") != DESTROYED) {
                out.add(g);
            }
        }
        return out;
    }

    /** Goods the platform still holds of an album, not held back by an unpaid order. */
    JSONObject firstPlatformGoods(long albumId) {
        for (JSONObject g : goods.values()) {
            if (g.getLongValue("albumId") == albumId && PLATFORM.equals(g.getString("ownerId"))
                    && !g.containsKey("reservedBy")) {
                return g;
            }
        }
        return null;
    }

    int platformStock(long albumId) {
        int n = 0;
        for (JSONObject g : goods.values()) {
            if (g.getLongValue("albumId") == albumId && PLATFORM.equals(g.getString("ownerId"))
                    && !g.containsKey("reservedBy")) {
                n++;
            }
        }
        return n;
    }

    int soldNum(long albumId) {
        int n = 0;
        for (JSONObject g : goods.values()) {
            if (g.getLongValue("albumId") == albumId && !PLATFORM.equals(g.getString("ownerId"))) {
                n++;
            }
        }
        return n;
    }

    /** Gives the goods to another owner, unlisted, and records the move on the chain log. */
    void transfer(JSONObject g, String newOwner, long time) {
        String from = g.getString("ownerId");
        g.put("ownerId", newOwner);
        g.put("saleStatus", NOT_LISTED);
        g.remove("resalePrice");
        g.remove("listedAt");
        g.remove("reservedBy");
        g.put("time", time);
        JSONObject u = users.get(newOwner);
        chainRecords.add(J.o("id", nextRecordId++, "gId", g.getLongValue("gId"), "albumId", g.getLongValue("albumId"),
                "gNum", g.getIntValue("gNum"), "fromId", from, "userId", newOwner,
                "userName", u == null ? "平台" : u.getString("userName"), "operationTime", time,
                "status", 1, "remark", PLATFORM.equals(from) ? "首发购买" : "转让", "transactionHash", "0x" + hex(32),
                "chainType", 1));
    }

    /** Sale state of an album or box for the first market: coming soon, on sale or sold out. */
    int saleState(JSONObject albumOrBox) {
        if (System.currentTimeMillis() < albumOrBox.getLongValue("onSaleTime")) {
            return SALE_SOON;
        }
        return platformStock(albumOrBox.getLongValue(albumOrBox.containsKey("albumId") ? "albumId" : "id")) > 0
                ? SALE_HOT : SOLD_OUT;
    }

    /** Goods of an album listed for resale, cheapest first. */
    List<JSONObject> listed(long albumId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if (g.getLongValue("albumId") == albumId && g.getIntValue("saleStatus") == RESELL
                    && !g.containsKey("reservedBy")) {
                out.add(g);
            }
        }
        out.sort(Comparator.comparing((JSONObject g) -> J.dec(g.get("resalePrice"))));
        return out;
    }

    // ------------------------------------------------------------------ money and points

    /** The user's wallet of a pay channel, created closed with nothing in it. */
    JSONObject wallet(JSONObject user, int payChannel) {
        JSONObject ws = user.getJSONObject("wallets");
        JSONObject w = ws.getJSONObject(String.valueOf(payChannel));
        if (w == null) {
            w = J.o("openStatus", 0, "balance", "0.00");
            ws.put(String.valueOf(payChannel), w);
        }
        return w;
    }

    void debitWallet(JSONObject user, int payChannel, BigDecimal amount) {
        JSONObject w = wallet(user, payChannel);
        if (w.getIntValue("openStatus") != 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "钱包未开通");
        }
        BigDecimal balance = J.dec(w.get("balance"));
        if (balance.compareTo(amount) < 0) {
            throw new ApiError(ApiError.INSUFFICIENT, "钱包余额不足");
        }
        w.put("balance", J.money(balance.subtract(amount)));
    }

    void creditWallet(JSONObject user, int payChannel, BigDecimal amount) {
        JSONObject w = wallet(user, payChannel);
        w.put("balance", J.money(J.dec(w.get("balance")).add(amount)));
    }

    double diamonds(JSONObject user, int diamondType) {
        return user.getJSONObject("diamondInfo").getDoubleValue(String.valueOf(diamondType));
    }

    /** Adds (or with a negative amount takes) points of one diamond type and logs the change. */
    void changePoints(JSONObject user, int diamondType, double amount, int businessType, String desc, String orderId) {
        JSONObject d = user.getJSONObject("diamondInfo");
        double before = d.getDoubleValue(String.valueOf(diamondType));
        double after = before + amount;
        if (after < -1e-9) {
            throw new ApiError(ApiError.INSUFFICIENT, "积分不足");
        }
        d.put(String.valueOf(diamondType), round2(after));
        user.getJSONArray("pointLog").add(0, J.o("operateType", amount >= 0 ? "1" : "0",
                "businessType", businessType, "businessDesc", desc, "point", fmtPoints(Math.abs(amount)),
                "prePoint", fmtPoints(before), "orderId", orderId, "createTime", System.currentTimeMillis(),
                "diamondType", diamondType));
    }

    double totalPoints(JSONObject user) {
        double t = 0;
        for (Object v : user.getJSONObject("diamondInfo").values()) {
            t += ((Number) v).doubleValue();
        }
        return round2(t);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String fmtPoints(double v) {
        BigDecimal b = BigDecimal.valueOf(round2(v)).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    // ------------------------------------------------------------------ orders

    String newOrderId() {
        return "NO" + (startedAt / 1000) + String.format("%05d", nextOrder++);
    }

    JSONObject needOrder(String orderId, JSONObject user) {
        JSONObject o = orders.get(orderId);
        if (o == null || !o.getString("userId").equals(user.getString("userId"))) {
            throw ApiError.notFound("订单不存在");
        }
        expire(o);
        return o;
    }

    /** Cancels an unpaid order whose pay window has passed, releasing what it held. */
    void expire(JSONObject o) {
        if (o.getIntValue("status") == S_WAIT_PAY && System.currentTimeMillis() > o.getLongValue("expiresAt")) {
            cancel(o);
        }
    }

    void expireAll() {
        for (JSONObject o : new ArrayList<>(orders.values())) {
            expire(o);
        }
    }

    void cancel(JSONObject o) {
        o.put("status", S_CANCELLED);
        for (Object id : o.getJSONArray("goodsIds")) {
            JSONObject g = goods.get(((Number) id).longValue());
            if (g != null && o.getString("orderId").equals(g.getString("reservedBy"))) {
                g.remove("reservedBy");
            }
        }
    }

    // ------------------------------------------------------------------ snapshots

    synchronized JSONObject snapshot() {
        return J.o("users", copy(users), "goods", copy(goods), "orders", copy(orders),
                "chain", JSON.parseArray(J.write(chainRecords)));
    }

    synchronized void restore(JSONObject snapshot) {
        // put back a copy: the live objects must not become the snapshot's, which may be put back again
        JSONObject s = JSON.parseObject(J.write(snapshot), Feature.OrderedField);
        putBack(users, s.getJSONObject("users"), false);
        putBack(goods, s.getJSONObject("goods"), true);
        putBack(orders, s.getJSONObject("orders"), true);
        chainRecords.clear();
        chainRecords.addAll(J.objects(s.getJSONArray("chain")));
    }

    private static JSONObject copy(Map<?, JSONObject> live) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<?, JSONObject> e : live.entrySet()) {
            out.put(String.valueOf(e.getKey()), JSON.parseObject(J.write(e.getValue()), Feature.OrderedField));
        }
        return out;
    }

    /** Refills the live objects in place (others keep references to them); drops new ones if asked. */
    private static void putBack(Map<?, JSONObject> live, JSONObject copy, boolean dropNew) {
        if (dropNew) {
            live.keySet().removeIf(k -> !copy.containsKey(String.valueOf(k)));
        }
        for (Map.Entry<?, JSONObject> e : live.entrySet()) {
            JSONObject was = copy.getJSONObject(String.valueOf(e.getKey()));
            if (was != null) {
                e.getValue().clear();
                e.getValue().putAll(was);
            }
        }
    }

    // ------------------------------------------------------------------ misc

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    String img(String name) {
        return baseUrl + "/img/" + name + ".png";
    }
}

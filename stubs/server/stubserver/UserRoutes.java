/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * the user centre. SMS code and login, token check, user info and profile edits, avatar upload,
 * privacy switches, real-name certification, bank card, wallets, points and the shipping address.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class UserRoutes {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[0-9Xx]");

    private final LocalServer s;
    private final Store st;

    UserRoutes(LocalServer s, Store st) {
        this.s = s;
        this.st = st;
    }

    void register() {
        LocalServer.Handler sms = this::sendSms;
        s.on("/nft-web/nft/user/sendVerifyCode", sms);
        s.on("/nft-web/nft/user/sendSmsCode", sms);
        s.on("/nft-web/nft/sms/send", sms);
        LocalServer.Handler login = this::login;
        s.on("/nft-web/nft/user/login", login);
        s.on("/nft-web/nft/user/loginBySms", login);
        s.on("/nft-web/nft/user/logout", r -> {
            st.user(r);
            st.logout(r.token());
            return null;
        });
        LocalServer.Handler check = this::checkToken;
        s.on("/nft-web/nft/user/checkToken", check);
        s.on("/nft-web/nft/token/check", check);

        LocalServer.Handler info = r -> userInfo(st.user(r));
        s.on("/nft-web/v1.1/nft/user/getUserInfo", info);
        s.on("/nft-web/nft/user/getUserInfo", info);
        s.on("/nft-web/v1.2/nft/user/getPersonalInfo", this::personalInfo);
        LocalServer.Handler update = this::updateUserInfo;
        s.on("/nft-web/nft/user/updateUserInfo", update);
        s.on("/nft-web/nft/user/update", update);
        LocalServer.Handler privacy = this::privacy;
        s.on("/nft-web/nft/user/submitAction", privacy);
        s.on("/nft-web/nft/user/privacySetting", privacy);
        s.on("/nft-web/nft/user/updatePrivacy", privacy);
        LocalServer.Handler upload = this::upload;
        s.on("/nft-web/nft/file/upload", upload);
        s.on("/nft-web/nft/user/uploadAvatar", upload);
        s.on("/nft-file/upload/image", upload);
        s.onPrefix("/files/", r -> {
            byte[] b = st.uploads.get(r.pathTail);
            if (b == null) {
                return Raw.notFound();
            }
            String n = r.pathTail.toLowerCase();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "application/octet-stream";
            return new Raw(200, type, b);
        });

        LocalServer.Handler auth = this::authenticate;
        s.on("/nft-web/nft/user/authenticate", auth);
        s.on("/nft-web/nft/user/realName/auth", auth);
        s.on("/nft-web/nft/user/realNameAuth", auth);
        LocalServer.Handler result = this::certResult;
        s.on("/nft-web/nft/user/queryAuthResult", result);
        s.on("/nft-web/nft/user/realName/result", result);
        s.on("/nft-web/nft/user/getCertResult", result);
        LocalServer.Handler authInfo = this::authInfo;
        s.on("/nft-web/nft/user/getAuthenticationInfo", authInfo);
        s.on("/nft-web/nft/user/realName/info", authInfo);
        s.on("/nft-web/nft/user/getAuthInfo", authInfo);
        LocalServer.Handler bank = this::bankCard;
        s.on("/nft-web/nft/user/getBankCardInfo", bank);
        s.on("/nft-web/nft/user/bankCard", bank);

        LocalServer.Handler wallets = this::walletList;
        s.on("/nft-web/nft/wallet/list", wallets);
        s.on("/nft-web/nft/user/getWalletList", wallets);
        s.on("/nft-web/nft/sand/getWalletList", wallets);
        LocalServer.Handler walletUrl = this::walletUrl;
        s.on("/nft-web/nft/wallet/getPayChannelInfo", walletUrl);
        s.on("/nft-web/nft/wallet/channelUrl", walletUrl);
        s.on("/nft-web/nft/sand/getWalletUrl", walletUrl);
        s.on("/nft-web/nft/wallet/openYeeWallet", walletUrl);
        s.on("/nft-web/nft/wallet/getYeeWallet", walletUrl);

        LocalServer.Handler points = this::myPoints;
        s.on("/nft-web/nft/points/queryMyPoints", points);
        s.on("/nft-web/nft/points/transaction/list", this::pointsLog);
        s.on("/nft-web/nft/user/updateAddressInfo", this::updateAddress);
        s.on("/nft-web/nft/user/checkConsignPass", this::checkConsignPass);
        s.on("/nft-web/nft/user/setConsignPass", this::setConsignPass);
    }

    // ------------------------------------------------------------------ login

    private Object sendSms(Req r) {
        String mobile = r.str("mobile", r.str("phone", r.str("telNo"))).trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        JSONObject cfg = st.seed.getJSONObject("appConfig");
        // With the captcha switched on, a send needs the ticket the captcha page gave out.
        if (cfg.getIntValue("captchaFlag") == 1) {
            String sessionId = r.str("sessionId");
            JSONObject ticket = st.captchaTickets.remove(sessionId);
            if (ticket == null || !ticket.getString("sig").equals(r.str("sig"))
                    || !ticket.getString("token").equals(r.str("token"))) {
                throw ApiError.bad("请先完成安全验证");
            }
        }
        st.issueSmsCode(mobile);
        return "验证码已发送";
    }

    private Object login(Req r) {
        String mobile = r.str("mobile", r.str("phone")).trim();
        String code = r.str("code", r.str("smsCode", r.str("verifyCode"))).trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        if (code.isEmpty()) {
            throw ApiError.bad("请输入验证码");
        }
        JSONObject l = st.login(mobile, code);
        JSONObject user = l.getJSONObject("user");
        JSONObject out = new JSONObject(true);
        out.put("token", l.getString("token"));
        out.put("hasMobile", true);
        out.put("hasWallet", hasAddress(user));
        out.put("userInfo", userInfo(user));
        return out;
    }

    private static boolean hasAddress(JSONObject u) {
        return !J.empty(u.getString("receiveAddress"));
    }

    /** res 1: the token is valid, 0: it is not (unknown or expired); uid of its user. */
    private Object checkToken(Req r) {
        String token = r.str("token", r.token());
        JSONObject sess = st.session(token);
        boolean valid = sess != null && System.currentTimeMillis() <= sess.getLongValue("expiresAt");
        return J.o("res", valid ? 1 : 0, "uid", valid ? sess.getString("userId") : "");
    }

    // ------------------------------------------------------------------ profile

    /** The user as UserInfoBean reads it. */
    JSONObject userInfo(JSONObject u) {
        JSONObject o = J.pick(u, "userId", "userName", "headImage", "introduction", "socialPlatform",
                "walletAddress", "walletType", "mobile", "wechat", "cardId", "cardName", "certType",
                "ownAuthority", "selloutAuthority", "yeepayWalletProgress", "yeeStatus", "isReal",
                "realId", "receiveName", "receiveMobile", "receiveCity", "receiveAddress");
        o.put("telNo", u.getString("mobile"));
        if (u.getIntValue("isReal") == 3) {
            o.put("realName", u.getString("realName"));
            o.put("certId", u.getString("certId"));
            o.put("realId", u.getString("certId"));       // the ID number, as the real-name screen shows it
        }
        o.put("imUserSig", "");
        o.put("consiginPass", !J.empty(u.getString("consignPass")));
        o.put("point", Store.fmtPoints(st.totalPoints(u)));
        o.put("diamondInfo", u.getJSONObject("diamondInfo"));
        return o;
    }

    /** Another user's (or one's own) public page: name, avatar and counts (UserInfoData). */
    private Object personalInfo(Req r) {
        JSONObject me = st.optUser(r);
        String uid = r.str("uid", r.str("userId", me == null ? "" : me.getString("userId")));
        JSONObject u = st.users.get(uid);
        if (u == null) {
            if (me == null) {
                st.user(r);
            }
            throw ApiError.notFound("用户不存在");
        }
        int buy = 0;
        int sell = 0;
        for (JSONObject o : st.orders.values()) {
            if (!uid.equals(o.getString("userId")) || o.getIntValue("status") != Store.S_DONE) {
                continue;
            }
            int t = o.getIntValue("orderType");
            if (t == Store.O_PRODUCT || t == Store.O_BLIND) {
                buy++;
            }
        }
        for (JSONObject rec : st.chainRecords) {
            if (uid.equals(rec.getString("fromId"))) {
                sell++;
            }
        }
        JSONObject o = J.pick(u, "userName", "headImage", "introduction", "socialPlatform", "walletAddress");
        o.put("uid", uid);
        o.put("walletType", u.getIntValue("walletType"));
        o.put("buyNum", String.valueOf(buy));
        o.put("sellNum", String.valueOf(sell));
        o.put("creatorlNum", "0");
        return o;
    }

    private Object updateUserInfo(Req r) {
        JSONObject u = st.user(r);
        String name = r.str("userName", r.str("nickname", r.str("name"))).trim();
        String head = r.str("headImage", r.str("head")).trim();
        String intro = r.str("introduction", r.str("intro"));
        String social = r.str("socialPlatform", r.str("social"));
        if (!name.isEmpty()) {
            if (name.length() > 20) {
                throw ApiError.bad("昵称不能超过20个字");
            }
            u.put("userName", name);
        }
        if (!head.isEmpty()) {
            u.put("headImage", head);
        }
        if (r.raw("introduction") != null || r.raw("intro") != null) {
            if (intro.length() > 500) {
                throw ApiError.bad("简介不能超过500个字");
            }
            u.put("introduction", intro);
        }
        if (r.raw("socialPlatform") != null || r.raw("social") != null) {
            if (social.length() > 500) {
                throw ApiError.bad("社交平台不能超过500个字");
            }
            u.put("socialPlatform", social);
        }
        return userInfo(u);
    }

    private Object privacy(Req r) {
        JSONObject u = st.user(r);
        if (r.has("ownAuthority") || r.has("own")) {
            u.put("ownAuthority", r.integer("ownAuthority", r.integer("own", 0)) == 1 ? 1 : 0);
        }
        if (r.has("selloutAuthority") || r.has("sellout")) {
            u.put("selloutAuthority", r.integer("selloutAuthority", r.integer("sellout", 0)) == 1 ? 1 : 0);
        }
        return J.o("ownAuthority", u.getIntValue("ownAuthority"), "selloutAuthority", u.getIntValue("selloutAuthority"));
    }

    /** Keeps every uploaded file and answers the addresses it can be fetched from. */
    private Object upload(Req r) {
        if (r.token().isEmpty() && r.has("token")) {
            r.tokenOverride = r.str("token");
        }
        st.user(r);
        List<String> urls = new ArrayList<>();
        for (Req.Part p : r.parts.values()) {
            if (p.fileName == null || p.data.length == 0) {
                continue;
            }
            String ext = p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : "";
            String name = st.hex(8) + ext;
            st.uploads.put(name, p.data);
            urls.add(st.baseUrl + "/files/" + name);
        }
        if (urls.isEmpty()) {
            throw ApiError.bad("没有收到文件");
        }
        return urls;
    }

    // ------------------------------------------------------------------ real name

    /** GB 11643 check digit of an 18-character ID number. */
    static boolean validIdNumber(String id) {
        if (!ID_NUMBER.matcher(id).matches()) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return Character.toUpperCase(id.charAt(17)) == check.charAt(sum % 11);
    }

    private Object authenticate(Req r) {
        JSONObject u = st.user(r);
        String name = r.str("realName", r.str("trueName", r.str("name"))).trim();
        String certId = r.str("certId", r.str("cardId", r.str("idNo"))).trim();
        if (u.getIntValue("isReal") == 3) {
            throw ApiError.bad("已完成实名认证");
        }
        if (name.length() < 2) {
            throw ApiError.bad("请输入真实姓名");
        }
        if (!validIdNumber(certId)) {
            throw ApiError.bad("身份证号码格式错误");
        }
        for (JSONObject other : st.users.values()) {
            if (other != u && other.getIntValue("isReal") == 3 && certId.equalsIgnoreCase(other.getString("certId"))) {
                throw ApiError.bad("该身份证已被其他账号认证");
            }
        }
        String requestNo = "RN" + st.hex(8);
        JSONObject req = J.o("requestNo", requestNo, "userId", u.getString("userId"), "realName", name,
                "certId", certId.toUpperCase(), "status", "1", "createdAt", System.currentTimeMillis());
        st.certRequests.put(requestNo, req);
        u.put("isReal", 1);
        return authInfoOf(req);
    }

    private JSONObject authInfoOf(JSONObject req) {
        JSONObject o = new JSONObject(true);
        o.put("requestNo", req.getString("requestNo"));
        o.put("orderNo", req.getString("requestNo"));
        o.put("gatherFaceUrl", st.baseUrl + "/h5/face?requestNo=" + req.getString("requestNo"));
        o.put("status", req.getString("status"));
        o.put("code", "1".equals(req.getString("status")) ? "PROCESSING" : "3".equals(req.getString("status")) ? "SUCCESS" : "FAIL");
        o.put("message", "1".equals(req.getString("status")) ? "待人脸核验" : "3".equals(req.getString("status")) ? "认证成功" : "认证失败");
        return o;
    }

    private JSONObject needCertRequest(Req r, JSONObject u) {
        String requestNo = r.str("requestNo", r.str("mobile", r.str("orderNo"))).trim();
        JSONObject req = st.certRequests.get(requestNo);
        if (req == null || !req.getString("userId").equals(u.getString("userId"))) {
            throw ApiError.notFound("认证记录不存在");
        }
        return req;
    }

    /** The state of a certification request: "1" pending, "2" failed, "3" certified. */
    private Object certResult(Req r) {
        JSONObject u = st.user(r);
        return needCertRequest(r, u).getString("status");
    }

    private Object authInfo(Req r) {
        JSONObject u = st.user(r);
        return authInfoOf(needCertRequest(r, u));
    }

    /** Called by the face page: the face check passes or fails and the user's state follows. */
    void finishFaceCheck(String requestNo, boolean passed) {
        JSONObject req = st.certRequests.get(requestNo);
        if (req == null) {
            throw ApiError.notFound("认证记录不存在");
        }
        if (!"1".equals(req.getString("status"))) {
            return;
        }
        JSONObject u = st.users.get(req.getString("userId"));
        req.put("status", passed ? "3" : "2");
        if (passed) {
            u.put("isReal", 3);
            u.put("yeeStatus", 3);
            u.put("realName", req.getString("realName"));
            u.put("certId", req.getString("certId"));
            u.put("certType", "ID_CARD");
            u.put("realId", req.getString("certId"));
        } else {
            u.put("isReal", 2);
        }
    }

    private Object bankCard(Req r) {
        JSONObject u = st.user(r);
        JSONObject card = u.getJSONObject("bankCard");
        if (card == null) {
            return null;
        }
        return J.o("cardId", card.getString("cardId"), "cardName", card.getString("cardName"),
                "certId", u.getString("certId"), "telNo", card.getString("telNo"));
    }

    // ------------------------------------------------------------------ wallets

    private Object walletList(Req r) {
        JSONObject u = st.user(r);
        JSONArray out = new JSONArray();
        for (JSONObject ch : J.objects(st.seed.getJSONArray("payChannels"))) {
            if (!ch.getBooleanValue("wallet")) {
                continue;
            }
            JSONObject w = st.wallet(u, ch.getIntValue("payChannel"));
            JSONObject o = new JSONObject(true);
            o.put("payChannel", ch.getIntValue("payChannel"));
            o.put("payChannelSort", ch.getIntValue("sort"));
            o.put("walletName", ch.getString("walletName"));
            o.put("desc", ch.getString("desc"));
            o.put("backPic", ch.getString("backPic"));
            o.put("openStatus", w.getIntValue("openStatus"));
            o.put("balance", w.getString("balance"));
            out.add(o);
        }
        return out;
    }

    /** The wallet page of a pay channel (open it, see the balance, top up). */
    private Object walletUrl(Req r) {
        JSONObject u = st.user(r);
        int channel = r.integer("payChannel", r.integer("payType", r.integer("channel", 24)));
        boolean known = false;
        for (JSONObject ch : J.objects(st.seed.getJSONArray("payChannels"))) {
            known |= ch.getIntValue("payChannel") == channel && ch.getBooleanValue("wallet");
        }
        if (!known) {
            throw ApiError.bad("不支持的钱包");
        }
        if (u.getIntValue("isReal") != 3) {
            throw new ApiError(ApiError.REAL_NAME_NEEDED, "请先完成实名认证");
        }
        return st.baseUrl + "/h5/wallet?payChannel=" + channel + "&token=" + r.token();
    }

    // ------------------------------------------------------------------ points and address

    private Object myPoints(Req r) {
        JSONObject u = st.user(r);
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Object> e : u.getJSONObject("diamondInfo").entrySet()) {
            list.add(J.o("diamondType", Integer.parseInt(e.getKey()), "point", ((Number) e.getValue()).doubleValue()));
        }
        JSONObject o = new JSONObject(true);
        double total = st.totalPoints(u);
        o.put("point", Store.fmtPoints(total));
        o.put("pointFromDate", u.getString("pointFromDate"));
        o.put("pointList", list);
        o.put("diamondType", 1);
        return o;
    }

    /** The user's points log: of one diamond type, kind (operateType 0 spent, 1 gained) and month (yyyy-MM) when given. */
    private Object pointsLog(Req r) {
        JSONObject u = st.user(r);
        List<JSONObject> log = new ArrayList<>();
        int type = r.integer("diamondType", 0);
        String kind = r.str("operateType");
        String month = r.str("pointsTransactionDate");
        SimpleDateFormat monthOf = new SimpleDateFormat("yyyy-MM");
        for (JSONObject e : J.objects(u.getJSONArray("pointLog"))) {
            if ((type == 0 || e.getIntValue("diamondType") == type) && (kind.isEmpty() || kind.equals(e.getString("operateType")))
                    && (month.isEmpty() || month.equals(monthOf.format(new Date(e.getLongValue("createTime")))))) {
                log.add(e);
            }
        }
        return Paging.page(log, r);
    }

    private Object updateAddress(Req r) {
        JSONObject u = st.user(r);
        String name = r.str("receiveName").trim();
        String mobile = r.str("receiveMobile").trim();
        String city = r.str("receiveCity").trim();
        String address = r.str("receiveAddress").trim();
        if (name.isEmpty() || city.isEmpty() || address.isEmpty()) {
            throw ApiError.bad("请填写完整的收货信息");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        u.put("receiveName", name);
        u.put("receiveMobile", mobile);
        u.put("receiveCity", city);
        u.put("receiveAddress", address);
        return J.pick(u, "receiveName", "receiveMobile", "receiveCity", "receiveAddress");
    }

    /** Checks the consignment (operation) password; answers a one-time consign id. */
    private Object checkConsignPass(Req r) {
        JSONObject u = st.user(r);
        String pass = r.str("consignPass", r.str("password")).trim();
        if (J.empty(u.getString("consignPass"))) {
            throw ApiError.bad("请先设置操作密码");
        }
        if (!u.getString("consignPass").equals(pass)) {
            throw ApiError.bad("操作密码错误");
        }
        String uuid = "CS" + st.hex(8);
        u.put("consignUuid", uuid);
        return uuid;
    }

    private Object setConsignPass(Req r) {
        JSONObject u = st.user(r);
        String pass = r.need("consignPass");
        if (!pass.matches("\\d{6}")) {
            throw ApiError.bad("操作密码为6位数字");
        }
        u.put("consignPass", pass);
        return null;
    }
}

/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * the few web pages the server's web host would serve and whose answer a job needs: the cashier
 * (pays an order), the wallet page (opens a wallet, tops it up), the face check of real-name
 * certification, the captcha before an SMS code, the operation-password page, agreements; plus
 * placeholder pictures, the boxes' opening clips and the address region file. Pages answer the
 * app through its JS bridge (window.WebViewJavascriptBridge.jsEvent) when it is there; each step
 * is also a plain POST.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Pages {
    private final LocalServer s;
    private final Store st;
    private final UserRoutes users;
    private final TradeRoutes trade;
    private final Map<String, byte[]> imageCache = new LinkedHashMap<>();

    Pages(LocalServer s, Store st, UserRoutes users, TradeRoutes trade) {
        this.s = s;
        this.st = st;
        this.users = users;
        this.trade = trade;
    }

    void register() {
        s.onPrefix("/img/", this::image);
        s.onPrefix("/video/", r -> new Raw(200, "video/mp4", new byte[0]));  // a clip of zero length, as the player stand-in plays it
        s.on("/static/address.json", r -> Raw.json(J.write(st.seed.getJSONArray("regions"))));
        s.on("/h5/cashier", this::cashierPage);
        s.on("/h5/cashier/pay", this::cashierPay);
        s.on("/h5/wallet", this::walletPage);
        s.on("/h5/wallet/open", this::walletOpen);
        s.on("/h5/wallet/topup", this::walletTopUp);
        s.on("/h5/face", this::facePage);
        s.on("/h5/face/verify", this::faceVerify);
        s.on("/h5/captcha", r -> Raw.html(captchaPage()));
        s.on("/h5/captcha/verify", this::captchaVerify);
        s.on("/h5/password", r -> Raw.html(passwordPage()));
        s.on("/h5/password/sms", this::passwordSms);
        s.on("/h5/password/set", this::passwordSet);
        s.onPrefix("/h5/agreement/", this::agreement);
        // the web host's pages as AgreementUrls names them (when the web host is this server)
        s.onPrefix("/agreement/", this::agreement);
        s.on("/service", r -> agreementPage("service"));
        s.on("/help/password", r -> Raw.html(passwordPage()));
        s.on("/user/password", r -> Raw.html(passwordPage()));
        s.on("/product", this::productPage);
        s.on("/album", this::productPage);
        s.on("/chain/contract", this::contractPage);
        s.on("/chain/transaction", this::transactionPage);
        s.on("/item/merge", this::mergePage);
    }

    // ------------------------------------------------------------------ page frame

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A page: a title, a body, and the script helpers post(url, body) and bridge(obj). */
    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:24px;color:#222}"
                + "button{display:block;width:100%;padding:14px;margin:12px 0;font-size:16px;background:#3b6cf6;color:#fff;border:0;border-radius:8px}"
                + "input{width:100%;padding:10px;margin:6px 0;font-size:16px;box-sizing:border-box}"
                + ".row{margin:8px 0}.msg{color:#c0392b;margin:8px 0}</style></head><body>"
                + "<h2>" + esc(title) + "</h2>" + body + "<div class=\"msg\" id=\"msg\"></div>"
                + "<script>function post(u,b){return fetch(u,{method:'POST',headers:{'Content-Type':'application/json'},"
                + "body:JSON.stringify(b||{})}).then(function(r){return r.json()});}"
                + "function bridge(o){if(window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge.jsEvent){"
                + "window.WebViewJavascriptBridge.jsEvent(JSON.stringify(o));return true;}return false;}"
                + "function show(t){document.getElementById('msg').textContent=t;}"
                + script + "</script></body></html>";
    }

    // ------------------------------------------------------------------ cashier

    private JSONObject order(String orderId) {
        JSONObject o = st.orders.get(orderId);
        if (o == null) {
            throw ApiError.notFound("订单不存在");
        }
        st.expire(o);
        return o;
    }

    private Object cashierPage(Req r) {
        JSONObject o = order(r.need("orderId"));
        JSONObject ch = TradeRoutes.channel(st, o.getIntValue("payChannel"));
        JSONObject a = st.albumOrBox(o.getLongValue("albumId"));
        String name = a.containsKey("albumName") ? a.getString("albumName") : a.getString("name");
        StringBuilder body = new StringBuilder();
        body.append("<div class=\"row\">商品：").append(esc(name)).append(" × ").append(o.getIntValue("num")).append("</div>");
        body.append("<div class=\"row\">金额：¥").append(esc(o.getString("amount"))).append("</div>");
        body.append("<div class=\"row\">支付方式：").append(esc(ch.getString("walletName"))).append("</div>");
        if (ch.getBooleanValue("wallet")) {
            JSONObject w = st.wallet(st.users.get(o.getString("userId")), o.getIntValue("payChannel"));
            body.append("<div class=\"row\">钱包余额：¥").append(esc(w.getString("balance"))).append("</div>");
        }
        String state = o.getIntValue("status") == Store.S_WAIT_PAY ? "" : (o.getIntValue("status") == Store.S_CANCELLED ? "订单已取消" : "订单已支付");
        body.append(state.isEmpty() ? "<button id=\"pay\" onclick=\"pay()\">确认支付</button>" : "<div class=\"row\">" + state + "</div>");
        boolean box = o.getIntValue("orderType") == Store.O_BLIND;
        String result = box
                ? "{action:'10000002',data:{data:{num:r.data.num,orderIds:r.data.orderId}}}"
                : "{action:'10000001',data:{data:{orderId:r.data.orderId}}}";
        String script = "function pay(){document.getElementById('pay').disabled=true;"
                + "post('/h5/cashier/pay',{orderId:'" + esc(o.getString("orderId")) + "'}).then(function(r){"
                + "if(r.code!==1){show(r.message);document.getElementById('pay').disabled=false;return;}"
                + "if(!bridge(" + result + ")){show('支付成功');}});}";
        return Raw.html(page("收银台", body.toString(), script));
    }

    /** Pays the order (the cashier's "确认支付"). */
    private Object cashierPay(Req r) {
        JSONObject o = order(r.need("orderId"));
        trade.pay(o);
        return J.o("orderId", o.getString("orderId"), "num", o.getIntValue("num"), "status", o.getIntValue("status"));
    }

    // ------------------------------------------------------------------ wallets

    /** The page is opened in a web view, which carries no login header: it names the token itself. */
    private JSONObject userOfToken(String token) {
        JSONObject sess = st.session(token);
        if (sess == null) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录信息无效，请重新登录");
        }
        if (System.currentTimeMillis() > sess.getLongValue("expiresAt")) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return st.users.get(sess.getString("userId"));
    }

    private Object walletPage(Req r) {
        JSONObject u = userOfToken(r.need("token"));
        int pc = r.integer("payChannel", 24);
        JSONObject ch = TradeRoutes.channel(st, pc);
        JSONObject w = st.wallet(u, pc);
        boolean open = w.getIntValue("openStatus") == 3;
        String args = "{token:'" + esc(r.need("token")) + "',payChannel:" + pc;
        StringBuilder body = new StringBuilder();
        body.append("<div class=\"row\">").append(esc(ch.getString("walletName"))).append("：")
                .append(open ? "已开通" : "未开通").append("</div>");
        if (open) {
            body.append("<div class=\"row\" id=\"bal\">余额：¥").append(esc(w.getString("balance"))).append("</div>")
                    .append("<input id=\"amount\" type=\"number\" placeholder=\"充值金额\">")
                    .append("<button onclick=\"topup()\">充值</button>");
        } else {
            body.append("<button onclick=\"openWallet()\">开通钱包</button>");
        }
        body.append("<button onclick=\"done()\">返回</button>");
        String script = "function done(){if(!bridge({action:'10000008'})){history.back();}}"
                + "function openWallet(){post('/h5/wallet/open'," + args + "}).then(function(r){"
                + "if(r.code!==1){show(r.message);return;}location.reload();});}"
                + "function topup(){post('/h5/wallet/topup'," + args + ",amount:document.getElementById('amount').value})"
                + ".then(function(r){if(r.code!==1){show(r.message);return;}"
                + "document.getElementById('bal').textContent='余额：¥'+r.data.balance;});}";
        return Raw.html(page("我的钱包", body.toString(), script));
    }

    private Object walletOpen(Req r) {
        JSONObject u = userOfToken(r.need("token"));
        int pc = r.integer("payChannel", 24);
        if (!TradeRoutes.isWallet(st, pc)) {
            throw ApiError.bad("不支持的钱包");
        }
        if (u.getIntValue("isReal") != 3) {
            throw new ApiError(ApiError.REAL_NAME_NEEDED, "请先完成实名认证");
        }
        JSONObject w = st.wallet(u, pc);
        w.put("openStatus", 3);
        if (pc == 23) {
            u.put("yeepayWalletProgress", 3);
        }
        return w;
    }

    /** Tops a wallet up (a bank transfer in the real world), at most 50 000 at a time. */
    private Object walletTopUp(Req r) {
        JSONObject u = userOfToken(r.need("token"));
        int pc = r.integer("payChannel", 24);
        BigDecimal amount = J.dec(r.need("amount"));
        if (amount.signum() <= 0 || amount.compareTo(BigDecimal.valueOf(50_000)) > 0 || amount.scale() > 2) {
            throw ApiError.bad("充值金额应在0.01至50000元之间");
        }
        if (st.wallet(u, pc).getIntValue("openStatus") != 3) {
            throw ApiError.bad("钱包未开通");
        }
        st.creditWallet(u, pc, amount);
        return st.wallet(u, pc);
    }

    // ------------------------------------------------------------------ real name

    private Object facePage(Req r) {
        String requestNo = r.need("requestNo");
        JSONObject req = st.certRequests.get(requestNo);
        if (req == null) {
            throw ApiError.notFound("认证记录不存在");
        }
        String name = req.getString("realName");
        String body = "<div class=\"row\">认证人：" + esc(name.charAt(0) + "*".repeat(Math.max(0, name.length() - 1))) + "</div>"
                + "<div class=\"row\">请正对屏幕，完成人脸核验。</div>"
                + "<button onclick=\"verify(true)\">开始核验</button><button onclick=\"verify(false)\">放弃核验</button>";
        String script = "function verify(p){post('/h5/face/verify',{requestNo:'" + esc(requestNo) + "',pass:p}).then(function(r){"
                + "if(r.code!==1){show(r.message);return;}if(!bridge({action:'10000008'})){show(p?'核验完成':'已放弃');}});}";
        return Raw.html(page("人脸核验", body, script));
    }

    private Object faceVerify(Req r) {
        String requestNo = r.need("requestNo");
        users.finishFaceCheck(requestNo, !"false".equals(r.str("pass", "true")));
        return st.certRequests.get(requestNo).getString("status");
    }

    // ------------------------------------------------------------------ captcha

    private static String captchaPage() {
        String body = "<div class=\"row\">请点击下方按钮完成安全验证</div><button onclick=\"verify()\">我不是机器人</button>";
        String script = "function verify(){post('/h5/captcha/verify',{}).then(function(r){if(r.code!==1){show(r.message);return;}"
                + "if(!bridge({action:'10000026',data:JSON.stringify(r.data)})){show('验证通过');}});}";
        return page("安全验证", body, script);
    }

    /** Gives out a captcha ticket (sessionId, sig, token) that one SMS send then uses up. */
    private Object captchaVerify(Req r) {
        JSONObject t = J.o("sessionId", st.hex(8), "sig", st.hex(16), "token", st.hex(16), "scene", "sms");
        st.captchaTickets.put(t.getString("sessionId"), t);
        return t;
    }

    // ------------------------------------------------------------------ operation password

    private static String passwordPage() {
        String body = "<input id=\"mobile\" placeholder=\"手机号\"><button onclick=\"sms()\">获取验证码</button>"
                + "<input id=\"code\" placeholder=\"验证码\"><input id=\"pass\" type=\"password\" placeholder=\"6位数字操作密码\">"
                + "<button onclick=\"setPass()\">设置操作密码</button>";
        String script = "function v(i){return document.getElementById(i).value;}"
                + "function sms(){post('/h5/password/sms',{mobile:v('mobile')}).then(function(r){show(r.code===1?'验证码已发送':r.message);});}"
                + "function setPass(){post('/h5/password/set',{mobile:v('mobile'),code:v('code'),consignPass:v('pass')})"
                + ".then(function(r){if(r.code!==1){show(r.message);return;}if(!bridge({action:'10000008'})){show('设置成功');}});}";
        return page("设置操作密码", body, script);
    }

    private Object passwordSms(Req r) {
        String mobile = r.need("mobile");
        if (!st.userByMobile.containsKey(mobile)) {
            throw ApiError.notFound("该手机号未注册");
        }
        st.issueSmsCode(mobile);
        return null;
    }

    /** Sets the operation password after checking an SMS code sent to the account's mobile. */
    private Object passwordSet(Req r) {
        String mobile = r.need("mobile");
        String uid = st.userByMobile.get(mobile);
        if (uid == null) {
            throw ApiError.notFound("该手机号未注册");
        }
        String pass = r.need("consignPass");
        if (!pass.matches("\\d{6}")) {
            throw ApiError.bad("操作密码为6位数字");
        }
        JSONObject c = st.smsCodes.get(mobile);
        if (c == null || System.currentTimeMillis() > c.getLongValue("expiresAt") || !c.getString("code").equals(r.str("code").trim())) {
            throw ApiError.bad("验证码错误");
        }
        st.smsCodes.remove(mobile);
        st.users.get(uid).put("consignPass", pass);
        return null;
    }

    // ------------------------------------------------------------------ static

    private Object agreement(Req r) {
        return agreementPage(r.pathTail.replace(".html", ""));
    }

    private Object agreementPage(String key) {
        JSONObject texts = st.seed.getJSONObject("agreements");
        JSONObject a = texts.getJSONObject(key);
        if (a == null) {
            return Raw.notFound();
        }
        return Raw.html(page(a.getString("title"), "<p>" + esc(a.getString("text")).replace("\n", "</p><p>") + "</p>", ""));
    }

    /** The share page of an album or one goods (albumId, goodsId). */
    private Object productPage(Req r) {
        JSONObject a = st.needAlbum(r.need("albumId"));
        StringBuilder body = new StringBuilder();
        body.append("<img src=\"").append(esc(a.getString("coverPic"))).append("\" width=\"100%\">");
        body.append("<div class=\"row\">").append(esc(a.getString("albumDesc"))).append("</div>");
        body.append("<div class=\"row\">发行 ").append(a.getIntValue("issueNum")).append(" 份，已售 ")
                .append(st.soldNum(a.getLongValue("albumId"))).append(" 份</div>");
        String goodsId = r.str("goodsId", r.str("gId"));
        if (!goodsId.isEmpty()) {
            JSONObject g = st.needGoods(goodsId);
            body.append("<div class=\"row\">编号 #").append(g.getIntValue("gNum")).append("，持有人 ")
                    .append(esc(new Views(st).userName(g.getString("ownerId")))).append("</div>");
        }
        return Raw.html(page(a.getString("albumName"), body.toString(), ""));
    }

    private Object contractPage(Req r) {
        String address = r.need("address");
        StringBuilder body = new StringBuilder("<div class=\"row\">合约地址：" + esc(address) + "</div>");
        for (JSONObject a : st.albums.values()) {
            if (address.equalsIgnoreCase(a.getString("contractAddress"))) {
                body.append("<div class=\"row\">藏品：").append(esc(a.getString("albumName"))).append("，发行 ")
                        .append(a.getIntValue("issueNum")).append(" 份</div>");
            }
        }
        return Raw.html(page("合约信息", body.toString(), ""));
    }

    private Object transactionPage(Req r) {
        String hash = r.need("hash");
        for (JSONObject rec : st.chainRecords) {
            if (hash.equalsIgnoreCase(rec.getString("transactionHash"))) {
                JSONObject a = st.albumOrBox(rec.getLongValue("albumId"));
                String name = a.containsKey("albumName") ? a.getString("albumName") : a.getString("name");
                String body = "<div class=\"row\">交易哈希：" + esc(hash) + "</div><div class=\"row\">" + esc(name) + " #"
                        + rec.getIntValue("gNum") + "</div><div class=\"row\">" + esc(rec.getString("remark")) + " → "
                        + esc(rec.getString("userName")) + "</div>";
                return Raw.html(page("交易详情", body, ""));
            }
        }
        throw ApiError.notFound("交易不存在");
    }

    /** The synthesis activity page: what it needs and what it gives (the app synthesizes natively). */
    private Object mergePage(Req r) {
        JSONObject act = st.activities.get(r.need("activityId"));
        if (act == null) {
            throw ApiError.notFound("活动不存在");
        }
        JSONObject target = st.needAlbum(act.getString("targetAlbumId"));
        StringBuilder body = new StringBuilder("<div class=\"row\">" + esc(act.getString("desc")) + "</div>");
        body.append("<div class=\"row\">合成目标：").append(esc(target.getString("albumName"))).append("，剩余 ")
                .append(st.platformStock(target.getLongValue("albumId"))).append(" 份</div>");
        for (JSONObject m : J.objects(act.getJSONArray("materials"))) {
            body.append("<div class=\"row\">需要：").append(esc(st.album(m.getLongValue("albumId")).getString("albumName")))
                    .append(" × ").append(m.getIntValue("num")).append("</div>");
        }
        body.append("<button onclick=\"if(!bridge({action:'10000008'})){history.back();}\">返回</button>");
        return Raw.html(page(act.getString("activityName"), body.toString(), ""));
    }

    /** A placeholder picture: one solid colour taken from the name, 200 × 200. */
    private Object image(Req r) {
        String name = r.pathTail;
        byte[] png = imageCache.get(name);
        if (png == null) {
            int h = name.hashCode();
            Color c = Color.getHSBColor((h & 0xffff) / 65535f, 0.45f, 0.85f);
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(c);
            g.fillRect(0, 0, 200, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            png = out.toByteArray();
            imageCache.put(name, png);
        }
        return new Raw(200, "image/png", png);
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}

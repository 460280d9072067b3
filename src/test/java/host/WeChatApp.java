package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import app.common.PaySdk;
import com.brimetor.art.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the WeChat app, which this machine lacks, where the app's one IWXAPI (PaySdk's) meets it: WeChat
 * is installed, and each request the app sends is kept (if its arguments pass the SDK's own check) for the test.
 */
public final class WeChatApp {
    private final List<BaseReq> sent = new ArrayList<>();

    public static WeChatApp install() {
        WeChatApp weChat = new WeChatApp();
        Object api = Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq") && ((BaseReq) args[0]).checkArgs()) weChat.sent.add((BaseReq) args[0]);
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        try {
            Field field = PaySdk.class.getDeclaredField("api");
            field.setAccessible(true);
            field.set(PaySdk.getInstance(), api);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return weChat;
    }

    /** The next share the app sent, once it has come. */
    public SendMessageToWX.Req share() {
        UcSupport.waitFor(() -> !sent.isEmpty());
        return (SendMessageToWX.Req) sent.remove(0);
    }

    /** WeChat's answer to a payment, sent back to the app WeChat's own way, to the app's WXEntryActivity. */
    public static void answer(PayResp resp) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = answer;
        MMessageActV2.send(app, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}

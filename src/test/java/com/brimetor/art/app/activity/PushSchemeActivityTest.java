package com.brimetor.art.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.push2.GeTuiPushManager;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.libs.platform.sdk.getui.GeTuiSdkIntentService;
import host.UcSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service gets the client id and pass-through messages; a tapped notification's jumpUrl opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushSchemeActivityTest {

    private static Intent land(String jumpUrl) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushSchemeActivity.class).putExtra("jumpUrl", jumpUrl);
        Activity landing = Robolectric.buildActivity(PushSchemeActivity.class, push).setup().get();
        UcSupport.settle();
        assertTrue(landing.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void jumpUrlOpensItsPage() {
        Intent web = land("http://127.0.0.1/h5/agreement/notice");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/agreement/notice", web.getStringExtra("url"));
        Intent album = land("i8art://diffArt/detail?aid=1001&market_type=3");
        assertTrue(album.getStringExtra("page_frag_name").endsWith(".DiffAlbumFragment"));
        assertEquals("1001", album.getStringExtra("aid"));
        assertNull(land(null));
    }

    @Test
    public void serviceGetsTheClientIdAndAcknowledgesMessages() {
        List<String> sdk = new ArrayList<>();
        PushManager.getInstance().setDebugLogger(RuntimeEnvironment.getApplication(), sdk::add);
        GeTuiSdkIntentService service = Robolectric.buildService(GeTuiSdkIntentService.class).create().get();
        service.onReceiveClientId(service, "cid-1");
        assertEquals("cid-1", GeTuiPushManager.INSTANCE.getClientId());
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId("task-1");
        message.setMessageId("msg-1");
        message.setPayload("hello".getBytes());
        service.onReceiveMessageData(service, message);
        assertTrue(sdk.contains("sendFeedbackMessage task=task-1 message=msg-1 action=90001"));
    }
}

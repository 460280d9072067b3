package com.brimetor.art.product.activity;

import static host.ProductSupport.click;
import static host.ProductSupport.start;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import app.agreement.AgreementUrls;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import host.WeChatApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heterogeneous album's page: its share sends the album's link, with its picture, to a WeChat chat. */
@RunWith(RobolectricTestRunner.class)
public class DiffAlbumMainActivityTest {

    @Test
    public void shareSendsTheAlbumsLinkToAWeChatChat() {
        // Granted beforehand, so no runtime permission request stands between the tap and the
        // share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Installed before the page starts, so the share finds WeChat present and the request it
        // sends can be read back below.
        WeChatApp weChat = WeChatApp.install();
        Bundle extras = new Bundle();
        extras.putString("albumId", "1005");
        DiffAlbumMainActivity page = start(DiffAlbumMainActivity.class, extras);
        // The assertions compare against the loaded detail, so the tap waits for it.
        waitFor(() -> page.albumDetail != null);
        click(page.mIvShareBtn);
        SendMessageToWX.Req req = weChat.share();
        // WXSceneSession is a single chat, not the timeline or favourites.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(page.albumDetail.getAlbumName(), req.message.title);
        assertEquals(page.albumDetail.getAlbumDesc(), req.message.description);
        assertEquals(AgreementUrls.getAlbumUrl("1005"), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);  // the album's share picture
    }
}

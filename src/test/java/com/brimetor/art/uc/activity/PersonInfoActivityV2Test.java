package com.brimetor.art.uc.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.main.account.user.session.UserSession;
import app.resource.ViewIds;
import art.i8.wanka.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import host.UcSupport;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: what it shows, avatar upload, nickname edit, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityV2Test {
    private PersonInfoActivityV2 profile;

    @Before
    public void openProfile() {
        // The page shows the session's user, so login has to come before it opens.
        UcSupport.login("13800000001");
        profile = UcSupport.open("/module_uc/activity/personInfoActivity", null);
    }

    private String shown(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private Dialog editName(String name) {
        profile.findViewById(R.id.profileLayout3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.editInput)).setText(name);
        dialog.findViewById(ViewIds.confirmButton).performClick();
        return dialog;
    }

    @Test
    public void showsTheUserAndSavesANewNickname() {
        assertEquals(UserSession.getInstance().getUserName(), shown(R.id.profileText3));
        // Of 13800000001, the first three and last two digits stay and the six between are
        // starred.
        assertEquals("138******01", shown(R.id.profileText2));

        // A suffix below 100000 keeps the name at most seven characters, within the 20 limit. It
        // also differs from earlier runs, so the wait cannot pass on a stale name.
        String name = "藏家" + System.nanoTime() % 100000;
        editName(name);
        UcSupport.waitFor(() -> name.equals(UserSession.getInstance().getUserName()));
        assertEquals(name, shown(R.id.profileText3));
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAsTheAvatar() throws Exception {
        // With these granted, the chooser opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.profileLayout1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        UcSupport.findText(sheet.getWindow().getDecorView(), "从相册选择").performClick();
        // the album (PictureSelector) opens: the user picks a picture, which the library hands back cropped
        UcSupport.waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        File picture = new File(profile.getCacheDir(), "avatar.png");
        // Any real PNG serves as the picture; its bytes are kept to compare with what the server
        // stores.
        byte[] bytes = Files.readAllBytes(Paths.get("src/main/res/drawable-xxhdpi/back.png"));
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        // A /files/ URL means the server now hosts the avatar, and the download must equal the
        // uploaded bytes exactly.
        UcSupport.waitFor(() -> UserSession.getInstance().getUserInfo().getHeadImage().contains("/files/"));
        String avatar = UserSession.getInstance().getUserInfo().getHeadImage();
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void aNicknameTheServerRefusesLeavesTheOldOne() {
        String before = shown(R.id.profileText3);
        // Twenty-one characters, one over the limit the refusal names.
        editName("一二三四五六七八九十一二三四五六七八九十一");
        UcSupport.waitFor(() -> "昵称不能超过20个字".equals(UcSupport.lastToast()));
        // Settling lets any late update land, so the unchanged name below is final.
        UcSupport.settle();
        assertEquals(before, shown(R.id.profileText3));
        assertEquals(before, UserSession.getInstance().getUserName());
    }

    @Test
    public void logoutClearsTheSessionAndClosesThePage() {
        profile.findViewById(R.id.profileText6).performClick();
        UcSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(UcSupport.findText(dialog.getWindow().getDecorView(), "确定退出账号？"));
        UcSupport.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        UcSupport.settle();

        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(profile.isFinishing());
    }
}

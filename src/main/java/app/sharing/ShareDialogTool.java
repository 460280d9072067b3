/*
 * Shows a full-screen share dialog with a QR image loaded from the configured share URL, and saves
 * the dialog's content panel as an image. showShareDialog builds the dialog and wires two buttons:
 * close dismisses it, while download calls saveImage on the panel and then dismisses. saveImage
 * renders the view to a bitmap and writes it only when storage permission is already held;
 * otherwise it shows a toast and requests permission, so nothing is saved on that tap.
 */
package app.sharing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import art.i8.wanka.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.statusbar.ContextUtilsKt;
import app.util.display.ScreenUtils;
import app.statusbar.ViewBackgroundUtilsKt;
import app.activity.ImageLoader;
import app.util2.LogTool;
import app.ui.support.ActivityStateUtils;
import app.ui.support.BitmapUtil;
import app.ui.support.ImageUtils;
import app.ui.support.ToastUtils;
import app.ui.common.PermissionUtils;
import lib.core.base.util.tools.FileNameUtils;
import app.util.display.DensityUtil;
import app.main.account.user.session.UserSession;
import app.art.module.base.config.ShareConfig;

public final class ShareDialogTool {

    /***
     * 保存图片
     */
    public static void saveImage(Activity context, View view) {
        Bitmap bitmap = BitmapUtil.viewToBitmap(view);
        if(PermissionUtils.hasStoragePermissions(context)){
            String userId = UserSession.getInstance().getUserIdHash();
            // The file name joins a fixed prefix with a name built from the hashed user id.
            String fileName = "WANKA_SHARE_" + FileNameUtils.buildFileName(userId);
            String saveImgPath = ImageUtils.saveBitmap(context, bitmap, fileName, true);
            LogTool.log("##### [ShareDialogTool] -- saveImgPath: " + saveImgPath);

            ToastUtils.showShort("图片已保存到相册！");
        }else{
            LogTool.log("##### [ShareDialogTool] ----------- No Permission! ");
            ToastUtils.showShort("没有存储权限！");
            PermissionUtils.requestStoragePermissionsIfNeeded(context);
        }
    }


    /**
     * 弹窗
     */

    public static void showShareDialog (Activity activity) {
        // Returns before any dialog or view is created when the activity check fails.
        boolean isCon = ActivityStateUtils.hasApplicationInfo(activity);
        if(!isCon){
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.SimpleDialogTheme);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = View.inflate(activity, R.layout.dialog_share, null);
        ImageView qr_code_iv = dialogView.findViewById(R.id.iv_qrcode);
        String shareUrl = ShareConfig.getInstance().getShareUrl();
        LogTool.log("####### 分享二维码地址：" + shareUrl);
        // Corners are rounded by 8dp on all sides, with bg_img_icon_def as the placeholder image.
        ImageLoader.getInstance().loadRoundedCorners(activity, shareUrl, qr_code_iv, R.drawable.bg_img_icon_def
                , DensityUtil.dp2px(8.0F), ImageView.ScaleType.CENTER_CROP, RoundedCornersTransformation.CornerType.ALL, null);

        TextView fl_close = dialogView.findViewById(R.id.fl_close);
        ViewBackgroundUtilsKt.setCornerBackground(fl_close, ViewBackgroundUtilsKt.getContextColor(activity, R.color.color_3B3B3F), ScreenUtils.dpToPx(8));
        fl_close.setOnClickListener(v -> dialog.dismiss());

        // 内容显示
        ConstraintLayout ll_base_panel = dialogView.findViewById(R.id.ll_base_panel);
        // Panel width is the screen width less a 30dp margin on each side; e.g. a 1080px screen at
        // density 3 gives 1080 - 90*2 = 900px, which setSizeRatio receives together with the
        // 0.7047619 ratio.
        int screenWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30) * 2;
        ContextUtilsKt.setSizeRatio(ll_base_panel, screenWidth, 0.7047619f);

        View tv_download_pic = dialogView.findViewById(R.id.tv_download_pic);
        tv_download_pic.setOnClickListener(v->{
            // Saving runs before dismiss, while the panel is still shown in the dialog.
            saveImage(activity, ll_base_panel);
            dialog.dismiss();
        });

        dialog.setContentView(dialogView);

        // Window attributes are applied only after show(); any exception from showing or styling
        // is logged and not rethrown.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            if(window == null){
                return;
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.WHITE);
            // The transparent window background, zero decor padding and MATCH_PARENT width and
            // height let the dialog layout fill the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

        }catch (Exception e){
            LogTool.logMessage(e.getMessage());
        }
    }


}

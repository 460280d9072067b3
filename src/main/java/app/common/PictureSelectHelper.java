/*
 * Opens the picture-selector library's gallery or camera for one image, or its camera for one
 * video, and hands the chosen file's path to a SelectCallback. Both image methods attach a UCrop
 * engine only when cropEnabled is true, and build its options through buildCropOptions, which
 * takes its colours from styleConfig. Each result listener calls cancel when the user cancels, and
 * otherwise passes the first result's available path to callback. A null or empty result reaches
 * neither callback method. getPermissions supplies the GIF and WebP MIME types that cropping
 * skips.
 */
package app.common;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import app.main.App;
import app.picture.engine.ImageCompressEngine;
import app.picture.engine.ImageCropEngine;
import app.picture.engine.ImageLoadEngine;
import app.util.file.DirectoryUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.StyleUtils;
import com.yalantis.ucrop.UCrop;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class PictureSelectHelper {
    public static PictureSelectHelper instance;
    /**
     * A public, mutable style that buildCropOptions reads on every call, so changes to it affect
     * crops started later.
     */
    public PictureSelectorStyle styleConfig = new PictureSelectorStyle();

    public static PictureSelectHelper getInstance() {
        if (instance == null) {
            synchronized (PictureSelectHelper.class) {
                if (instance == null) {
                    instance = new PictureSelectHelper();
                }
            }
        }
        return instance;
    }

    /**
     * callback gets one file path per successful pick. cancel is called only when the user
     * cancels. An empty result calls neither method.
     */
    public interface SelectCallback {
        void callback(String path);

        void cancel();
    }

    /**
     * Gallery pick limited to one image, with image loading and compression engines. widthRatio
     * and heightRatio become the crop aspect ratio, so 1 and 1 give a square crop box. freeEnabled
     * chooses a circle mask instead of a frame.
     */
    public void selectImages(Context context, boolean cropEnabled, boolean freeEnabled, float widthRatio,
                             float heightRatio, SelectCallback callback) {

        // 从相册选择图片
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(ImageLoadEngine.getInstance())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(!cropEnabled ? null : new ImageCropEngine(buildCropOptions(context, freeEnabled, widthRatio, heightRatio)))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        LogTool.log("取消选择图片");
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Returning here leaves the caller with neither callback nor cancel, so a
                        // caller that waits for one of them keeps waiting.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LogTool.log("###### 图片选择器result: " + JsonUtils.toJsonString(result));
                        if (callback != null) {
                            // Only index 0 is read, which matches setMaxSelectNum(1).
                            LocalMedia media = result.get(0);
                            String destPath = media.getAvailablePath();
                            callback.callback(destPath);
                        }
                    }
                });
    }

    /**
     * 拍照
     */
    public void selectImagesSimple(Context context, boolean cropEnabled, boolean freeEnabled, float widthRatio, float heightRatio, SelectCallback callback) {
        // Camera capture with the same compression, crop and callback handling as selectImages,
        // but no image loading engine is set.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(!cropEnabled ? null : new ImageCropEngine(buildCropOptions(context, freeEnabled, widthRatio, heightRatio)))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        LogTool.log("取消选择图片");
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result ends silently, as in selectImages.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LogTool.log("###### 图片选择器result: " + JsonUtils.toJsonString(result));
                        if (callback != null) {
                            LocalMedia media = result.get(0);
                            String destPath = media.getAvailablePath();
                            callback.callback(destPath);
                        }
                    }
                });
    }

    /**
     * Records at most 180 seconds, and the output goes to the app's "video" directory.
     */
    public void selectVideo(Context context, SelectCallback callback) {
        // 录制视频
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofVideo())
                .setRecordVideoMaxSecond(180)
                .setOutputCameraDir(DirectoryUtils.getDirPath(App.getInstance(), "video"))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Unlike the image methods, cancelling here writes no log entry.
                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // No crop or compression engine is set for video, so the path is the
                        // recorded file as the library reports it.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        if (callback != null) {
                            LocalMedia media = result.get(0);
                            String destPath = media.getAvailablePath();
                            callback.callback(destPath);
                        }
                    }
                });
    }

    /**
     * Builds crop options; freeEnabled turns the crop frame off and the circle layer on together, so
     * the two always hold opposite values.
     */
    public final UCrop.Options buildCropOptions(Context context, boolean freeEnabled, float widthRatio, float heightRatio) {
        UCrop.Options cropOptions = new UCrop.Options();
        // Hiding UCrop's bottom controls and turning off free-style cropping keeps the user from
        // changing the box, so it stays at the requested ratio.
        cropOptions.setHideBottomControls(true);
        cropOptions.setFreeStyleCropEnabled(false);

        // With freeEnabled true the user sees a circular dimmed mask with no rectangular frame.
        // With false they see the frame and no circle.
        cropOptions.setShowCropFrame(!freeEnabled);
        cropOptions.setShowCropGrid(false);
        cropOptions.setCircleDimmedLayer(freeEnabled);
        // For example, 16 and 9 give a 16:9 crop box.
        cropOptions.withAspectRatio(widthRatio, heightRatio); //裁剪比例

        cropOptions.isCropDragSmoothToCenter(false);
        // GIF and WebP files skip the crop step, and the next call forbids cropping them, so
        // animated images pass through unchanged.
        cropOptions.setSkipCropMimeType(getPermissions());
        cropOptions.isForbidCropGifWebp(true);
        cropOptions.isForbidSkipMultipleCrop(false);
        // Allows zooming in up to 100 times while cropping.
        cropOptions.setMaxScaleMultiplier(100.0F);
        // Style colours are used only when the main style's status bar colour is non-zero; otherwise the
        // default resource colours are used.
        if (styleConfig != null && styleConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            // The style branch is taken only when styleConfig exists and its status bar colour is
            // non-zero.
            SelectMainStyle mainStyle = styleConfig.getSelectMainStyle();
            boolean previewDisplaySelect = mainStyle.isDarkStatusBarBlack();
            // Despite its name, previewSelectRelativeCount holds the main style's status bar
            // colour, which is reused for the toolbar below.
            int previewSelectRelativeCount = mainStyle.getStatusBarColor();
            cropOptions.isDarkStatusBarBlack(previewDisplaySelect);

            //裁剪界面配色
            if (StyleUtils.checkStyleValidity(previewSelectRelativeCount)) {
                // One valid colour paints both the status bar and the toolbar, so the crop screen
                // matches the selector's theme.
                cropOptions.setStatusBarColor(previewSelectRelativeCount);
                cropOptions.setToolbarColor(previewSelectRelativeCount);
            } else {
                cropOptions.setStatusBarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey));
                cropOptions.setToolbarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = styleConfig.getTitleBarStyle();
            // The title text colour tints the toolbar icons and text. Without a valid one they
            // fall back to white.
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                cropOptions.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                cropOptions.setToolbarWidgetColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white));
            }
        } else {
            //裁剪界面默认配色
            cropOptions.setStatusBarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey));
            // Grey bars with white widgets are the default whenever the style gives no status bar
            // colour.
            cropOptions.setToolbarColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_grey));
            cropOptions.setToolbarWidgetColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_white));
        }
        return cropOptions;
    }

    /**
     * Despite its name, this returns the MIME types passed to setSkipCropMimeType, not
     * permissions.
     */
    public final String[] getPermissions() {
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }
}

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
import e.k.a.a.g0.p_2;
import e.k.a.a.q.l_2;
import e.k.a.a.x.a0;
import e.s.a.k_2;

import java.util.ArrayList;

/**
 * Singleton that configures and launches the picture selector for gallery images, camera photos
 * and video recording.
 */
public final class PictureSelectHelper {
    public static PictureSelectHelper instance;
    /**
     * The style config starts empty, so buildCropOptions takes its default colour branch unless it
     * is populated.
     */
    public e.k.a.a.f0.a styleConfig = new e.k.a.a.f0.a();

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

    public interface SelectCallback {
        void callback(String path);

        void cancel();
    }

    /**
     * Only the first picked item reaches callback.callback.
     */
    public void selectImages(Context context, boolean cropEnabled, boolean freeEnabled, float widthRatio,
                             float heightRatio, SelectCallback callback) {

        // 从相册选择图片
        l_2.a(context)
                .d(e.k.a.a.r.e_2.c())
                .e(1)
                .d(ImageLoadEngine.getInstance())
                .b(new ImageCompressEngine())
                .c(!cropEnabled ? null : new ImageCropEngine(buildCropOptions(context, freeEnabled, widthRatio, heightRatio)))
                .a(new a0<LocalMedia>() {
                    @Override
                    public void a() {
                        LogTool.log("取消选择图片");
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void b(ArrayList<LocalMedia> result) {
                        // An empty or null result returns without calling either callback method,
                        // so the caller is never told.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LogTool.log("###### 图片选择器result: " + JsonUtils.toJsonString(result));
                        if (callback != null) {
                            LocalMedia media = result.get(0);
                            String destPath = media.G();
                            callback.callback(destPath);
                        }
                    }
                });
    }

    /**
     * 拍照
     */
    public void selectImagesSimple(Context context, boolean cropEnabled, boolean freeEnabled, float widthRatio, float heightRatio, SelectCallback callback) {
        l_2.a(context)
                .c(e.k.a.a.r.e_2.c())
                .b(new ImageCompressEngine())
                .c(!cropEnabled ? null : new ImageCropEngine(buildCropOptions(context, freeEnabled, widthRatio, heightRatio)))
                .a(new a0<LocalMedia>() {
                    @Override
                    public void a() {
                        LogTool.log("取消选择图片");
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void b(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LogTool.log("###### 图片选择器result: " + JsonUtils.toJsonString(result));
                        if (callback != null) {
                            LocalMedia media = result.get(0);
                            String destPath = media.G();
                            callback.callback(destPath);
                        }
                    }
                });
    }

    /**
     * Passes 180 to e, and the output goes to the app's "video" directory.
     */
    public void selectVideo(Context context, SelectCallback callback) {
        // 录制视频
        l_2.a(context)
                .c(e.k.a.a.r.e_2.d())
                .e(180)
                .d(DirectoryUtils.getDirPath(App.getInstance(), "video"))
                .a(new a0<LocalMedia>() {
                    @Override
                    public void a() {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }

                    @Override
                    public void b(ArrayList<LocalMedia> result) {
                        // An empty result leaves the callback uncalled, just as in the image
                        // selectors.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        if (callback != null) {
                            LocalMedia media = result.get(0);
                            String destPath = media.G();
                            callback.callback(destPath);
                        }
                    }
                });
    }

    /**
     * Builds crop options; freeEnabled toggles j off and f on together, so the two always hold
     * opposite values.
     */
    public final k_2.a buildCropOptions(Context context, boolean freeEnabled, float widthRatio, float heightRatio) {
        k_2.a cropOptions = new k_2.a();
        cropOptions.h(true);
        cropOptions.g(false);

        cropOptions.j(!freeEnabled);
        cropOptions.k(false);
        cropOptions.f(freeEnabled);
        cropOptions.p(widthRatio, heightRatio); //裁剪比例

        cropOptions.b(false);
        cropOptions.l(getPermissions());
        cropOptions.d(true);
        cropOptions.e(false);
        cropOptions.i(100.0F);
        // Style colours are used only when the main style's Y value is non-zero; otherwise the
        // default resource colours are used.
        if (styleConfig != null && styleConfig.c().Y() != 0) {
            SelectMainStyle mainStyle = styleConfig.c();
            boolean previewDisplaySelect = mainStyle.b0();
            int previewSelectRelativeCount = mainStyle.Y();
            cropOptions.c(previewDisplaySelect);

            //裁剪界面配色
            if (p_2.c(previewSelectRelativeCount)) {
                cropOptions.m(previewSelectRelativeCount);
                cropOptions.n(previewSelectRelativeCount);
            } else {
                cropOptions.m(c.h.f.a.c(context, e.h.d.a.a.a));
                cropOptions.n(c.h.f.a.c(context, e.h.d.a.a.a));
            }
            TitleBarStyle titleBarStyle = styleConfig.d();
            if (p_2.c(titleBarStyle.w())) {
                cropOptions.o(titleBarStyle.w());
            } else {
                cropOptions.o(c.h.f.a.c(context, e.h.d.a.a.b));
            }
        } else {
            //裁剪界面默认配色
            cropOptions.m(c.h.f.a.c(context, e.h.d.a.a.a));
            cropOptions.n(c.h.f.a.c(context, e.h.d.a.a.a));
            cropOptions.o(c.h.f.a.c(context, e.h.d.a.a.b));
        }
        return cropOptions;
    }

    /**
     * Returns a fresh two-element array on each call.
     */
    public final String[] getPermissions() {
        return new String[]{e.k.a.a.r.d_2.p(), e.k.a.a.r.d_2.r()};
    }
}

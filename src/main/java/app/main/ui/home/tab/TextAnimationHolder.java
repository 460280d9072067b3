/*
 * Bundles a tab's label TextView with a LottieAnimationView, the progress span to play and the
 * label's text color resources, exposed as public fields with plain getters and no behavior of its
 * own.
 */
package app.main.ui.home.tab;

import android.widget.TextView;

import art.i8.wanka.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 文本和动画的持有者类
 * 用于管理 TextView 和 LottieAnimationView 的关联
 */
public class TextAnimationHolder {
    public LottieAnimationView animationView; // Lottie动画视图
    public TextView textView; // 文本视图
    /**
     * Both bounds are stored exactly as the caller passes them; nothing here checks their order or
     * range.
     */
    public int progressStart; // 动画开始进度
    public int progressEnd; // 动画结束进度
    /**
     * These hold color resource ids, not ARGB values, so they must be resolved through the
     * resources before use; both start as the same color and change only through direct field
     * writes.
     */
    public int defaultTextColor = R.color.white; // 默认文本颜色
    public int selectedTextColor = R.color.white; // 选中时文本颜色

    public TextAnimationHolder(TextView textView, LottieAnimationView animationView, int progressStart, int progressEnd) {
        this.textView = textView;
        this.animationView = animationView;
        this.progressStart = progressStart;
        this.progressEnd = progressEnd;
    }

    public int getProgressStart() {
        return progressStart;
    }

    public int getProgressEnd() {
        return progressEnd;
    }

    public LottieAnimationView getAnimationView() {
        return animationView;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }
}

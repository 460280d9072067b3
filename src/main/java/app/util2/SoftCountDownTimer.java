/*
 * Counts down with Android's CountDownTimer, records the time left, and forwards each tick and the
 * finish to an optional listener. formatTime turns a count of seconds into an HH:mm:ss string.
 */
package app.util2;

import android.os.CountDownTimer;

import java.lang.ref.SoftReference;

/**
 * 功能：通过软引用接收监听器的倒计时器
 */

public final class SoftCountDownTimer extends CountDownTimer {

    public SoftReference<CountDownListener> listenerRef;

    public CountDownListener listener;

    /**
     * Last millisUntilFinished seen by onTick, reset to 0 on finish.
     */
    public long remainingMillis = 0;

    public SoftCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        listenerRef = new SoftReference<>(listener);
        // The listener is copied into a strong field at once, so the callbacks go through listener
        // rather than the soft reference.
        this.listener = listenerRef.get();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        remainingMillis = millisUntilFinished;

        // A null listener is allowed; ticks then only update remainingMillis.
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        remainingMillis = 0;

        if (listener != null) {
            listener.onFinish();
        }

        cancel();
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    public static String formatTime(long second) {
        // Example: 3725 seconds gives hour 1, minute 2, second 5, formatted as "01:02:05"; hours
        // above 99 simply print more digits.
        long hour = second / 60 / 60;
        long minute = (second - hour * 60 * 60) / 60;
        String hourStr = (hour > 9) ? (hour + ":") : ("0" + hour + ":");
        String minuteStr = (minute > 9) ? (hourStr + minute + ":") : (hourStr + "0" + minute + ":");
        long sec = second - hour * 60 * 60 - minute * 60;
        return sec > 9 ? (minuteStr + sec) : (minuteStr + "0" + sec);
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}

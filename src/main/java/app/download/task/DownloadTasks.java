/*
 * Starts file downloads through OkDownload and turns the library's speed-aware listener events
 * into four simple callbacks. enqueue resolves the URL, builds a task, reuses an identical task
 * the dispatcher already holds, and binds the caller's listener through the shared listenerManager
 * before queuing. DownloadListener forwards start, progress and end events to DownloadCallback and
 * leaves the block and connection events empty.
 */
package app.download.task;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.UnifiedListenerManager;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import app.agreement.ImageUrlConfig;

import java.util.List;
import java.util.Map;

public class DownloadTasks {

    public static UnifiedListenerManager listenerManager = new UnifiedListenerManager();

    static {
        // Runs once when the class loads; with a limit of one running task, a second enqueued
        // download waits until the first ends.
        DownloadDispatcher.setMaxParallelRunningCount(1);
    }

    public abstract static class DownloadListener extends DownloadListener4WithSpeed implements DownloadCallback {

        @Override
        public void infoReady(DownloadTask task, BreakpointInfo info,
                              boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {

        }

        @Override
        public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset,
                                  SpeedCalculator blockSpeed) {

        }

        @Override
        public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
            // The total comes from the breakpoint info, so max is the full file length while
            // currentOffset counts the bytes written so far; averageSpeed supplies the speed as
            // readable text.
            long total = task.getInfo().getTotalLength();
            onProgress(currentOffset, total, taskSpeed.averageSpeed());
        }

        @Override
        public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info,
                             SpeedCalculator blockSpeed) {

        }

        @Override
        public void taskStart(DownloadTask task) {
            onStart();
        }

        @Override
        public void connectStart(DownloadTask task, int blockIndex,
                                 Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectEnd(DownloadTask task, int blockIndex, int responseCode,
                               Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause,
                            Exception realCause, SpeedCalculator taskSpeed) {
            if (cause == EndCause.COMPLETED) {
                String path = task.getFile().getAbsolutePath();
                onSuccess(path);
                return;
            }
            // Only COMPLETED reports success, with the file's absolute path; every cause other
            // than COMPLETED and SAME_TASK_BUSY, such as ERROR or CANCELED, goes to onFailure with
            // the cause name and the exception message, or an empty reason when there is no
            // exception.
            if (cause == EndCause.SAME_TASK_BUSY) {

            } else {
                onFailure(cause.name(), (realCause != null ? realCause.getMessage() : ""));
            }
        }
    }

    public static DownloadTask enqueue(String url, String parentPath, String filename, DownloadListener listener) {
        DownloadTask task;
        String newUrl = ImageUrlConfig.resolveUrl(url);
        // Progress callbacks are throttled to at most one every 100 ms.
        task = new DownloadTask.Builder(newUrl, parentPath, filename)
                .setMinIntervalMillisCallbackProcess(100)
                .build();

        // 已有相同任务时复用该任务
        {
            // findSameTask matches a task already in the dispatcher with the same target, so a
            // repeated request joins that download instead of starting a second one.
            DownloadTask findTask = OkDownload.with().downloadDispatcher().findSameTask(task);
            if (findTask != null) {
                task = findTask;
            }
        }
        // Detaching first drops listeners left on this id by an earlier enqueue, so only the new
        // listener hears this task; auto-removal clears it when the task ends, and the task is
        // queued only if it is not already running.
        listenerManager.detachListener(task.getId());
        listenerManager.addAutoRemoveListenersWhenTaskEnd(task.getId());
        listenerManager.attachAndEnqueueIfNotRun(task, listener);
        return task;
    }

    public interface DownloadCallback {
        void onSuccess(String result);
        void onFailure(String code, String reason);
        void onStart();
        void onProgress(long progress, long max, String speed);
    }
}

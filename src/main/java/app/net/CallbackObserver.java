/*
 * Adapts an RxJava Observer into callbacks a subclass implements. Items go from onNext through
 * isEmptyResult to onSuccess. Errors in onError are either mapped to NetException codes from
 * NetState or passed on as they are before onFailure sees them, and afterwards onComplete is
 * posted through MainThreadPoster.
 */
package app.net;

import com.syrovio.netmodule.exception.NetException;
import com.syrovio.netmodule.exception.NetException.NetState;

import app.config.AppEnv;
import app.logging.MainThreadPoster;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.internal.http2.ConnectionShutdownException;

public abstract class CallbackObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onSubscribed(d);
    }

    @Override
    public void onNext(T t) {
        // 请求到数据之后的回调 正确返回的
        if (isEmptyResult(t)) {
            // A value the subclass judges empty arrives as null, so onSuccess must accept null.
            onSuccess(null);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // 请求到数据之后的回调 错误返回的
        /**
         * 对异常进行归类
         */
        if (e instanceof NetException) {
            onFailure(e);
        } else if (e instanceof UnknownHostException) {
            onFailure(new NetException(NetState.ERRO_UNKNOWNHOSTEXCEPTION.getCode(), NetState.ERRO_UNKNOWNHOSTEXCEPTION.getMsg()));
        } else if (e instanceof SocketTimeoutException) {
            onFailure(new NetException(NetState.ERRO_SOCKETTIMEOUTEXCEPTION.getCode(), NetState.ERRO_SOCKETTIMEOUTEXCEPTION.getMsg()));
        } else if (e instanceof ConnectException) {
            onFailure(new NetException(NetState.ERRO_CONNECTEXCEPTION.getCode(), NetState.ERRO_CONNECTEXCEPTION.getMsg()));
        } else if (e instanceof ConnectionShutdownException) {
            onFailure(new NetException(NetState.ERRO_CONNECTION_SHUTDOWN.getCode(), NetState.ERRO_CONNECTION_SHUTDOWN.getMsg()));
        } else if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            // All HTTP status errors share the ERRO_HTTPEXCEPTION code; only the message, such as
            // "HTTP 404 Not Found", tells them apart.
            onFailure(new NetException(NetState.ERRO_HTTPEXCEPTION.getCode(), httpException.getMessage()));
        } else if (e instanceof NullPointerException && e.getMessage() != null
                && e.getMessage().contains("onNext called with null")) {
            // RxJava 2 rejects null items with this NullPointerException, so a null body is
            // reported as onSuccess(null) instead of a failure.
            onSuccess(null);
        } else if (e instanceof TimeoutException) {
            // Only this branch defers onFailure through MainThreadPoster; the others call it on
            // the thread that delivered the error.
            MainThreadPoster.getInstance().post(this::onTimeout);
        } else if (e instanceof SSLException) {
            onFailure(e);
        } else {
            onFailure(e);
        }

        // 调试模式下打印异常堆栈
        if (e != null && AppEnv.isDebug()) {
            e.printStackTrace();
        }

        // RxJava does not call onComplete after onError, so it is posted here to give subclasses
        // an end signal on errors too.
        MainThreadPoster.getInstance().post(this::onComplete);
    }

    @Override
    public void onComplete() {
        // 整个请求过程完成之后的回调
    }

    private void onTimeout() {
        onFailure(new NetException(NetState.ERRO_TIME_OUT.getCode(), NetState.ERRO_TIME_OUT.getMsg()));
    }

    public abstract void onFailure(Throwable e);

    public abstract boolean isEmptyResult(T t);

    public abstract void onSubscribed(Disposable d);

    public abstract void onSuccess(T t);
}

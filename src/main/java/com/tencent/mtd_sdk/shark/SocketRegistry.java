/*
 * Keeps static process-wide state: a list of sockets and one shared ExecutorHelper that is built
 * lazily. setProvider must run before the first getSharkClient call, because the helper is created
 * from the factory stored at that moment and then reused on every later call. Socket add and
 * remove lock on the class, which is the same lock the helper creation uses.
 */
package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.crypto.CryptoProvider;
import com.tencent.mtd_sdk.crypto.ExecutorHelper;
import com.tencent.mtd_sdk.common.CryptoFactory;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Registry for shared Crypto
 */
public class SocketRegistry {

    /**
     * This list is guarded only by the synchronized add and remove methods, and holds each socket
     * at most once.
     */
    private static List<Socket> sharkClient = new ArrayList<Socket>();

    private static CryptoFactory provider = null;

    public static void setProvider(CryptoFactory provider) {
        SocketRegistry.provider = provider;
    }

    /**
     * 添加Socket连接
     *
     * @param socket Socket
     */
    public static synchronized void addSocket(Socket socket) {
        if (socket != null && !sharkClient.contains(socket)) {
            sharkClient.add(socket);
        }
    }

    /**
     * 移除Socket连接
     *
     * @param socket Socket
     */
    public static synchronized void removeSocket(Socket socket) {
        if (socket != null && sharkClient.contains(socket)) {
            sharkClient.remove(socket);
        }
    }

    private static volatile ExecutorHelper sharkClientCache = null;

    /**
     * 获取共享的ExecutorHelper，首次调用时创建
     */
    public static ExecutorHelper getSharkClient() {
        // The volatile field lets this unlocked read see a fully built helper, and the second
        // check inside the lock stops two threads from each creating one.
        if (sharkClientCache == null) {
            synchronized (SocketRegistry.class) {
                if (sharkClientCache == null) {
                    CryptoFactory factory = SocketRegistry.provider;
                    CryptoProvider cryptoProvider;
                    try {
                        cryptoProvider = (CryptoProvider) factory;
                    } catch (Throwable e) {
                        // 类型不匹配时抛出IllegalMonitorStateException
                        throw new IllegalMonitorStateException();
                    }
                    sharkClientCache = cryptoProvider.createExecutor();
                }
            }
        }
        return sharkClientCache;
    }
}

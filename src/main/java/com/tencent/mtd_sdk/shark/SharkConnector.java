package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.protocol.AppInfoRecord;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP channel of a shark network: a request is POSTed to the configured servers in turn
 * (the pushed server list first) until one answers. With no server configured nothing is sent
 * and the send fails at once.
 */
public class SharkConnector {

    /**
     * No server to send to (the category NetErrorListener reads as "no connection").
     */
    public static final int ERR_NO_SERVER = -220000;

    /**
     * Applies separately to connecting and to reading, per server. A server that accepts and then
     * stays silent holds the send up to about 30 s before the next one is tried.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Told when a send could not be delivered.
     */
    public interface SendFailedListener {
        void onSendFailed(boolean isTcpChannel, int retCode, SharkNetwork.SharkSend sharkSend);
    }

    private final Context context;
    private final BaseNetListener identityStore;
    private final int connectorType;
    private final SendFailedListener failedListener;
    private final SharkNetwork network;
    private final SharkNetwork.SharkTransport transport;
    private final ChannelHost.ChannelListener channelListener;
    /**
     * address is written only after a successful post, with the server that answered.
     */
    private final ChannelHost host = new ChannelHost(null);
    private final HttpClient client = new HttpClient();

    public SharkConnector(Context context, BaseNetListener identityStore, int connectorType, SendFailedListener failedListener,
                          SharkNetwork network, SharkNetwork.SharkTransport transport, ChannelHost.ChannelListener channelListener) {
        this.context = context;
        this.identityStore = identityStore;
        this.connectorType = connectorType;
        this.failedListener = failedListener;
        this.network = network;
        this.transport = transport;
        this.channelListener = channelListener;
    }

    public ChannelClient getClient() {
        return client;
    }

    public ChannelHost getHost() {
        return host;
    }

    /**
     * Builds the bytes of the send, posts them and hands the answer to the network; runs on the
     * caller's thread.
     */
    public void send(boolean isTcpChannel, SharkNetwork.SharkSend sharkSend) {
        // Built on the caller's thread with the current GUID. A null result fails the send with
        // -20001500 and no network attempt.
        byte[] data = channelListener.createSendBytes(sharkSend, isTcpChannel, network.getGuid(), identityStore);
        if (data == null) {
            failedListener.onSendFailed(isTcpChannel, -20001500, sharkSend);
            return;
        }
        try {
            // Set before posting, so it stays true even when every server then fails.
            sharkSend.isSent = true;
            byte[] resp = client.post(data);
            // Only a reply with HTTP status 200 reaches here.
            SharkNetwork.dispatchFinish(network, isTcpChannel, 0, resp, sharkSend);
        } catch (IOException e) {
            Logger.warn("SharkConnector", "[shark_w]send(), " + e);
            // No server gives ERR_NO_SERVER. Any other IOException is turned into a code from its
            // message, with -21000000 passed as the default. Exceptions that are not IOException
            // are not caught, and failedListener is not told of them.
            int code = e instanceof NoServerException ? ERR_NO_SERVER : ErrorCodes.errorMessageToCode(e.getMessage(), -21000000);
            failedListener.onSendFailed(isTcpChannel, code, sharkSend);
        }
    }

    private List<String> servers() {
        List<String> servers = new ArrayList<>(SharkInit.getCachedNetConfig());
        for (Object server : network.config.getServerNames()) {
            if (server != null && !servers.contains(server.toString())) {
                servers.add(server.toString());
            }
        }
        return servers;
    }

    private static final class NoServerException extends IOException {
        NoServerException() {
            super("no shark server configured");
        }
    }

    private final class HttpClient implements ChannelClient, IpListChannel {

        @Override
        public byte[] post(byte[] data) throws IOException {
            List<String> servers = servers();
            // An empty list fails at once, before any connection.
            if (servers.isEmpty()) {
                throw new NoServerException();
            }
            IOException last = null;
            for (String server : servers) {
                // Empty entries are skipped. If every entry is empty, last stays null and
                // NoServerException is thrown.
                if (TextUtils.isEmpty(server)) {
                    continue;
                }
                try {
                    byte[] resp = postTo(server, data);
                    // The order from servers() is not changed by a success, so the next send
                    // starts from the top again.
                    host.address = server;
                    return resp;
                } catch (IOException e) {
                    // Only the last server's failure is reported. Errors of earlier servers are
                    // dropped.
                    last = e;
                }
            }
            throw last != null ? last : new NoServerException();
        }

        private byte[] postTo(String server, byte[] data) throws IOException {
            String url = server.startsWith("http://") || server.startsWith("https://") ? server : "http://" + server;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(TIMEOUT_MILLIS);
                conn.setReadTimeout(TIMEOUT_MILLIS);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
                // Any status but 200 counts as a failure of this server, and the next one is
                // tried.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("http status " + conn.getResponseCode() + " from " + server);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                in.close();
                return bos.toByteArray();
            } finally {
                // Runs on every path, also when the write or read throws.
                conn.disconnect();
            }
        }

        @Override
        public void onPushIpList(long pushId, int serverSeqNo, AppInfoRecord ipList) {
            // An answer with an error code or an empty list keeps the cached list instead of
            // clearing it.
            if (ipList != null && ipList.errorCode == 0 && ipList.ipList != null && !ipList.ipList.isEmpty()) {
                Logger.info("SharkConnector", "[ip_list]onPushIpList(), pushId: " + pushId + ", ipList: " + ipList.ipList);
                SharkInit.setCachedNetConfig(ipList.ipList);
            }
        }
    }
}

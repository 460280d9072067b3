package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import app.storage2.LocalStore;
import app.util2.JsonUtils;
import com.brimetor.art.app.manager.EnvDialogManger;
import stubserver.LocalServer;

/**
 * Host side: the local server (stubs/server) that stands in for the app's, started once per test JVM on a free
 * port of this machine, and the app's own saved host setting pointed at it, as the environment dialog saves a
 * custom host (EnvDialogManger): restoreHostConfig applies it at start-up in this non-product flavour.
 */
public final class LocalBackend {
    private static LocalServer server;
    /** The server's data as seeded (stubs/server/seed.json). */
    private static Object seed;

    /**
     * Synchronized so that tests on several threads still start only one server per JVM.
     */
    public static synchronized LocalServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port. The seed snapshot is taken right after
                // start, before any test has changed the data.
                server = LocalServer.start(0);
                seed = server.snapshot();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Puts the server's data back as seeded, so that each test starts from the same data whatever ran before it. */
    static void restoreSeed() {
        // If server() never ran, no server exists and there is nothing to restore.
        if (server != null) server.restore(seed);
    }

    /** Saves every host of the app's configuration (api, gateway, public, file, web, image) as the local server. */
    static void saveHostConfig() {
        LocalServer s = server();
        String host = "http://127.0.0.1";
        Map<String, Object> config = EnvDialogManger.getInstance().buildConfigMap(host, s.port(), host, s.port(),
                host, s.port(), host, s.port(), s.url(), s.url(), s.url());
        LocalStore.getInstance().update("host_config_info_key", JsonUtils.toJsonString(config));
        // Marks the saved hosts as a custom environment (CUSTOMER), as the environment dialog
        // does.
        LocalStore.getInstance().update("eveironment_type_key", EnvDialogManger.EveironmentEnum.CUSTOMER.type);
    }

    private LocalBackend() {
    }
}

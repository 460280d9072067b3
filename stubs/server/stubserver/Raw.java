/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * an answer sent as it is, outside the JSON envelope (web pages, images, uploaded files).
 */
package stubserver;

import java.nio.charset.StandardCharsets;

final class Raw {
    final int status;
    final String contentType;
    final byte[] body;

    Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Raw html(String html) {
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Raw json(String json) {
        return new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}

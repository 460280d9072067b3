package app.player;

/**
 * Player state callbacks of DynamicSuperPlayerView. Screens were written against two spellings of
 * the same events (onLoading / onPlayLoading, onFirstFrame / onPlayBegin, onError / onPlayError, ...); the player reports each
 * event under both, and every method has an empty default, so a screen overrides the ones it
 * needs.
 */
public interface PlayerStateListener {

    default void onLoading() {
    }

    default void onPlayLoading() {
    }

    default void onBufferingStart() {
    }

    default void onFirstFrame() {
    }

    default void onPlayBegin() {
    }

    default void onPlaying() {
    }

    /**
     * An overload of onPlaying, not a replacement. Overriding one of the two leaves the other
     * empty.
     */
    default void onPlaying(long current, long duration) {
    }

    default void onProgress(long current, long duration) {
    }

    default void onPaused() {
    }

    default void onPlayPause() {
    }

    default void onCompletion() {
    }

    default void onPlayStop() {
    }

    /**
     * An error arrives under both names, so a screen overriding both handles it twice.
     */
    default void onError(int errorCode, String message) {
    }

    default void onPlayError(int errorCode, String message) {
    }
}

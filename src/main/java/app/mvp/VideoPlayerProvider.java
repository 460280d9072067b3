package app.mvp;

/**
 * Marks a media page that supplies its own video player view to the viewer (MvpMediaFragment);
 * pages that play nothing return none.
 */
public interface VideoPlayerProvider {
}

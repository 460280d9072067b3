package app.mvp;

/**
 * Marks a media page that supplies its own picture source to the viewer (MvpMediaFragment);
 * pages that load their pictures themselves return none.
 */
public interface ImageSourceProvider {
}

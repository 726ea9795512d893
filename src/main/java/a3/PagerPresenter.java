package a3;

public interface PagerPresenter {
    /** Reads the page's pictures; reload is true when the page is shown again. */
    void loadMedia(boolean reload);

    void destroy();
}

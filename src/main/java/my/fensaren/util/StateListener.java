package my.fensaren.util;

/**
 * Callback for a component to reload its contents on request.
 */
public interface StateListener {
    void refresh();
}

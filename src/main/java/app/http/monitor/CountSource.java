package app.http.monitor;

/**
 * Provides a count.
 */
public interface CountSource {

    int getCount();
}

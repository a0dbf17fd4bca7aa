/*
 * Read-only source of height, density and width as ints, supplied by implementers.
 */
package app.ads;

public interface DimensionSource {
    int getHeight();

    int getDensity();

    int getWidth();
}

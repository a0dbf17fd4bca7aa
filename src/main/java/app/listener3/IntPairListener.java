/*
 * Callback that receives a pair of int values whenever a range changes.
 */
package app.listener3;

public interface IntPairListener {
    void onRangeChanged(int first, int second);
}

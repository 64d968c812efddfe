/*
 * Callback interface that receives a single int through onValue.
 */
package app;

public interface IntListener {
    void onValue(int value);
}

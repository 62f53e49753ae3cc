/*
 * Callbacks that report a load's start, integer progress and finish.
 */
package app.net.callback;

public interface LoadCallback {
    void onFinish();

    void onProgress(int i);

    void onStart();
}

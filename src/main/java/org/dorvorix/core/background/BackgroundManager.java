/*
 * An eagerly created singleton that starts each task on a new worker, either plain or with a
 * loading overlay.
 */
package org.dorvorix.core.background;

public class BackgroundManager {

    private static BackgroundManager instance = new BackgroundManager();

    private BackgroundManager() {}

    public static BackgroundManager getInstance() {
        return instance;
    }

    public <TaskResult> void doUiBlockingBackgroundTask(IBackgroundTask<TaskResult> backgroundTask, IBackgroundCallback<TaskResult> backgroundCallback) {
        // A fresh worker is needed for every call because an AsyncTask instance can be executed
        // only once, and execute must be called on the main thread.
        UiBlockingBackgroundWorker<TaskResult> worker = new UiBlockingBackgroundWorker<>(backgroundTask, backgroundCallback);
        worker.execute();
    }

    public <TaskResult> void doBackgroundTask(IBackgroundTask<TaskResult> backgroundTask, IBackgroundCallback<TaskResult> backgroundCallback) {
        BackgroundWorker<TaskResult> worker = new BackgroundWorker<>(backgroundTask, backgroundCallback);
        worker.execute();
    }

}

/*
 * A BackgroundWorker that shows the shared loader overlay while its task runs.
 */
package org.dorvorix.core.background;

import org.dorvorix.core.views.popup.loader.LoaderManager;

public class UiBlockingBackgroundWorker<TaskResult> extends BackgroundWorker<TaskResult> {

    public UiBlockingBackgroundWorker(IBackgroundTask backgroundTask) {
        super(backgroundTask);
    }

    public UiBlockingBackgroundWorker(IBackgroundTask backgroundTask, IBackgroundCallback<TaskResult> backgroundCallback) {
        super(backgroundTask, backgroundCallback);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loader appears after the activity is captured and just before the task starts.
        showLoader();
    }

    @Override
    protected void onPostExecute(DorvoRixBackgroundResult<TaskResult> backgroundResult) {
        // The loader is hidden before delivery, so it goes away even when the superclass drops the
        // result because the activity changed.
        hideLoader();
        super.onPostExecute(backgroundResult);
    }

    private void showLoader() {
        LoaderManager.show();
    }

    private void hideLoader() {
        LoaderManager.hide();
    }

}

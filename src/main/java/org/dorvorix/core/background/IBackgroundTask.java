/*
 * Work run off the main thread by BackgroundWorker; what execute returns becomes the delivered
 * result.
 */
package org.dorvorix.core.background;

public interface IBackgroundTask<T> {

    T execute();
}

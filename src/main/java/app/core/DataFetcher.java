/*
 * Fetcher contract: loadData delivers the data through the callback at the given priority, cancel
 * stops a load, and cleanup releases what the fetcher holds.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

/** Glide's DataFetcher with its data source as a number (1 local). */
public interface DataFetcher {
    void cancel();

    void cleanup();

    Class getDataClass();

    int getDataSource();

    void loadData(Priority priority, DataCallback callback);
}

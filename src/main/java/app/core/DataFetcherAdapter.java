/*
 * Glide data fetcher for two kinds of source chosen by type. Type 0 treats data as a File and
 * delivers the ByteBuffer returned by ByteBufferIo.mapFile. Any other type delivers data itself,
 * unchanged. Loading finishes synchronously inside loadData, and cancel and cleanup take no action
 * for either type.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

public final class DataFetcherAdapter implements DataFetcher {
    public final int type;
    public final Object data;

    private final void cleanupFile() {
    }

    private final void cancelFile() {
    }

    private final void cleanupValue() {
    }

    private final void cancelValue() {
    }

    public DataFetcherAdapter(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void cancel() {
        int i = this.type;
    }

    @Override
    public final void cleanup() {
        int i = this.type;
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            default:
                // Other types report the runtime class of data, so data must not be null here.
                return this.data.getClass();
        }
    }

    @Override
    public final int getDataSource() {
        // Both branches return 1, so every type reports the same data source.
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        switch (this.type) {
            case 0:
                try {
                    callback.onDataReady(ByteBufferIo.mapFile((File) this.data));
                    return;
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                    return;
                }
            default:
                callback.onDataReady(this.data);
                return;
        }
    }
}

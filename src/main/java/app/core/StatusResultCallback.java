/*
 * Binder callback stub that completes a Play services task from a returned Status, with the preset
 * Boolean as the task result. TaskUtil sets that result when the status succeeded and otherwise
 * fails the task with an ApiException.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {
    public final Boolean success;
    public final TaskCompletionSource completionSource;

    public StatusResultCallback(Boolean bool, TaskCompletionSource taskCompletionSource) {
        super();
        this.success = bool;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.success, this.completionSource);
    }
}

/*
 * One link in the chain of document uploads. VerificationClickListener starts the chain at index
 * 0, and each callback handles the answer for docTypes[index]. On success the document's entry
 * leaves pendingUris and a new thread uploads index + 1. On failure the chain stops, so the
 * document that failed and those after it remain picked for the next submit.
 */
package app.core;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;

import java.util.ArrayList;

/**
 * One document's upload answer: when the server kept it, it leaves the picked list and the next one
 * is uploaded; otherwise the failure is reported and the rest wait for a retry.
 */
public final class UploadResultCallback implements ResponseCallback {
    public final DriverVerificationActivity activity;
    public final ArrayList<String> docTypes;
    public final int index;
    public final String docType;

    public UploadResultCallback(DriverVerificationActivity activity, ArrayList<String> docTypes, int index, String docType) {
        this.activity = activity;
        this.docTypes = docTypes;
        this.index = index;
        this.docType = docType;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        // Three cases count as failure: an HTTP error, a missing body, or a body whose ok flag is
        // false.
        if (!response.raw.isSuccessful() || env == null || !env.ok) {
            // The failure report for this document type runs directly on the calling thread.
            new ScreenTask(activity, 5, docType).run();
            return;
        }
        // Removing the entry means a later retry does not upload this document again.
        activity.pendingUris.remove(docType);
        new Thread(() -> activity.uploadDocumentAt(docTypes, index + 1)).start();
    }

    @Override
    public final void onFailure(Throwable th) {
        new ScreenTask(activity, 5, docType).run();
    }
}

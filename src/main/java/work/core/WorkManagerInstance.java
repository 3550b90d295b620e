/*
 * Abstract entry point for scheduling and querying background work. The static getInstance and
 * initialize forward to WorkManagerImpl, which supplies the concrete object. Subclasses implement
 * list enqueueing, unique-work enqueue and cancel, and status lookups returned as LiveData or a
 * ListenableFuture.
 */
package work.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkInfo;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.impl.WorkManagerImpl;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManagerInstance {
    /**
     * Protected, so objects come only from subclasses.
     */
    protected WorkManagerInstance() {
    }

    public static WorkManagerInstance getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }

    public static void initialize(Context context, androidx.work.Configuration configuration) {
        WorkManagerImpl.initialize(context, configuration);
    }

    public abstract Operation enqueue(List<? extends WorkRequest> requests);

    /**
     * Wraps the single request in an immutable one-element list and delegates to the list
     * overload, so subclasses implement only the list form.
     */
    public final Operation enqueue(WorkRequest request) {
        return enqueue(Collections.singletonList(request));
    }

    public abstract Operation enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request);

    public abstract Operation cancelUniqueWork(String tag);

    public abstract LiveData<WorkInfo> getWorkInfoByIdLiveData(UUID id);

    public abstract ListenableFuture<List<WorkInfo>> getWorkInfosForUniqueWork(String name);
}

/*
 * Contract for asynchronously applying ForegroundInfo to the work identified by a UUID, returning
 * a completion future.
 */
package work.core;

import android.content.Context;

import java.util.UUID;

import androidx.work.ForegroundInfo;

import com.google.common.util.concurrent.ListenableFuture;

public interface ForegroundUpdater {
    ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo);
}

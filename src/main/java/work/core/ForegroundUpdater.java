package work.core;

import android.content.Context;

import java.util.UUID;

import future.ListenableFuture;

public interface ForegroundUpdater {
    /**
     * The future carries no value, only completion or failure of the update.
     */
    ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo);
}

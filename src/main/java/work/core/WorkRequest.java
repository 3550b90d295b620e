/*
 * Holds one unit of work: a UUID, the WorkSpec describing it, and a set of tags. The generic
 * Builder picks a random id, creates a WorkSpec from that id and the worker class name, and tags
 * the request with the class name. Callers can then adjust constraints, initial delay and input.
 * On build the Builder asks the subclass for the request, validates expedited settings, and then
 * moves itself to a new id and a copied spec.
 */
package work.core;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import model.WorkSpec;

public abstract class WorkRequest {
    private UUID id;
    private WorkSpec workSpec;
    /**
     * Held by reference, so getTags returns this same set.
     */
    private Set<String> tags;

    protected WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public UUID getId() {
        return id;
    }

    public String getStringId() {
        return id.toString();
    }

    public Set<String> getTags() {
        return tags;
    }

    public WorkSpec getWorkSpec() {
        return workSpec;
    }

    /**
     * Self-typed builder: B is the concrete builder type, kept through chained calls by self(),
     * and W is the request type produced by buildInternal.
     */
    public static abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        boolean backoffCriteriaSet = false;
        UUID id;
        WorkSpec workSpec;
        Set<String> tags;
        Class<? extends ListenableWorker> workerClass;

        /**
         * The worker class name serves twice, as the WorkSpec's second argument and as the first
         * tag.
         */
        Builder(Class<? extends ListenableWorker> workerClass) {
            tags = new HashSet<>();
            id = UUID.randomUUID();
            this.workerClass = workerClass;
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            addTag(workerClass.getName());
        }

        /**
         * Subclass hook called first in build, while id and workSpec still belong to the request
         * being built.
         */
        abstract W buildInternal();

        abstract B self();

        /**
         * A duplicate tag is absorbed by the HashSet.
         */
        public final B addTag(String tag) {
            tags.add(tag);
            return self();
        }

        /**
         * Order matters: the request is created first, then validated, then the builder is
         * re-keyed. A validation failure throws after buildInternal ran but before the reset, so
         * the builder keeps its old id.
         */
        public final W build() {
            W result = buildInternal();

            WorkConstraints workConstraints = workSpec.constraints;
            // These conditions make expedited work invalid: content URI triggers (API 24 and up),
            // device idle, charging, or battery-not-low (API 23 and up). Network and storage flags
            // never count. For example, requiresCharging true on an expedited spec throws below.
            boolean hasUnsupportedConstraint =
                    (Build.VERSION.SDK_INT >= 24 && workConstraints.hasContentUriTriggers())
                            || workConstraints.requiresDeviceIdle()
                            || workConstraints.requiresCharging()
                            || (Build.VERSION.SDK_INT >= 23 && workConstraints.requiresBatteryNotLow());

            if (workSpec.expedited) {
                if (hasUnsupportedConstraint) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                // Any positive delay is rejected, and zero passes.
                if (workSpec.initialDelay > 0L) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }

            // Give the builder a fresh id and spec copy so a later build yields a distinct request.
            id = UUID.randomUUID();
            workSpec = new WorkSpec(workSpec);
            // The copied spec still carries the old id until this assignment gives it the new
            // UUID's string.
            workSpec.id = id.toString();
            return result;
        }

        public final B setConstraints(WorkConstraints constraints) {
            // Stores the reference as given, so later setter calls on that WorkConstraints show in
            // this spec and are seen by the check in build.
            workSpec.constraints = constraints;
            return self();
        }

        public B setInitialDelay(long duration, TimeUnit timeUnit) {
            // TimeUnit.toMillis saturates at Long.MAX_VALUE, so huge inputs still reach the check
            // below.
            workSpec.initialDelay = timeUnit.toMillis(duration);
            // Rejects delays that would overflow when added to the current wall-clock time; if now
            // were 1000 ms, any delay of Long.MAX_VALUE - 1000 or more throws. Negative delays
            // pass this check.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpec.initialDelay) {
                throw new IllegalArgumentException(
                        "The given initial delay is too large and will cause an overflow!");
            }
            return self();
        }

        public final B setInputData(androidx.work.Data inputData) {
            // Replaces the spec's input with this Data object.
            workSpec.input = inputData;
            return self();
        }
    }
}

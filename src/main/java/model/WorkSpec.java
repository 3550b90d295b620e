/*
 * A mutable field bag for one queued piece of work. The fields default to empty input, no delay,
 * not expedited and the default constraints. The copy constructor duplicates Data and
 * WorkConstraints, so editing a copy's input or constraints leaves the source untouched.
 */
package model;

import androidx.work.Data;

import work.core.WorkConstraints;

/**
 * What one work request asks for, as work.core.WorkRequest builds it: the worker class, its
 * input, delay, expedited flag and constraints.
 */
public final class WorkSpec {
    public String id;
    public String workerClassName;
    public Data input = Data.EMPTY;
    public long initialDelay;
    public boolean expedited;
    public WorkConstraints constraints = WorkConstraints.DEFAULT;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /** A copy whose input and constraints are copies too. */
    public WorkSpec(WorkSpec other) {
        id = other.id;
        workerClassName = other.workerClassName;
        input = new Data(other.input);
        initialDelay = other.initialDelay;
        expedited = other.expedited;
        constraints = new WorkConstraints(other.constraints);
    }
}

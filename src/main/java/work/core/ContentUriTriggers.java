/*
 * Wraps a hash set of WorkManager content-URI triggers and delegates size, equality and hashing to
 * that set, so equality follows the set's contents.
 */
package work.core;

import androidx.work.Constraints;

import java.util.HashSet;
import java.util.Set;

/**
 * The set of content-URI triggers held by WorkConstraints; equal when they hold the same triggers.
 */
public final class ContentUriTriggers {
    private final Set<Constraints.ContentUriTrigger> triggers = new HashSet<>();

    /**
     * Returns the backing set itself rather than a copy, so triggers added through it change this
     * object's size, equality and hash.
     */
    public Set<Constraints.ContentUriTrigger> getTriggers() {
        return triggers;
    }

    public int size() {
        return triggers.size();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ContentUriTriggers && triggers.equals(((ContentUriTriggers) obj).triggers);
    }

    @Override
    public int hashCode() {
        return triggers.hashCode();
    }
}

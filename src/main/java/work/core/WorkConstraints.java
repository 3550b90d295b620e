/*
 * Value object describing the conditions work needs before it runs: a network type, four
 * device-state flags, and content URI triggers with two delay settings. Builder collects values,
 * and build passes them to a package-private constructor that drops whatever the running Android
 * API level cannot honor, while the public setters change an instance directly with no such
 * filtering. equals and hashCode cover every field, so two instances built the same way are equal.
 * DEFAULT is what an untouched Builder produces.
 */
package work.core;

import android.os.Build;

import androidx.work.NetworkType;

public final class WorkConstraints {
    /**
     * On API 24 and up it takes the builder's new trigger set and -1 delays, and below 24 it keeps
     * the field defaults, which hold the same values.
     */
    public static final WorkConstraints DEFAULT = new Builder().build();
    /**
     * NOT_REQUIRED by default, so a plain instance imposes no network condition; hashCode calls
     * hashCode on this value, so it must be non-null there.
     */
    private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    private boolean requiresCharging;
    private boolean requiresBatteryNotLow;
    private boolean requiresDeviceIdle;
    private boolean requiresStorageNotLow;

    /**
     * -1 marks both trigger delays as unset, the same default the Builder uses.
     */
    private long triggerContentUpdateDelay = -1;
    private long triggerMaxContentDelay = -1;
    /**
     * A new ContentUriTriggers is created up front, so hasContentUriTriggers, equals and hashCode
     * can call it on a fresh instance without a null check.
     */
    private ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

    /**
     * Leaves every field at its declared default: no network needed, all four flags false, both
     * delays -1.
     */
    public WorkConstraints() {
    }

    /**
     * Copies the network type, the four flags and the trigger set. The trigger set is assigned by
     * reference, so both instances share one object and a change to it shows in both.
     */
    public WorkConstraints(WorkConstraints other) {
        requiresCharging = other.requiresCharging;
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiredNetworkType = other.requiredNetworkType;
        requiresDeviceIdle = other.requiresDeviceIdle;
        requiresStorageNotLow = other.requiresStorageNotLow;
        contentUriTriggers = other.contentUriTriggers;
    }

    /**
     * Called only from Builder.build. requiresBatteryNotLow is kept only on API 23 and up; for
     * example, a builder with that flag set, built on API 22, yields false here.
     */
    WorkConstraints(Builder builder) {
        requiresCharging = builder.requiresCharging;
        requiresBatteryNotLow = Build.VERSION.SDK_INT >= 23 && builder.requiresBatteryNotLow;
        requiredNetworkType = builder.requiredNetworkType;
        requiresDeviceIdle = builder.requiresDeviceIdle;
        requiresStorageNotLow = builder.requiresStorageNotLow;
        // Below 24 the builder's trigger set and delays are ignored, so the field defaults (a new
        // trigger set and -1 for each delay) remain.
        if (Build.VERSION.SDK_INT >= 24) {
            contentUriTriggers = builder.contentUriTriggers;
            triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
            triggerMaxContentDelay = builder.triggerMaxContentDelay;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuit, and then an exact runtime-class match is required.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        WorkConstraints other = (WorkConstraints) obj;

        // The seven scalar fields must all match, with the enum network type compared by identity,
        // before the trigger sets are compared by ContentUriTriggers.equals.
        if (requiresCharging != other.requiresCharging) return false;
        if (requiresBatteryNotLow != other.requiresBatteryNotLow) return false;
        if (requiresDeviceIdle != other.requiresDeviceIdle) return false;
        if (requiresStorageNotLow != other.requiresStorageNotLow) return false;
        if (triggerContentUpdateDelay != other.triggerContentUpdateDelay) return false;
        if (triggerMaxContentDelay != other.triggerMaxContentDelay) return false;
        if (requiredNetworkType != other.requiredNetworkType) return false;
        return contentUriTriggers.equals(other.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals checks through a multiply-by-31 chain, so equal
        // instances hash alike; each boolean adds 1 or 0.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        // Folds the 64-bit delay into 32 bits by XORing its high half onto its low half. For the
        // default -1, the XOR leaves only the high 32 bits set, so the int cast contributes 0.
        result = 31 * result + (int) (triggerContentUpdateDelay ^ (triggerContentUpdateDelay >>> 32));
        result = 31 * result + (int) (triggerMaxContentDelay ^ (triggerMaxContentDelay >>> 32));
        result = 31 * result + contentUriTriggers.hashCode();
        return result;
    }

    /**
     * Returns the live trigger set, not a copy, so changes to it alter this instance's equality
     * and hash.
     */
    public ContentUriTriggers getContentUriTriggers() {
        return contentUriTriggers;
    }

    public NetworkType getRequiredNetworkType() {
        return requiredNetworkType;
    }

    /**
     * -1 means unset; instances built by Builder below API 24 report -1 unless the setter is
     * called afterwards.
     */
    public long getTriggerContentUpdateDelay() {
        return triggerContentUpdateDelay;
    }

    public long getTriggerMaxContentDelay() {
        return triggerMaxContentDelay;
    }

    /**
     * True only when the trigger set reports a positive size.
     */
    public boolean hasContentUriTriggers() {
        return contentUriTriggers.size() > 0;
    }

    public boolean requiresDeviceIdle() {
        return requiresDeviceIdle;
    }

    public boolean requiresCharging() {
        return requiresCharging;
    }

    /**
     * On Builder-built instances below API 23 this is false unless the setter is called
     * afterwards.
     */
    public boolean requiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }

    public boolean requiresStorageNotLow() {
        return requiresStorageNotLow;
    }

    /**
     * Stores the given set by reference, with no API-level check, unlike the Builder path.
     */
    public void setContentUriTriggers(ContentUriTriggers contentUriTriggers) {
        this.contentUriTriggers = contentUriTriggers;
    }

    public void setRequiredNetworkType(NetworkType requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }

    public void setRequiresDeviceIdle(boolean requiresDeviceIdle) {
        this.requiresDeviceIdle = requiresDeviceIdle;
    }

    public void setRequiresCharging(boolean requiresCharging) {
        this.requiresCharging = requiresCharging;
    }

    public void setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
        this.requiresBatteryNotLow = requiresBatteryNotLow;
    }

    public void setRequiresStorageNotLow(boolean requiresStorageNotLow) {
        this.requiresStorageNotLow = requiresStorageNotLow;
    }

    public void setTriggerContentUpdateDelay(long triggerContentUpdateDelay) {
        this.triggerContentUpdateDelay = triggerContentUpdateDelay;
    }

    public void setTriggerMaxContentDelay(long triggerMaxContentDelay) {
        this.triggerMaxContentDelay = triggerMaxContentDelay;
    }

    /**
     * Mutable accumulator with the same defaults as the outer fields. Only the network type,
     * device idle and charging have public setters, and the other fields can be assigned only from
     * code in work.core. Each build call returns a new instance, but on API 24 and up all of them
     * share this builder's one trigger set object.
     */
    public static final class Builder {
        boolean requiresCharging = false;
        boolean requiresBatteryNotLow = false;
        NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        boolean requiresDeviceIdle = false;
        boolean requiresStorageNotLow = false;
        long triggerContentUpdateDelay = -1;
        long triggerMaxContentDelay = -1;
        /**
         * On API 24 and up, this exact object is handed to every instance built from this builder.
         */
        ContentUriTriggers contentUriTriggers = new ContentUriTriggers();

        public Builder setRequiredNetworkType(NetworkType requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
            return this;
        }

        public Builder setRequiresDeviceIdle(boolean requiresDeviceIdle) {
            this.requiresDeviceIdle = requiresDeviceIdle;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        /**
         * Builds from the builder's current state; see the package-private constructor for which
         * values are dropped by API level.
         */
        public WorkConstraints build() {
            return new WorkConstraints(this);
        }
    }
}

/*
 * Immutable value holding two ZXing DataCharacter bounds, a FinderPattern and a flag. equals and
 * hashCode compare the two bounds and the pattern, any of which may be null, but not the flag. A
 * range whose upper bound is null counts as unbounded, and toString prints the pattern as its
 * getValue() number.
 */
package app.keys;

import com.google.zxing.oned.rss.FinderPattern;
import com.google.zxing.oned.rss.DataCharacter;

final class KeyRange {
    private final DataCharacter lowerBound;
    private final DataCharacter upperBound;
    private final FinderPattern info;
    private final boolean inclusive;

    KeyRange(DataCharacter lowerBound, DataCharacter upperBound, FinderPattern info, boolean bl) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.info = info;
        this.inclusive = bl;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    private static boolean eq(Object object, Object object2) {
        boolean bl = object == null ? object2 == null : object.equals(object2);
        return bl;
    }

    /**
     * A null field hashes to 0.
     */
    private static int hash(Object object) {
        int n = object == null ? 0 : object.hashCode();
        return n;
    }

    @Override
    public boolean equals(Object object) {
        boolean bl = true;
        if (object instanceof KeyRange) {
            object = (KeyRange)object;
            // The flag is left out, so two ranges differing only in it are equal.
            if (KeyRange.eq(this.lowerBound, ((KeyRange)object).lowerBound) && KeyRange.eq(this.upperBound, ((KeyRange)object).upperBound) && KeyRange.eq(this.info, ((KeyRange)object).info)) {
                return bl;
            }
        }
        bl = false;
        return bl;
    }

    FinderPattern getInfo() {
        return this.info;
    }

    DataCharacter getLowerBound() {
        return this.lowerBound;
    }

    DataCharacter getUpperBound() {
        return this.upperBound;
    }

    @Override
    public int hashCode() {
        int n = KeyRange.hash(this.lowerBound);
        int n2 = KeyRange.hash(this.upperBound);
        int n3 = KeyRange.hash(this.info);
        // XOR of the three field hashes, so swapping equal-hash fields gives the same result.
        return n ^ n2 ^ n3;
    }

    public boolean isUnbounded() {
        boolean bl = this.upperBound == null;
        return bl;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[ ");
        stringBuilder.append(this.lowerBound);
        stringBuilder.append(" , ");
        stringBuilder.append(this.upperBound);
        stringBuilder.append(" : ");
        Object object = this.info;
        // The pattern prints as its getValue() number, or as the text "null" when absent.
        object = object == null ? "null" : Integer.valueOf(((FinderPattern)object).getValue());
        stringBuilder.append(object);
        stringBuilder.append(" ]");
        return stringBuilder.toString();
    }
}

/*
 * Records a list of KeyRange values together with a generation number and a closed flag. Two
 * snapshots are equal when their lists and closed flags match; the generation plays no part in
 * equals or hashCode.
 */
package app.keys;

import java.util.ArrayList;
import java.util.List;

final class RangeSnapshot {
    private final boolean closed;
    private final int generation;
    private final List<KeyRange> items;

    RangeSnapshot(List<KeyRange> list, int n, boolean bl) {
        // Copies the list so later changes to the caller's list do not alter this snapshot.
        this.items = new ArrayList<KeyRange>(list);
        this.generation = n;
        this.closed = bl;
    }

    @Override
    public boolean equals(Object object) {
        boolean bl = true;
        if (object instanceof RangeSnapshot) {
            object = (RangeSnapshot)object;
            if (this.items.equals(((RangeSnapshot)object).getItems()) && this.closed == ((RangeSnapshot)object).closed) {
                return bl;
            }
        }
        bl = false;
        return bl;
    }

    /**
     * Returns the stored copy itself, so changes made through it alter this snapshot.
     */
    List<KeyRange> getItems() {
        return this.items;
    }

    int getGeneration() {
        return this.generation;
    }

    /**
     * Uses List.equals: same size and equal elements in the same order.
     */
    boolean matchesItems(List<KeyRange> list) {
        return this.items.equals(list);
    }

    @Override
    public int hashCode() {
        int n = this.items.hashCode();
        // Boolean hashes are fixed per value, so closed snapshots differ in hash from open ones
        // with equal lists.
        int n2 = Boolean.valueOf(this.closed).hashCode();
        return n ^ n2;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{ ");
        stringBuilder.append(this.items);
        stringBuilder.append(" }");
        return stringBuilder.toString();
    }
}

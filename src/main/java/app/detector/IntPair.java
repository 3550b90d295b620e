/*
 * An immutable pair of ints that compares equal only when both fields match. The hash XORs the two
 * fields, so (a,b) and (b,a) collide, and (a,a) always hashes to 0.
 */
package app.detector;

public class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }

    @Override
    public final int hashCode() {
        return (first ^ second);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair otherPair = (IntPair) other;
        return this.first == otherPair.first && this.second == otherPair.second;
    }

    @Override
    public final String toString() {
        // Renders first followed by second in parentheses, for example 3(7).
        return first + "(" + second + ')';
    }

}

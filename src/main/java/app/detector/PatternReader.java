/*
 * Base class for one-dimensional readers that adds reusable scratch arrays for counts and
 * probabilities. It also provides static helpers to nudge counts, validate a four-width pattern
 * and pick a matching pattern. Every getter returns the same array on each call, so subclasses
 * share this scratch state across rows within one instance.
 */
package app.detector;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.NotFoundException;

public abstract class PatternReader extends OneDReader {
    private final int[] rowCounts = new int[4];
    private final int[] patternCounts = new int[8];
    private final float[] rowProbs = new float[4];
    private final float[] patternProbs = new float[4];
    /**
     * Each half array has 4 slots, half the length of patternCounts.
     */
    private final int[] halfCounts = new int[patternCounts.length / 2];
    private final int[] halfPatternCounts = new int[patternCounts.length / 2];

    protected PatternReader() {
    }

    /**
     * Decrements the count whose probability is lowest. Ties go to the earliest index because the
     * comparison is strict: for probs {0.2,0.1,0.1}, counts[1] is decremented. probs must be at
     * least as long as counts.
     */
    protected static void decrementMin(int[] counts, float[] probs) {
        int minIndex = 0;
        float minProb = probs[0];
        for (int i = 1; i < counts.length; i++) {
            if (probs[i] < minProb) {
                minIndex = i;
                minProb = probs[i];
            }
        }
        counts[minIndex]--;
    }

    /**
     * The mirror of decrementMin: the count with the highest probability gains one, and ties go to
     * the earliest index.
     */
    protected static void incrementMax(int[] counts, float[] probs) {
        int maxIndex = 0;
        float maxProb = probs[0];
        for (int i = 1; i < counts.length; i++) {
            if (probs[i] > maxProb) {
                maxIndex = i;
                maxProb = probs[i];
            }
        }
        counts[maxIndex]++;
    }

    /**
     * Plain int sum. An empty array returns 0.
     */
    protected static int sum(int[] counts) {
        int sum = 0;
        for (int count : counts) {
            sum += count;
        }
        return sum;
    }

    // The first two elements must make up a fixed share of the total,
    // and the widest element must stay below ten times the narrowest.
    protected static boolean isValidPattern(int[] pattern) {
        // Example {10,9,2,2}: 19/23 is about 0.826, which is within range, and max 10 is below min
        // 2 × 10 = 20, so the pattern is valid. An all-zero pattern gives NaN, which fails both
        // comparisons.
        int tot1 = pattern[0] + pattern[1];
        float norm1 = (float) tot1 / (tot1 + pattern[2] + pattern[3]);
        boolean valid1 = (norm1 >= 0.7916667f) && (norm1 <= 0.89285713f);
        int thMax = Integer.MIN_VALUE;
        int thMin = Integer.MAX_VALUE;
        // The min/max check covers every entry, but the ratio uses only the first four. At least
        // four entries are required.
        for (int val : pattern) {
            if (val > thMax) thMax = val;
            if (val < thMin) thMin = val;
        }
        boolean valid2 = thMax < thMin * 10;
        return valid1 && valid2;
    }

    // Returns the index of the first pattern that matches closely enough.
    protected static int findBestPattern(int[] counts, int[][] patterns) throws NotFoundException {
        // Returns the first candidate with variance below 0.2, not the best one, so the order of
        // patterns decides ties between close matches. The 0.45 argument caps how far any single
        // element may deviate.
        for (int i = 0; i < patterns.length; i++) {
            float error = OneDReader.patternMatchVariance(counts, patterns[i], 0.45f);
            if (error < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getPatternCounts() {
        return patternCounts;
    }

    protected final int[] getRowCounts() {
        return rowCounts;
    }

    protected final int[] getHalfPatternCounts() {
        return halfPatternCounts;
    }

    protected final float[] getPatternProbs() {
        return patternProbs;
    }

    protected final int[] getHalfCounts() {
        return halfCounts;
    }

    protected final float[] getRowProbs() {
        return rowProbs;
    }


}

/*
 * Holds a decoded key, its width counts, and two points at the start and stop centers on the
 * scanned row. Equality and hash depend only on the key, so results that share a key but differ in
 * counts or position count as one in a set.
 */
package app.detector;

import com.google.zxing.ResultPoint;

public final class DetectionResult {
    private final int key;
    private final int[] values;
    private final ResultPoint[] points;

    public DetectionResult(int key, int[] counts, int startCodeCenter, int stopCodeCenter, int rowNumber) {
        this.key = key;
        // The counts array is stored without copying, so later changes by the caller show through
        // getValues.
        this.values = counts;
        this.points = new ResultPoint[]{new ResultPoint(startCodeCenter, rowNumber), new ResultPoint(stopCodeCenter, rowNumber),};
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int[] getValues() {
        return values;
    }

    public int getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DetectionResult)) {
            return false;
        }
        DetectionResult other = (DetectionResult) o;
        return key == other.key;
    }
}

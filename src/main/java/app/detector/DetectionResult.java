package app.detector;

import o8.o_2;

public final class DetectionResult {
    private final int key;
    private final int[] values;
    private final o_2[] points;

    public DetectionResult(int key, int[] counts, int startCodeCenter, int stopCodeCenter, int rowNumber) {
        this.key = key;
        this.values = counts;
        this.points = new o_2[]{new o_2(startCodeCenter, rowNumber), new o_2(stopCodeCenter, rowNumber),};
    }

    public o_2[] getPoints() {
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

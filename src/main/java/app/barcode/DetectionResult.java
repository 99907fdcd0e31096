/*
 * Holds a decoded value together with its element counts and two result points, left and right, on
 * the same row y. Equality and hashing look only at value, so two results with different counts or
 * positions still compare equal.
 */
package app.barcode;

import com.google.zxing.ResultPoint;

public final class DetectionResult {

    public final int value;
    public final int[] counts;
    public final ResultPoint[] points;

    public DetectionResult(int value, int[] counts, int left, int right, int y) {
        this.value = value;
        this.counts = counts;
        this.points = new ResultPoint[]{new ResultPoint(left, y), new ResultPoint(right, y)};
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DetectionResult)) {
            return false;
        }
        DetectionResult other = (DetectionResult) obj;
        return (value == other.value);
    }

    @Override
    public int hashCode() {
        return value;
    }
}

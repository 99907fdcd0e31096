/*
 * Shared state and helpers for row readers built on ZXing's OneDReader. Subclasses fill fixed-size
 * count and weight arrays in place, and the getters return those same arrays. Rounding helpers
 * nudge one count up or down by weight, a shape check tests four counts, and a first-match lookup
 * searches pattern tables.
 */
package app.barcode;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

/**
 * Base class for row-based readers
 */
public abstract class RowPatternReader extends OneDReader {

    public final int[] barCounts = new int[4];
    public final int[] patternCounts = new int[8];
    public final float[] barWeights = new float[4];
    public final float[] barErrors = new float[4];
    /**
     * Each half holds patternCounts.length / 2, that is 4 entries.
     */
    public final int[] leftCounts = new int[patternCounts.length / 2];
    public final int[] rightCounts = new int[patternCounts.length / 2];

    /**
     * Decrements the count whose weight is lowest. On ties the first such index wins, and only the
     * first counts.length weights are read.
     */
    public static void decrementMin(int[] counts, float[] weights) {
        int k = 0;
        float min = weights[k];
        for (int i = 1; i < counts.length; i++) {
            if (weights[i] < min) {
                min = weights[i];
                k = i;
            }
        }
        --counts[k];
    }

    /**
     * Mirror of decrementMin: increments the count with the highest weight, taking the first index
     * on ties.
     */
    public static void incrementMax(int[] counts, float[] weights) {
        int k = 0;
        float max = weights[k];
        for (int i = 1; i < counts.length; i++) {
            if (weights[i] > max) {
                max = weights[i];
                k = i;
            }
        }
        ++counts[k];
    }

    public static boolean isValidPattern(int[] counts) {
        int sumFirst2Counts = counts[0] + counts[1];
        // Example: counts {5, 4, 1, 1} give 9 / 11 ≈ 0.818, inside the bounds, and the largest
        // count 5 is under 10 × 1, so the pattern passes. A zero count makes the product zero and
        // fails it.
        float ratio = sumFirst2Counts / (float) (sumFirst2Counts + counts[2] + counts[3]);
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int minCount = Integer.MAX_VALUE;
            int maxCount = Integer.MIN_VALUE;
            for (int count : counts) {
                if (count > maxCount) {
                    maxCount = count;
                }
                if (count < minCount) {
                    minCount = count;
                }
            }
            return maxCount < 10 * minCount;
        }
        return false;
    }

    /**
     * Returns the index of the first pattern whose variance against the counters is small enough.
     */
    public static int findBestPattern(int[] counters,
                                      int[][] patterns) throws NotFoundException {
        // Returns the first index under the threshold, not the one with the lowest variance, so
        // table order decides between close patterns. With no match it throws NotFoundException.
        for (int i = 0; i < patterns.length; i++) {
            if (OneDReader.patternMatchVariance(counters, patterns[i], 0.45f) < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public final int[] getPatternCounts() {
        return patternCounts;
    }

    public final int[] getBarCounts() {
        return barCounts;
    }

    public final int[] getRightCounts() {
        return rightCounts;
    }

    public final float[] getBarErrors() {
        return barErrors;
    }

    public final int[] getLeftCounts() {
        return leftCounts;
    }

    public final float[] getBarWeights() {
        return barWeights;
    }

}

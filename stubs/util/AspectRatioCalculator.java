// Stand-in for the document/face SDK's aspect-ratio helper, which can't be had here: long side over
// short side.
package util;

public final class AspectRatioCalculator {
    private AspectRatioCalculator() {
    }

    public static float calculate(int width, int height) {
        return (float) Math.max(width, height) / (float) Math.min(width, height);
    }
}

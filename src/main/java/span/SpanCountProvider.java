package span;

/**
 * Gives the grid's span count (the width a header or footer row takes in SpanSizeLookupWrapper).
 */
public interface SpanCountProvider {
    int getSpanCount();
}

package special;

/**
 * Tells SpanSizeLookupWrapper which adapter positions are header or footer rows.
 */
public interface SpecialItemChecker {
    boolean isHeader(int position);

    boolean isFooter(int position);
}

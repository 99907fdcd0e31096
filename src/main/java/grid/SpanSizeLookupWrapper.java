/*
 * Adapts a grid's span-size lookup so that header and footer positions use the provider's span
 * count. Every other position keeps whatever the wrapped lookup returns.
 */
package grid;

import androidx.recyclerview.widget.GridLayoutManager;

import span.SpanCountProvider;

import special.SpecialItemChecker;

public final class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager.SpanSizeLookup delegate;
    public final SpanCountProvider spanCountProvider;
    public final SpecialItemChecker specialViewChecker;

    public SpanSizeLookupWrapper(GridLayoutManager.SpanSizeLookup delegate, SpanCountProvider spanCountProvider, SpecialItemChecker specialViewChecker) {
        this.delegate = delegate;
        this.spanCountProvider = spanCountProvider;
        this.specialViewChecker = specialViewChecker;
    }

    public GridLayoutManager.SpanSizeLookup getDelegate() {
        return this.delegate;
    }

    // Special items take the provider's span count; all others defer to the wrapped lookup.
    @Override
    public int getSpanSize(int i) {
        // The header test runs first, and the footer test runs only for non-headers. With a
        // provider count of 3, a header at position 0 gets 3, while position 1 gets the delegate's
        // answer.
        return (this.specialViewChecker.isHeader(i) || this.specialViewChecker.isFooter(i)) ? this.spanCountProvider.getSpanCount() : this.delegate.getSpanSize(i);
    }
}

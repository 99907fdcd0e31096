package api

/** How many results a search found, per source: the merchants (tab 0) or on-rateb (tab 1). */
sealed class SearchResultCount(val count: Int) {
    class Merchant(count: Int) : SearchResultCount(count)
    class OnRateb(count: Int) : SearchResultCount(count)
}

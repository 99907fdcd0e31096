/*
 * Lets an ApiEvent be handed out once. Each consume method checks for one event kind, and the
 * first call whose kind matches sets the shared consumed flag; after that, all four methods return
 * null or false. A call for the wrong kind leaves the flag untouched, so a later call for the
 * right kind still succeeds.
 */
package app.api;

/**
 * Wraps an [ApiEvent] so that at most one consume call succeeds.
 */
open class ConsumableEvent<T>(apiEvent: ApiEvent<out T>) {
    /**
     * The unchecked cast lets consumeSuccess and consumeValue return results typed with T.
     */
    @Suppress("UNCHECKED_CAST")
    private val apiEvent: ApiEvent<T> = apiEvent as ApiEvent<T>
    private var consumed = false

    fun consumeFailure(): ApiEvent.ApiFailure? {
        return if (!consumed) {
            if (apiEvent is ApiEvent.ApiFailure) {
                consumed = true
                apiEvent
            } else {
                null
            }
        } else {
            null
        }
    }

    fun consumeSuccess(): ApiEvent.ApiSuccess<T>? {
        return if (!consumed) {
            if (apiEvent is ApiEvent.ApiSuccess<T>) {
                consumed = true
                apiEvent
            } else {
                null
            }
        } else {
            null
        }
    }

    fun consumeLoading(): Boolean {
        return if (consumed) {
            false
        } else if (apiEvent is ApiEvent.ApiLoading) {
            consumed = true
            true
        } else {
            false
        }
    }

    /**
     * Shares the flag with consumeSuccess, so taking the value and taking the success object
     * exclude each other.
     */
    fun consumeValue(): T? {
        return if (consumed) {
            null
        } else {
            if (apiEvent is ApiEvent.ApiSuccess<T>) {
                consumed = true
                apiEvent.value
            } else {
                null
            }
        }
    }
}

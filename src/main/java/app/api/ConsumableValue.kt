package app.api;

/**
 * Hands its value to a callback once, and only once.
 *
 * @property value current value for this instance.
 */
class ConsumableValue<T>(private var value: T?) {

    /**
     * @param callback called if the [value] has not been consumed yet.
     */
    fun consume(callback: (T) -> Unit) {
        value?.run { callback(this) }
        // Cleared even when already null, so the callback runs at most once.
        value = null
    }
}

package app.extensions;

@SuppressWarnings("EmptyMethod")
public final class LogExtKt {

    /**
     * Does nothing; debug logging is disabled.
     */
    public static void logDebug(Object msg) {
    }

}

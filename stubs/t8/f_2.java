// Stand-in for the registry behind App.initErrorHandler (t8.f_2, a scrambled name whose library is
// not known here): keeps the one installed handler.
package t8;

public final class f_2 {
    public static a_2 handler;

    private f_2() {}

    public static void a(a_2 errorHandler) {
        handler = errorHandler;
    }
}

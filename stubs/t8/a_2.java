// Stand-in for the error-handler type that App.initErrorHandler installs (t8.a_2, a scrambled name
// whose library is not known here): a handler asked whether it takes an error code with its
// operation code.
package t8;

public abstract class a_2 {
    public abstract boolean b(int code, String opCode);
}

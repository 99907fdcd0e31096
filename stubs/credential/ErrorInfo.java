// Stand-in for the document/face SDK's error class (code + description), which can't be had here.
package credential;

public class ErrorInfo {
    public final int errorCode;
    public final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public ErrorInfo(int errorCode) {
        this(errorCode, null);
    }

    @Override
    public String toString() {
        return "ErrorInfo(" + errorCode + ", " + errorDescription + ")";
    }
}

// Stand-in for the document/face SDK's exception type, which can't be had here.
package com.norrilin.acuantcommon.exception;

public class NorrilinException extends Exception {
    public NorrilinException(String message) {
        super(message);
    }
}

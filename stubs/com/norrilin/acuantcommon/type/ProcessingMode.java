// Stand-in for the document/face SDK's processing-mode enum, which can't be had here.
package com.norrilin.acuantcommon.type;

public enum ProcessingMode {
    Authentication, DataCapture
}

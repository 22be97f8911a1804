// Stand-in for Google UMP (com.google.android.ump), which no registry here serves: only the members this app calls. Consent is not required here, so ads may be requested and no form is ever shown.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }

    public static final class ErrorCode {
        public static final int INVALID_OPERATION = 3;
        private ErrorCode() {}
    }
}

/*
 * ApiException for install failures. Its Status carries the code plus a message built from
 * InstallErrorCodes, and a zero code is rejected.
 */
package install.error;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import install.model.InstallErrorCodes;

public final class InstallException extends ApiException {

    public InstallException(int i) {
        // The message must be built inside the super call, so the zero check can only run after
        // it; code 0 then throws IllegalArgumentException.
        super(new Status(i, buildMessage(i)));
        if (i == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    // Adds the error's description and a link to its documentation when both are known
    private static String buildMessage(int i) {
        Locale locale = Locale.getDefault();
        HashMap messages = InstallErrorCodes.messages;
        Integer code = i;
        HashMap constantNames;
        String details;
        // Details appear only when both maps hold the code; otherwise, for example, code -99 gives
        // "Install Error(-99): ".
        if (messages.containsKey(code) && (constantNames = InstallErrorCodes.constantNames).containsKey(code)) {
            details = (String) messages.get(code)
                    + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                    + (String) constantNames.get(code) + ")";
        } else {
            details = "";
        }
        // Formatted with the default locale.
        return String.format(locale, "Install Error(%d): %s", Integer.valueOf(i), details);
    }
}

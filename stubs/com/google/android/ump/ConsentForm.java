// Stand-in for Google UMP (com.google.android.ump), which no registry here serves: only the members this app calls. Consent is not required here, so ads may be requested and no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    void show(android.app.Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError error); }
}

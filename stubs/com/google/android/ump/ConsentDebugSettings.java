// Stand-in for Google UMP (com.google.android.ump), which no registry here serves: only the members this app calls. Consent is not required here, so ads may be requested and no form is ever shown.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) { this.debugGeography = debugGeography; }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {}
        public Builder setDebugGeography(int geography) { debugGeography = geography; return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(debugGeography); }
    }
}

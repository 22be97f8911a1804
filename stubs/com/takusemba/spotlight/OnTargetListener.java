// Stand-in for com.takusemba:spotlight (not served by Maven Central): told when a target starts
// and ends.
package com.takusemba.spotlight;

public interface OnTargetListener {
    void onStarted();

    void onEnded();
}

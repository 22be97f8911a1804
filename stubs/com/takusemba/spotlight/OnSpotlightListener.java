// Stand-in for com.takusemba:spotlight (not served by Maven Central): told when the whole
// spotlight starts and ends.
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}

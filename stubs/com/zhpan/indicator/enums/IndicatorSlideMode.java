// Stand-in for the zhpan viewpager-indicator library, which no registry here serves: only the members this app calls.
package com.zhpan.indicator.enums;

public final class IndicatorSlideMode {
    public static final int SCALE = 4;

    private IndicatorSlideMode() {}
}

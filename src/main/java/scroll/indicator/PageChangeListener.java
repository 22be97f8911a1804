/*
 * Keeps a ScrollingPagerIndicator in step with a ViewPager2. During scrolling, the clamped offset
 * and position go to indicator.d. A selection made while idle resets the dot count and current
 * position from the binding.
 */
package scroll.indicator;

import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IndicatorBinding binding;
    public final ScrollingPagerIndicator indicator;
    public boolean idle = true;

    public PageChangeListener(IndicatorBinding binding, ScrollingPagerIndicator indicator) {
        this.binding = binding;
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // It starts true, so a selection made before any scroll is treated as idle.
        idle = state == ViewPager2.SCROLL_STATE_IDLE;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is clamped to the range 0 to 1, so -0.2 becomes 0 and 1.3 becomes 1.
        indicator.d(positionOffset < 0f ? 0f : (positionOffset > 1f ? 1f : positionOffset), position);
    }

    @Override
    public final void onPageSelected(int position) {
        // During a drag or settle, selection does not reset the dots, and the scroll updates drive
        // the indicator instead.
        if (idle) {
            indicator.setDotCount(binding.adapter.getItemCount());
            indicator.setCurrentPosition(binding.viewPager.getCurrentItem());
        }
    }
}

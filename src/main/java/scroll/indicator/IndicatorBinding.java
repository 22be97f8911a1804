/*
 * Holds the pager, its adapter and the attached listeners for one indicator, and
 * PageChangeListener reads the adapter and pager from it.
 */
package scroll.indicator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class IndicatorBinding extends ru.tinkoff.scrollingpagerindicator.a_2<ViewPager2> {
    public IndicatorDataObserver dataObserver;
    public RecyclerView.Adapter adapter;
    public PageChangeListener pageListener;
    public ViewPager2 viewPager;
}

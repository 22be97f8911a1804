/*
 * Adapter observer that calls e() on the wrapped indicator whenever the whole data set changes.
 * Range-level notifications fall through to the base class's empty handlers.
 */
package scroll.indicator;

import androidx.recyclerview.widget.RecyclerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class IndicatorDataObserver extends RecyclerView.AdapterDataObserver {
    public final ScrollingPagerIndicator indicator;

    public IndicatorDataObserver(ScrollingPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onChanged() {
        indicator.e();
    }
}

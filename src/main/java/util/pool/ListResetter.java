/*
 * Pool resetter that empties a List on release; any other object fails the cast.
 */
package util.pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {
    public ListResetter() {
    }

    @Override
    public final void reset(@NonNull Object list) {
        ((List) list).clear();
    }
}

/*
 * Pool factory: each create() call returns a new, empty ArrayList.
 */
package util.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListFactory implements FactoryPools.Factory {
    public ListFactory() {
    }

    @Override
    @NonNull
    public final Object create() {
        return new ArrayList<>();
    }
}

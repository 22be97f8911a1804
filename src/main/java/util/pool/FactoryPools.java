/*
 * Object pooling built on SynchronizedObjectPool. RecyclingPool.acquire takes a pooled object, or
 * asks the Factory for a new one when none is available, and clears the Poolable released flag.
 * release sets that flag, runs the Resetter and hands the object back to the delegate. createPool
 * wires a pool with the no-op resetter.
 */
package util.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import pools.ObjectPool;
import pools.SynchronizedObjectPool;

public final class FactoryPools {
    /**
     * Leaves released objects untouched.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object obj) {
        }
    };

    @NonNull
    public static RecyclingPool createPool(int i, @NonNull Factory factory) {
        SynchronizedObjectPool pool;
        pool = new SynchronizedObjectPool<>(i);
        // Objects from this pool keep their contents on release; cleanup needs a RecyclingPool
        // built with another resetter, such as ListResetter.
        return new RecyclingPool(pool, factory, NO_OP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    public interface Poolable {
        @NonNull
        PoolState.Tracker getState();
    }

    public static final class RecyclingPool<T> implements ObjectPool<T> {
        public final ObjectPool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public RecyclingPool(@NonNull SynchronizedObjectPool<T> delegate, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T item = this.delegate.acquire();
            // A null from the delegate means nothing is pooled, so the factory supplies a fresh
            // object.
            if (item == null) {
                item = this.factory.create();
                // Priority 2 is Log.VERBOSE; the message is built only when that level is enabled
                // for the tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Created new ");
                    sb.append(item.getClass());
                    Log.v("FactoryPools", sb.toString());
                }
            }
            if (item instanceof Poolable) {
                ((Poolable) item).getState().released = false;
            }
            return item;
        }

        @Override
        public boolean release(@NonNull T t) {
            PoolState.Tracker state;
            if (t instanceof Poolable) {
                state = ((Poolable) t).getState();
                // The flag is set before the reset and return, so the tracker already reads
                // released while the object is being cleared.
                state.released = true;
            }
            this.resetter.reset(t);
            return this.delegate.release(t);
        }
    }
}

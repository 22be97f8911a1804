package alarm.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Supplier that returns the unit value
public final class UnitSupplier implements Function0<Object> {
    /**
     * Always returns the shared unit value and keeps no state.
     */
    @Override
    public Object invoke() { return Unit.INSTANCE; }
}

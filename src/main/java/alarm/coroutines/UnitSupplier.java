package alarm.coroutines;

import core.UnitValue;
import functions.Producer;

// Supplier that returns the unit value
public final class UnitSupplier implements Producer {
    /**
     * Always returns the shared unit value and keeps no state.
     */
    @Override
    public Object invoke() { return UnitValue.VALUE; }
}

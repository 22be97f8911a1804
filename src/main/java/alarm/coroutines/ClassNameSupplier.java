package alarm.coroutines;

import app.billing.BillingClientWrapper;
import core.UnitValue;
import functions.Producer;

// Returns the unit value for type 0, otherwise the billing wrapper's class name
public final class ClassNameSupplier implements Producer {
    public final int type;
    public ClassNameSupplier(int type) { this.type = type; }
    @Override
    public Object invoke() {
        // Any other type, including negative values, returns the string "BillingClientWrapper".
        if (type == 0) return UnitValue.VALUE;
        return BillingClientWrapper.class.getSimpleName();
    }
}

package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Does nothing; used where a Function0 is required but no action is wanted.
 */
public final class NoOpAction implements Function0 {
    /**
     * Invokes the action.
     *
     * @return Result of the invocation.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

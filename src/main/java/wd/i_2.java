package wd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda, which Kotlin code outside the standard library cannot name: the
 * coroutines written out as classes extend it through this class. Kotlin sees its invokeSuspend
 * as invokeSuspend(result: Result<Any?>), whose result.getOrThrow() rethrows a failure.
 */
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}

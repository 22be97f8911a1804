/*
 * Groups standalone coroutine, flow and string helpers on a companion object so Java can call them
 * as statics. Three flow terminals (awaitFirstMatching, awaitFirst, awaitAny) share one pattern: a
 * result slot starts at the a_2.E sentinel, the collector fills it, and an empty slot afterwards
 * becomes NoSuchElementException. asDispatcher and asExecutor are inverses that unwrap each
 * other's wrappers instead of nesting them. collectCatching tells an upstream failure apart from
 * one thrown by the collector. The rest are independent helpers for hashing, radix checks, string
 * interleaving, case-folded comparison and calling a JavaScript bridge in a WebView.
 */
package app.coroutines

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import h9.o0_2
import j4.i_2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import me.a0_2
import me.b1_2
import me.c1_2
import kotlinx.coroutines.CoroutineScope
import me.j_2
import me.k1_2
import me.r0_2
import me.t_2
import na.n_2
import pe.c0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pe.h0_2
import pe.l0_2
import pe.t0_2
import pe.v_2
import pe.x_2
import pe.y_2
import qe.m_2
import re.s_2
import tasks.StringTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Decompiled coroutine and collection internals that stood in AppUtils; nothing of this version
 * calls them except collectWithContext. Left out of the build.
 */
class AppUtilsInternals : i_2, n_2 {
    override fun a() {

    }

    /**
     * Each call returns a new empty TreeMap, so keys come back in natural order and must be
     * mutually comparable.
     */
    override fun b(): Any {
        return TreeMap<Any?, Any?>()
    }

    companion object {

        /**
         * Each marker is created once, when the class is loaded, so the same object is reachable
         * from every caller.
         */
        @JvmField
        val REMOVED_TASK = o0_2("REMOVED_TASK")
        @JvmField
        val CLOSED_EMPTY = o0_2("CLOSED_EMPTY")

        // Starts the task in a new scope and waits for its String result
        @JvmStatic
        suspend fun awaitAsyncString(action: String): String {
            // The task runs in a new IO scope with its own job, so cancelling the caller stops the
            // wait but not the task. A null result fails the !! with NullPointerException, and a
            // non-String result fails the cast.
            return (CoroutineScope(Dispatchers.IO).async(block = StringTask(action, null) as suspend CoroutineScope.() -> Any?).await() as String?)!!
        }

        // Collects the flow, running the action on each value
        @JvmStatic
        suspend fun collectWithContext(se: Flow<Any?>, action: suspend (value: Any?) -> Unit) {
            val context = EmptyCoroutineContext
            val overflow = oe.a_2.SUSPEND
            // The action is wrapped in v_2 and collected with the empty context, so no dispatcher
            // or job is added to the caller's. SUSPEND makes a producer wait on a full buffer
            // instead of dropping values.
            qe.i_2(v_2(action, null), se, context, -2, overflow).h(context, 0, overflow).collect(m_2.a)
        }

        // Rethrows the upstream error unless it came from downstream or from the cancellation of this coroutine
        @JvmStatic
        suspend fun collectCatching(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
            // Holds an exception thrown by the collector itself, which pe.p records so that a
            // failure of the flow above it can be told apart.
            val downstreamError = Ref.ObjectRef<Throwable?>()
            try {
                flow.collect(pe.p(collector, downstreamError))
                return null
            } catch (e: Throwable) {
                val fromDownstream = downstreamError.element
                // For example, when the flow fails with an IOException and the collector threw
                // nothing, fromDownstream is null and the IOException is returned, not thrown.
                if (fromDownstream == null || fromDownstream != e) {
                    // An exception that is this job's own cancellation cause is rethrown unchanged
                    // rather than returned as a flow error.
                    val job = coroutineContext[k1_2.b_2.a]
                    var isCancellationCause = false
                    if (job != null && job.isCancelled) {
                        val cause = job.f()
                        isCancellationCause = cause != null && cause == e
                    }
                    if (!isCancellationCause) {
                        if (fromDownstream == null) {
                            return e
                        }
                        // When both sides failed, the exception that is not a cancellation is
                        // thrown, and the other is passed with it to n_2.c.
                        if (e is CancellationException) {
                            androidx.appcompat.widget.n_2.c(fromDownstream, e)
                            throw fromDownstream
                        }
                        androidx.appcompat.widget.n_2.c(e, fromDownstream)
                        throw e
                    }
                }
                // Reached when the exception came from the collector itself or is the cancellation
                // cause; either way the caller sees it.
                throw e
            }
        }

        @JvmStatic
        fun asDispatcher(executor: Executor): a0_2 {
            // An r0_2 that already wraps a dispatcher gives that dispatcher back, so converting
            // back and forth does not stack wrappers.
            val r0Executor = executor as? r0_2;
            r0Executor?.let {
                val executorDispatcher =  r0Executor.a
                 executorDispatcher?.let { return executorDispatcher }
            }
            return c1_2(executor);
        }

        @JvmStatic
        fun asExecutor(a0: a0_2): Executor {
            // Mirror of asDispatcher: a b1_2 that exposes an executor returns it, otherwise the
            // dispatcher is wrapped in r0_2.
            val dispatcher = a0 as? b1_2
            if (dispatcher != null) {
                val executor = dispatcher.k0()
                if (executor != null) return executor
            }
            return r0_2(a0)

        }


        @JvmStatic
        fun toSharedFlow(l0: l0_2<Any?>): h0_2<Any?> {

            return h0_2<Any?>(l0,null);
        }

        @JvmStatic
        fun launchCollect(se: Flow<Any?>, scope: CoroutineScope) {
            // Returns as soon as the collection is launched; the Job is dropped, so only
            // cancelling the scope stops it.
            scope.launch(block = pe.i_2(se, null) as suspend CoroutineScope.() -> Unit)

        }

        // Claims a reusable continuation from the dispatched continuation, or creates a new one
        @JvmStatic
        fun tryAcquire(publicly: Continuation<Any?>): j_2<Any?> {
            // A continuation that is not an re.g_2 cannot hold a reusable instance, so a fresh j_2
            // is made at once.
            if (publicly !is re.g_2<*>) {
                return j_2(1, publicly)
            }
            var reusable: j_2<Any?>? = null
            while (true) {
                val updater = re.g_2.h
                val state = updater.get(publicly)
                val claimed = a3.t_2.g
                // An empty slot is marked as claimed and no instance is reused, so control falls
                // through to creating a new j_2 in mode 2.
                if (state == null) {
                    updater.set(publicly, claimed)
                    reusable = null
                    break
                }
                if (state is j_2<*>) {
                    var swapped: Boolean
                    while (true) {
                        // The compare-and-set is retried only while the slot still holds the same
                        // instance; if another thread changed it, the outer loop reads the new
                        // state.
                        if (updater.compareAndSet(publicly, state, claimed)) {
                            swapped = true
                            break
                        }
                        if (updater.get(publicly) !== state) {
                            swapped = false
                            break
                        }
                    }
                    if (swapped) {
                        @Suppress("UNCHECKED_CAST")
                        reusable = state as j_2<Any?>
                        break
                    }
                    continue
                }
                // A slot already claimed or holding a Throwable makes the outer loop read it
                // again; any other value is an error.
                if (state !== claimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (reusable != null) {
                val stateUpdater = j_2.g
                val current = stateUpdater.get(reusable)
                var reset = true
                // An instance whose state is an me.s_2 with a non-null d is not reused: o() is
                // called on it and a new j_2 is returned instead.
                if (current is me.s_2 && current.d != null) {
                    reusable.o()
                    reset = false
                } else {
                    // reset the continuation's state before reusing it
                    j_2.f_4.set(reusable, 536870911)
                    stateUpdater.set(reusable, me.b_2.a)
                }
                if (reset) {
                    return reusable
                }
            }
            return j_2(2, publicly)
        }

        @JvmStatic
        fun smear(hashcode: Int): Int  {
            // Multiplies, rotates left by 15 and multiplies again, keeping the low 32 bits, so
            // bits from the whole hash reach the low bits. A hash of 0 stays 0, since multiplying
            // and rotating zero keeps it zero.
            val a = hashcode.toLong() * 0xcc9e2d51L
            val b = a.toInt()
            val c = b.rotateLeft(15)
            val d = c * 0x1b873593L
            return d.toInt()
        }

        // Invokes the block directly and completes the coroutine with its result unless it suspended
        @JvmStatic
        fun callUndeclared(s: s_2<*>, c: s_2<*>, p: (Any?, Any?) -> Any?): Any? {
            val result: Any? = try {
                // An exception from the block becomes a failed t_2 result, so it goes through the
                // same completion path as a return value.
                p.invoke(c, s)
            } catch (cause: Throwable) {
                t_2(false, cause)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = s.X(result)
            // X returning c_2.b means completion is still pending, so the caller sees a
            // suspension; a failed t_2 is rethrown as its cause a.
            if (state === c_2.b) {
                return COROUTINE_SUSPENDED
            }
            if (state is t_2) {
                throw state.a
            }
            return c_2.m(state)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Allowed radixes are 2 to 36, ten digits plus 26 letters; 1 or 37 throws.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun interleave(s: String, s1: String): String {
            val sl = s.length;
            val sl1=   s1.length ;
            val lengthDifference = sl - sl1
            // s must be as long as s1 or one character longer: "ace" with "bd" gives "abcde",
            // while "ab" with "abc" throws.
            if (lengthDifference < 0 || lengthDifference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val builder = StringBuilder(sl + sl1)

            for (index in 0 until sl) {
                builder.append(s[index])

                if (sl1 > index) {
                    builder.append(s1[index])
                }
            }

            return builder.toString()
        }

        @JvmStatic
        fun charEqualsIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            if (a == b) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val uA = Character.toUpperCase(a)
            val uB = Character.toUpperCase(b)
            // Lower-casing the upper-cased forms too catches letters whose upper-case forms differ
            // but share a lower-case form; 'a' and 'A' already match on upper case.
            return uA == uB || Character.toLowerCase(uA) == Character.toLowerCase(uB)
        }

        @JvmStatic
        suspend fun awaitFirstMatching(flow: t0_2<Any?>, predicate: suspend (Any?) -> Boolean): Any? {
            val result: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
            // The sentinel, not null, marks no value, so a flow that emits null still counts as
            // having emitted.
            result.element = a_2.E
            val collector = y_2(predicate, result)
            try {
                // The collector stops the flow after the first match by throwing qe.a_2 that
                // carries itself; an abort carrying any other collector is rethrown.
                flow.collect(collector)
            } catch (e: qe.a_2) {
                // only the abort raised by this collector ends the collection normally
                if (e.a !== collector) {
                    throw e
                }
            }
            return if (result.element === a_2.E) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            } else (result.element as? Any?).let {
                result.element
            }
        }

        @JvmStatic
        suspend fun awaitFirst(flow: Flow<Any?>): Any? {
            val result: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
            result.element = a_2.E
            // Unlike the other two terminals there is no catch here, so every exception raised
            // during collection reaches the caller.
            flow.collect(c0_2(result))
            return if (result.element === a_2.E) {
                throw NoSuchElementException("Flow is empty")
            } else (result.element as? Any?).let {
                result.element
            }
        }

        @JvmStatic
        suspend fun awaitAny(flow: Flow<Any?>): Any? {
            val result: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
            result.element = a_2.E
            // Same as awaitFirstMatching without a predicate: the first value emitted ends the
            // collection.
            val collector = x_2(result)
            try {
                flow.collect(collector)
            } catch (e: qe.a_2) {
                // only the abort raised by this collector ends the collection normally
                if (e.a !== collector) {
                    throw e
                }
            }
            return if (result.element === a_2.E) {
                throw NoSuchElementException("Expected at least one element")
            } else (result.element as? Any?).let {
                result.element
            }
        }

        @JvmStatic
        fun callJsBridge(webView: WebView?, methodName: String, vararg args: Any?) {

            webView?.let { view ->

                val joinedArgs = buildString(128) {

                    // The call runs only when window.omidBridge is defined. For example,
                    // methodName "init" with "x", null and 3 yields omidBridge.init("x","",3), and
                    // a string starting with "{" is inserted without quotes.
                    append("javascript: if(window.omidBridge!==undefined){")
                    append("omidBridge.")
                    append(methodName)

                    append("(")

                    if(args.isNotEmpty()) {
                        for (arg in args) {
                            if(arg==null) {
                                append('"')

                                append('"')
                            }else {
                                if(arg is String) {
                                    val strVal = arg.toString()

                                    if(strVal.startsWith("{"))  append(strVal)
                                    else{

                                        append('"')
                                        append(strVal)
                                        append('"')
                                    }
                                }else append(arg)
                            }
                            append(",")

                        }
                        // drop the trailing comma
                        setLength(length - 1)
                    }

                    append(")}")

                }


                val handler = view.handler

                // The URL is loaded on the view's own looper; off that thread it is posted there.
                // A view without a handler loads on the calling thread.
                if(handler!=null&&Looper.myLooper()!=handler.looper) {
                    handler.post {

                        view.loadUrl(joinedArgs)

                    }

                }else {
                    view.loadUrl(joinedArgs)
                }
            }?:run {
                val text = "The WebView is null for $methodName"
                // With a null view nothing is loaded; the message is logged only while ua.a_2.a is
                // true.
                if(ua.a_2.a && !TextUtils.isEmpty(text)) {
                    Log.i("OMIDLIB",text)
                }

            }
        }

        @JvmStatic
        fun buildOptions(optionsBuilder: l1.a0_2.() -> Unit): l1.z_2 {
            // The block configures a fresh l1.a0_2, and its b, c and d plus the four values of a
            // are copied into l1.z_2 with both flags set to false.
            val builder = l1.a0_2().apply(optionsBuilder)
            val anims = builder.a
            return l1.z_2(builder.b, false, builder.c, false, builder.d, anims.a, anims.b, anims.c, anims.d)
        }

    }

}

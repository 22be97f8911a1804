package app.di

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BindingActivity<B : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity(), CoroutineScope {

    val scope = CoroutineScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @Suppress("UNCHECKED_CAST")
    val binding: B by lazy (LazyThreadSafetyMode.NONE, DeferredAction(this, 0) as () -> B)

    open fun initViews() {

    }

    /**
     * Result launchers must be registered before the activity reaches STARTED, and registering in
     * init meets that.
     */
    init {
        registerForActivityResult(e.c_2(), BindingActivityResultCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }


    @CallSuper
    override fun onDestroy() {
        try {

            // CoroutineScope() adds a Job when its context has none, so one is found here.
            val job = scope.coroutineContext[Job]
            job?.cancel()

            super.onDestroy()
        } catch (e: Exception) {
        }
    }
}

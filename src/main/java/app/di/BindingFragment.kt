/*
 * Base fragment that inflates its view binding in onCreateView and drops it in onDestroyView, so
 * binding is usable only while the view exists. As a CoroutineScope on the main dispatcher, it
 * cancels child coroutines when the view is destroyed but keeps the scope's job alive for the next
 * view. onViewCreated is final and posts a DeferredRunnable to the view, so that work runs on a
 * later main-thread message rather than inside onViewCreated.
 */
package app.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.room.DeferredRunnable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

abstract class BindingFragment<B : ViewBinding>(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment(), CoroutineScope {
    val scope = CoroutineScope(Dispatchers.Main)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
     /**
      * Null until onCreateView runs and again after onDestroyView.
      */
     var binding: B? = null

    open fun onViewBound() { }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = bindingInflater(inflater, container, false)
        return binding?.root
    }


    override fun onDestroyView() {
        // Unlike cancel, cancelChildren leaves the job active, so coroutines can still be launched
        // in this scope once a new view is created.
        scope.coroutineContext[Job]?.cancelChildren()
        binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(DeferredRunnable(5, this, savedInstanceState))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}

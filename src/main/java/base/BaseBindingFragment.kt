/*
 * Gives binding fragments a dependency-injection context. The fragment's context and layout
 * inflater are wrapped so that lookups made through them reach the fragment component. Members are
 * injected on the first attach, and view models are built through the component's factory. The
 * wrapper is created lazily and kept, so onAttach, getContext and onGetLayoutInflater all share
 * one instance. Subclasses supply only setupViews, which runs whenever BindingFragment calls
 * onViewBound.
 */
package base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.BindingFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Binding fragment whose views are set up in [setupViews], once its binding is made. It is injected
 * by its activity's fragment component on first attach, and its view models come from that
 * component's factory.
 */
abstract class BaseBindingFragment<B : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BindingFragment<B>(bindingInflater), GeneratedComponentManagerHolder {

    /**
     * Null until initializeComponentContext first runs, then reused for every later getContext
     * call.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Read from the same host context as the wrapper. While it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    private var disableGetContextFix = false
    /**
     * Makes onAttach inject members on the first attach only, even if the fragment is detached and
     * attached again.
     */
    private var injected = false
    private val componentManager by lazy { FragmentComponentManager(this) }

    abstract fun setupViews()

    override fun onViewBound() {
        setupViews()
    }

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Later calls find the wrapper already set and keep it, so both the wrapper and the flag come
     * from the first host context seen.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns the component wrapper instead of the plain host context, so anything resolved
     * through this fragment's context can reach its injected bindings.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) return null
        initializeComponentContext()
        return componentContext
    }

    /**
     * The wrapper is set up before injection, so getContext already returns it while members are
     * being injected.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as BindingFragmentInjector).injectBindingFragment(this)
        }
    }

    /**
     * Clones the framework inflater onto a component wrapper, so views inflated for this fragment
     * get a context tied to the fragment component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Wraps the default factory, which is passed in as the delegate, so view models this fragment
     * requests go through the component's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

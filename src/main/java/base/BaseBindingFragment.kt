package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.di.BindingFragment

/**
 * Binding fragment whose views are set up in [setupViews], once its binding is made.
 */
abstract class BaseBindingFragment<B : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BindingFragment<B>(bindingInflater) {

    abstract fun setupViews()

    override fun onViewBound() {
        setupViews()
    }
}

/*
 * Builds view models by looking up the requested class, by exact equality, among the initializers
 * passed to the constructor.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [ViewModelProvider.Factory] that creates [ViewModel]s from the given
 * initializers.
 */

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class wins
        var viewModel: T? = null
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                // as? yields null when the lambda's result is not T; that null overwrites any
                // earlier match and, unless a later match follows, leads to the exception below.
                viewModel = initializer.initializer(extras) as? T
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }

        return viewModel
    }
}

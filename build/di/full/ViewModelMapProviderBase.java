package app.di;

/**
 * Base of ViewModelMapProvider, which supplies the keyed view-model provider map.
 */
public abstract class ViewModelMapProviderBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent {}

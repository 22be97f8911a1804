package app.di;

/**
 * Base of ViewModelMapProvider, which supplies the keyed view-model provider map.
 */
public abstract class ViewModelMapProviderBase implements hd.b_2.c_2,
        kd.a_2 {}

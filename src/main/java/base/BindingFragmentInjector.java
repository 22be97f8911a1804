package base;

/**
 * Implemented by the fragment component: fills the members of a binding fragment of whatever type
 * it is.
 */
public interface BindingFragmentInjector {
    void injectBindingFragment(BaseBindingFragment<?> fragment);
}

package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface HostFragment_GeneratedInjector {
}

package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseRoundedBottomSheet casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface HideFragmentLazyLoad_GeneratedInjector {
}

package app.ui.hiltbase;

/**
 * The fragment that HiltBaseFragment injects: its onAttach casts itself to this type once its
 * component is built. The screen's own content is not in the tree; a fragment built on
 * HiltBaseFragment extends this class.
 */
public abstract class HostFragment extends HiltBaseFragment {
}

package app.ui.hiltbase;

/**
 * The dialog fragment that HiltBaseDialogFragmentC injects: its inject() casts itself to this type
 * and fills the BaseDialogFragment fields. The dialog's own content is not in the tree; a dialog
 * built on HiltBaseDialogFragmentC extends this class.
 */
public abstract class HomeFragmentB extends HiltBaseDialogFragmentC {
}

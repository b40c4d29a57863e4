package app.ui.hiltbase;

/**
 * The dialog fragment that HiltBaseDialogFragmentD injects: its inject() casts itself to this type
 * and fills the BaseDialogFragment fields. The dialog's own content is not in the tree; a dialog
 * built on HiltBaseDialogFragmentD extends this class.
 */
public abstract class CaloriesUpdateJob extends HiltBaseDialogFragmentD {
}

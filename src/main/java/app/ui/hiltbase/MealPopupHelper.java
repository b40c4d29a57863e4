package app.ui.hiltbase;

/**
 * The dialog fragment that HiltBaseDialogFragment injects: its inject() casts itself to this type
 * and fills the BaseDialogFragment fields. The dialog's own content is not in the tree; a dialog
 * built on HiltBaseDialogFragment extends this class.
 */
public abstract class MealPopupHelper extends HiltBaseDialogFragment {
}

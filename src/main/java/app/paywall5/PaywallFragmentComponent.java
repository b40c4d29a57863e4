package app.paywall5;

/**
 * Marker type with no members; InjectableDialogFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface PaywallFragmentComponent {
}

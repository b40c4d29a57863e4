package app.streak.alert;

/**
 * Empty interface; InjectableFragmentE.inject casts the generated fragment component to it.
 */
public interface FragmentComponentE {
}

package app.streak.alert;

/**
 * Empty interface; InjectableFragmentA.inject casts the generated fragment component to it.
 */
public interface FragmentComponentA {
}

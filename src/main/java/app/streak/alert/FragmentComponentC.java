package app.streak.alert;

/**
 * Empty interface; InjectableFragmentC.inject casts the generated fragment component to it.
 */
public interface FragmentComponentC {
}

package app.streak.alert;

/**
 * Empty interface; InjectableFragmentB.inject casts the generated fragment component to it.
 */
public interface FragmentComponentB {
}

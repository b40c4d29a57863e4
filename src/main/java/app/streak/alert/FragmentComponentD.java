package app.streak.alert;

/**
 * Empty interface; InjectableFragmentD.inject casts the generated fragment component to it.
 */
public interface FragmentComponentD {
}

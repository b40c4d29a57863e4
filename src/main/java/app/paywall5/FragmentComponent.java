/*
 * Empty marker type that InjectableBottomSheet casts its generated Hilt component to.
 */
package app.paywall5;

public interface FragmentComponent {
}

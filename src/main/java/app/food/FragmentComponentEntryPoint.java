/*
 * Empty interface that HiltBottomSheetAlt casts its generated component to before injecting.
 */
package app.food;

public interface FragmentComponentEntryPoint {
}

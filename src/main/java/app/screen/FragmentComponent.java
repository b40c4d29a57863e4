/*
 * Declares an empty interface; InjectedFragment casts its generated component to this type.
 */
package app.screen;

public interface FragmentComponent {}

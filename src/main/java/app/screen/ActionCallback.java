package app.screen;

/**
 * Marker type with no members; InjectedBottomSheet casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface ActionCallback {
}

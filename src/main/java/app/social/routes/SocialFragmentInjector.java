package app.social.routes;

/**
 * Marker type with no members; SocialBaseFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface SocialFragmentInjector {
}

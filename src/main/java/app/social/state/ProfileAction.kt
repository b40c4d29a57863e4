package app.social.state

/**
 * Why the social screens are asked to reload, as [SocialStateEmitter.refreshSignal] carries it: a plain
 * refresh, a post the viewer created, or a change of the viewer's profile (the feed then reloads its
 * groups too).
 */
enum class ProfileAction {
    DEFAULT,
    POST_CREATED,
    PROFILE_CHANGED
}

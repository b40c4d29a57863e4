package app.sync3

/**
 * Binding 66 of the app component. Nothing reads it yet: the component only builds it.
 */
class AiSessionProvider

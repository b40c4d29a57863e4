package collapsing

/**
 * The nested scrolling of the fading header layout (app.coroutines.AnimatedFadeInContent):
 * [app.ui.NestedScrollHandler], built from the same five values (the running fling, the header's
 * [FloatStateHolder], the list, the expanded flag and the scope).
 */
typealias HeaderNestedScrollConnection = app.ui.NestedScrollHandler

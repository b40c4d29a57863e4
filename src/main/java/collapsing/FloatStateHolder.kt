package collapsing

/**
 * The drag offset of a collapsible header over a list, as the fading header layout
 * (app.coroutines.AnimatedFadeInContent) takes it: [app.ui.BarEntry2], the offset that the same
 * layout's [HeaderNestedScrollConnection] moves (its progress and maxOffset).
 */
typealias FloatStateHolder = app.ui.BarEntry2

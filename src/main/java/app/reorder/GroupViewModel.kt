package app.reorder

/**
 * The state of a reorderable lazy list under the name its item code uses (ReorderActionLambda
 * hands it with the LazyItemScope to the list's ReorderableItem; GraphicsLayerLambda moves the
 * dragged item by its offsets): the reorderable library's [sh.calvin.reorderable.ReorderableLazyListState].
 */
typealias GroupViewModel = sh.calvin.reorderable.ReorderableLazyListState

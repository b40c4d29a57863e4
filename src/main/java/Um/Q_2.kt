package Um

/**
 * The reorderable grid's drag state under its compiled name (the progress tracker's widget grid
 * takes it): the reorderable library's [sh.calvin.reorderable.ReorderableLazyGridState].
 */
typealias Q_2 = sh.calvin.reorderable.ReorderableLazyGridState

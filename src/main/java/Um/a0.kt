package Um

/**
 * The scope of one item of a reorderable column under its compiled name (CookingStepRow takes it
 * and builds its drag handle from it with drag-start and drag-stop callbacks): the reorderable
 * library's [sh.calvin.reorderable.ReorderableListItemScope].
 */
typealias a0 = sh.calvin.reorderable.ReorderableListItemScope

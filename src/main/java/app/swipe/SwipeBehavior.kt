package app.swipe

/**
 * The swipe options that SwipeReorderableList takes (its default is a new instance, and it keeps
 * the latest one across recompositions); no caller sets or reads an option of it.
 */
class SwipeBehavior

package app.ui.exerciseform

/**
 * The exercise editor with nothing open, as after its entry was deleted: the editor screen then
 * shows nothing (guess: the only mode besides adding, editing and showing an exercise).
 */
typealias DeleteAction = app.analytics.events.InitialScreenState

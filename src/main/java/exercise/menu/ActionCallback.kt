package exercise.menu

/**
 * An action the exercise menu hands on: the typed search text (ChangeSearchQuery, also sent as an
 * event by the exercise search view model) or the exercise picked from the results
 * (SelectExercise). A marker: the handlers take the concrete action types.
 */
interface ActionCallback

package app.onboarding

/**
 * An event the onboarding resume screen sends its host: open a section ([EditSection]) or save an
 * answer ([PersistAboutYou], [PersistData]); [Persist] is the saving of a single picked option
 * ([PersistLifestyle], [PersistExerciseLevel]).
 */
interface PersistAction {
    /** Saves one option the user picked. */
    interface Persist : PersistAction
}

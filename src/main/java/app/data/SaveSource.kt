package app.data

/**
 * Where saved foods come from, passed with `addFoods` (RechangeClickHandler: the "for you"
 * simple-foods bookmark saves its planner foods with [SAVED_SIMPLE_FOODS]).
 * Guess: the only case any caller names.
 */
enum class SaveSource {
    SAVED_SIMPLE_FOODS
}

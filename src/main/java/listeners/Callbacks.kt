package listeners

/**
 * The callbacks MealPhotoCard (app.meal.ui.MealComposables) takes for the meal photo card.
 * Guess: a plain callback type; the card calls none of its members, so it declares none.
 */
interface Callbacks

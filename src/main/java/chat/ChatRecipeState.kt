package chat

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * A chat card's recipe state: the [recipe] it offers, null when it has none (DispatchingLambda's
 * last case hands a present recipe to the card's click callback and ignores a state without one). Guess.
 */
class ChatRecipeState(val recipe: Recipe?)

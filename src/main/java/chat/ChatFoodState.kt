package chat

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * A chat card's food state: the [food] it offers, null when it has none (DispatchingLambda kind 28
 * hands a present food to the card's click callback and ignores a state without one). Guess.
 */
class ChatFoodState(val food: Food?)

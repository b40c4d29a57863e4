package app.food

/**
 * The Hilt base of the app's food bottom sheets, under the name DeferredAction (case 24: the sheet whose
 * arguments hold the food under "ARGS_FOOD_ITEM") imports. Guess: the same class as [HiltBottomSheetAlt].
 */
typealias InjectableBottomSheetAlt = HiltBottomSheetAlt

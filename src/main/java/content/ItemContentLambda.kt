package content

/**
 * The key function that MultiCaseLambda kinds 8, 10 and 14 apply to a list item: the item gives
 * its lazy-list key (CallbackDispatch builds kind 8 with the groups list's KeyLambda), as
 * listitems.ItemKeyLambda is for app.coach.DispatchFunction.
 */
typealias ItemContentLambda = (item: Any?) -> Any

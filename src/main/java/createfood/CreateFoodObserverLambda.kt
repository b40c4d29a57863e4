package createfood

/**
 * The create-food screen's LiveData observer lambdas (FunctionObserver kinds 14-16): plain
 * (Any?) -> Unit functions. Guess: their own class is not in the tree, so the cast takes any
 * Function1.
 */
typealias CreateFoodObserverLambda = Function1<Any?, Unit>

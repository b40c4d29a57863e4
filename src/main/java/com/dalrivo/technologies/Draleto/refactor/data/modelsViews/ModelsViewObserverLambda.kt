package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

/**
 * A LiveData observer lambda of the models views (FunctionObserver kind 19): a plain
 * (Any?) -> Unit function. Guess: its own class is not in the tree, so the cast takes any Function1.
 */
typealias ModelsViewObserverLambda = Function1<Any?, Unit>

package app.social

/**
 * The handler of the social screens' actions that ManageGroup hands on to its event collection
 * (app.functions.CollectStateSuspend takes it as an [app.segmented.ActionInvoker]). Guess: that invoker.
 */
typealias SocialEventHandler = app.segmented.ActionInvoker

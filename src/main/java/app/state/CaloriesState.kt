package app.state

/**
 * What one action of [StateHolder] is about: [ActionRunner.run] takes it and [AcceptRequestAction]
 * carries it while the action is shown. Nothing in the tree builds one or reads its content, so it
 * declares none yet.
 */
class CaloriesState

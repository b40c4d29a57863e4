package app.search.location

/**
 * One-shot events of the create-group screen, sent on LocationSearchViewModel.actionChannel and
 * handled by EmitDispatcher kind 0 (CollectStateLambda), whose when names these two cases and
 * throws on any other value.
 */
sealed interface PlanUpdateContinuation

/**
 * A location was picked (from the suggestions or the current location): the collector pops the
 * location selector if it is the top entry of the back stack.
 */
object ComposeStateHolder : PlanUpdateContinuation

/**
 * The group was created; [timestamp] is the new group's id, which the collector hands to its
 * SwitchLambdaDispatcher (the group-creation branch reads it as the Long group id).
 */
class GoalSyncService(val timestamp: Long) : PlanUpdateContinuation

package app.goalcallbacks

/**
 * The remembered value callbacks of the edit-goal screen (app.goal.PhaseScreens' EditGoalContent): kind 2 is the
 * target weight row's onValueChange, rebuilt when onTargetWeightChange changes, kind 3 the pace slider's, rebuilt
 * when onPaceChange changes. Guess: both hand the new value on unchanged to the callback they capture.
 */
class ValueCallback(private val onValueChange: (Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        onValueChange(value)
    }
}

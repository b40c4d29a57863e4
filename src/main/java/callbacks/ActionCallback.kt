package callbacks

/**
 * OnBoardingActivity's callbacks that capture nothing (no activity, view model or view): the
 * observers of the plan state (13) and of the user data state (11), which keep those sources
 * active while the onboarding shows, and the root layout's callback (12). Reaching nothing of the
 * screen, they do nothing with the value; [kind] only tells the call sites apart.
 */
class ActionCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}

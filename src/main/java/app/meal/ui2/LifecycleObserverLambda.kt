package app.meal.ui2

import androidx.lifecycle.Lifecycle

class LifecycleObserverLambda(
    val owner: DiaryRouteOwner,
    val lifecycle: Lifecycle,
    changed: Int,
    val kind: Int,
) : (X0.q_2, Int) -> Unit {
    /**
     * The changed argument is ignored, so the fixed value 513 is always passed to DiaryScreen.
     */
    override fun invoke(composer: X0.q_2, unused: Int) {
        DiaryScreen(owner = owner, lifecycle = lifecycle, composer, X0.j_2.x(513))
    }
}

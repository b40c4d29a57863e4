package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * All modes render the same card content; mode only tells instances apart. changedFlags is not
 * kept.
 */
class ShareCardLambda(
    val modifier: n1.r_2,
    val composeParams: ComposeParams,
    val cardShape: A0.f_2,
    val onClick: Function1<*, *>?,
    changedFlags: Int,
    val mode: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            0 -> {
                val composer = composerArg as X0.q_2
                changedArg as Int
                // X0.j_2.x(65) turns 65 into the changed-flags value for the card call, whatever
                // changedArg holds.
                ShareAsImageComposables.shareCardContent(modifier, composeParams, cardShape, onClick, composer, X0.j_2.x(65))
            }

            1 -> {
                val composer = composerArg as X0.q_2
                changedArg as Int
                ShareAsImageComposables.shareCardContent(modifier, composeParams, cardShape, onClick, composer, X0.j_2.x(65))
            }

            else -> {
                val composer = composerArg as X0.q_2
                changedArg as Int
                ShareAsImageComposables.shareCardContent(modifier, composeParams, cardShape, onClick, composer, X0.j_2.x(65))
            }
        }
        return Unit
    }
}

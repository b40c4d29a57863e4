/*
 * A composable body that renders either the new message screen content or a text input, selected
 * by which constructor built it. Both constructors fill the same generic fields, named first
 * through seventh, and invoke casts them back to the types that constructor accepted before
 * calling the composable. The stored size value, not the flags received by invoke, is what reaches
 * the callee as its changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.singletons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.internal.ComposableLambda
import app.newmessage.NewMessageUiState
import app.ui.fields.FieldStyle
import app.ui.lambdas.InputActions
import app.ui.lambdas.InputOptions
import app.ui.textinput.TextInputComposables

/**
 * The primary constructor takes second after fourth, so the secondary constructors reorder their
 * arguments to land each value in the right field.
 */
class NewMessageContentLambda private constructor(
    private val mode: Int, private val onAction: (Any) -> Unit,
    private val flag: Boolean,
    private val size: Int, private val first: Any, private val third: Any?, private val fourth: Any?,
    private val second: Any?, private val fifth: Any?, private val sixth: Any?, private val seventh: Any?,
    private val content: Function2<*, *, *>
) : Function2<Composer, Int, Unit> {

    constructor(
        first: NewMessageUiState, onAction: (Any) -> Unit, second: () -> Unit,
        third: (String) -> Unit, fourth: (String) -> Unit, fifth: () -> Unit,
        sixth: List<*>, seventh: Set<*>, flag: Boolean, content: Function2<*, *, *>, size: Int
    ) : this(0, onAction, flag, size, first, third, fourth, second, fifth, sixth, seventh, content)

    constructor(
        first: String, onAction: (Any) -> Unit, third: String, fourth: Modifier, flag: Boolean,
        second: InputOptions, fifth: TextStyle, sixth: InputActions, seventh: FieldStyle,
        content: ComposableLambda, size: Int
    ) : this(1, onAction, flag, size, first, third, fourth, second, fifth, sixth, seventh, content)

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {

        when (mode) {

            0 -> {

                // updateChangedFlags(size or 1) sets the lowest bit of the stored size before it
                // is passed on, and the callee receives the result as its changed argument.
                NewMessageComposables.NewMessageContent(
                    first as NewMessageUiState, onAction,
                    second as (() -> Unit), third as ((String) -> Unit), fourth as ((String) -> Unit),
                    fifth as (() -> Unit),
                    sixth as (List<Any>),
                    seventh as (Set<Any>),
                    flag,
                    content,
                    composer,
                    updateChangedFlags(size or 1)
                )
            }

            else -> {

                // Every mode other than 0 lands here, so content must be a ComposableLambda or the
                // cast throws.
                TextInputComposables.TextInput(
                    first as String, onAction,
                    third as String, fourth as Modifier,
                    flag,
                    second as InputOptions,
                    fifth as TextStyle,
                    sixth as InputActions,
                    seventh as FieldStyle,
                    content as ComposableLambda,
                    composer,
                    updateChangedFlags(size or 1)
                )
            }
        }
    }
}

/*
 * Captures three object slots and two integers for one of twelve composable calls, so that call
 * can be replayed as a (Composer, Int) lambda during recomposition. The secondary constructors
 * place typed arguments into the generic target, subject and content slots and fix the kind.
 * invoke then casts the slots back to the types its branch expects, so a slot holding the wrong
 * type shows up only as a ClassCastException when invoked. Only kind 2 reads the incoming
 * changedFlags or returns its callee's result; every other branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.anim

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import buttons.Buttons
import cardmodels.CardModel
import cards.CardViews
import counter.AnimatedCounter
import app.database.coroutines.DatabaseViewModel
import androidx.compose.ui.Modifier
import planrows.PlanRowModel
import posts.SharePostRef
import rows.PlanRows
import screens.ScreenContents
import sharing.ShareViews
import summaryrows.SummaryRowModel
import topbars.TopBars
import app.menu.coroutines.UserDataViewModel
import w0.a0
import w0.p_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment

/**
 * Re-invokes the composable selected by [kind] with the captured arguments.
 * For kinds 0 and 10, [changed] carries a call argument and [defaults] the changed flags.
 */
class ComposeCallWrapper(
    private val target: Any?,
    private val subject: Any?,
    private val content: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Any? {

    /**
     * Kind 3: the modifier goes into target and the card into subject, the order in which the kind
     * 3 branch casts them back for CardViews.card.
     */
    constructor(card: CardModel, modifier: Modifier, onClick: Function0<*>, changed: Int, defaults: Int) :
        this(modifier, card, onClick, changed, defaults, 3)

    /**
     * Kind 10: index is stored in the changed slot and the real changed value in defaults, because
     * the kind 10 branch passes changed through as a plain argument and builds its flags from
     * defaults.
     */
    constructor(key: Any?, index: Int, state: a0, content: ComposableLambda, changed: Int) :
        this(key, state, content, index, changed, 10)

    /**
     * Kind 11, served by the else branch: the Dp goes into target, the post reference into subject
     * and onClick into content.
     */
    constructor(
        ref: Dp,
        postRef: SharePostRef,
        modifier: Modifier,
        onClick: Function0<*>,
        changed: Int,
        defaults: Int
    ) : this(ref, postRef, onClick, changed, defaults, 11)

    /**
     * Kind 1: slots are filled opposite to parameter order, with modifier into target and icon
     * into content, which is where the kind 1 branch reads the Painter.
     */
    constructor(icon: Painter, label: String?, modifier: Modifier, changed: Int, defaults: Int) :
        this(modifier, label, icon, changed, defaults, 1)

    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 uses changed as an ordinary argument. Its flags come from defaults, with
                // bit 0 set by updateChangedFlags.
                AnimatedCounter.text(
                    target as Modifier,
                    subject as String,
                    content as TextStyle,
                    changed,
                    composer,
                    updateChangedFlags(defaults or 1)
                )
                // Unit is written out so that every branch yields a value for the Any? return
                // type.
                Unit
            }
            1 -> {
                // Kinds 1, 3 to 9 and the else branch share this shape: the flags are changed with
                // bit 0 set, and defaults is passed on unchanged as the last argument.
                S0.Y0_2.a(
                    content as Painter,
                    subject as String?,
                    target as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            // Kind 2 forwards changed, defaults and the caller's changedFlags unmodified, and
            // returns whatever the callee returns instead of Unit.
            2 -> LifecycleEffectKt.q(
                target as Lifecycle.Event,
                subject as LifecycleOwner,
                content as Function0<*>,
                changed,
                defaults,
                composer,
                changedFlags
            )
            3 -> {
                CardViews.card(
                    subject as CardModel,
                    target as Modifier,
                    content as Function0<*>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            4 -> {
                PlanRows.planRow(
                    target as Modifier,
                    subject as PlanRowModel,
                    content as Function0<*>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            5 -> {
                PlanRows.summaryRow(
                    target as Modifier,
                    subject as SummaryRowModel,
                    content as Function0<*>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            6 -> {
                Buttons.linkButton(
                    target as Modifier,
                    subject as String,
                    content as Function0<*>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            7 -> {
                TopBars.backTopBar(
                    target as Function0<*>,
                    subject as String,
                    content as s0.i_2,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            8 -> {
                s0.f_2.a(
                    target as Modifier,
                    subject as Alignment,
                    content as Function3<*, *, *, *>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            9 -> {
                ScreenContents.activityContent(
                    target as Activity,
                    subject as UserDataViewModel,
                    content as DatabaseViewModel,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
            10 -> {
                // target stays uncast because the key slot may hold any type. Here changed is the
                // index put there by the kind 10 constructor.
                p_2.b(target, changed, subject as a0, content as ComposableLambda, composer, updateChangedFlags(defaults or 1))
                Unit
            }
            else -> {
                // Every kind outside 0 to 10 lands here, including the 11 set by the Dp
                // constructor.
                ShareViews.sharePostButton(
                    target as Dp,
                    subject as SharePostRef,
                    content as Function0<*>,
                    composer,
                    updateChangedFlags(changed or 1),
                    defaults
                )
                Unit
            }
        }
    }
}

/*
 * Turns a bound method reference into a no-argument function whose invoke dispatches on kind and
 * casts boundReceiver to match. Kinds 0–11 reach ChartEventHandler, 12–18 and 20–24 reach
 * CommentViewModel, 25 and 26 request group permissions, and any other kind runs a focus update.
 * The constructors pass receiver, owner class, name and signature to FunctionReferenceImpl, but
 * invoke reads only kind, so a receiver of the wrong type fails the cast.
 */
package app.meal.ui2

import app.coach.GroupMembersViewModel
import app.functions.ManageMembersViewModel
import app.support.notify.GroupPermission
import app.groups.ui.permissionHandler
import app.social.comments.CommentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound method reference to a screen action; [kind] selects the receiver type and the method called.
 */
public class ScreenActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField public val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Name and signature come from commentActionName; for example, kind 15 gives
     * requestComposerFocus and requestComposerFocus()V.
     */
    public constructor(viewModel: CommentViewModel, kind: Int) : this(
        0,
        viewModel,
        CommentViewModel::class.java,
        commentActionName(kind),
        commentActionName(kind) + "()V",
        0,
        kind
    )

    /**
     * Kind is fixed at 0, so invoke calls onShowCookingModeAlert.
     */
    public constructor(handler: ChartEventHandler) : this(
        0,
        handler,
        ChartEventHandler::class.java,
        "onShowCookingModeAlert",
        "onShowCookingModeAlert()V",
        0,
        0
    )

    /**
     * Returns what the chosen method returns; kinds 25 and 26 return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (boundReceiver as ChartEventHandler).onShowCookingModeAlert()
            1 -> (boundReceiver as ChartEventHandler).onBackClick()
            2 -> (boundReceiver as ChartEventHandler).onCloseClick()
            3 -> (boundReceiver as ChartEventHandler).onShareClick()
            4 -> (boundReceiver as ChartEventHandler).onSettingsClick()
            5 -> (boundReceiver as ChartEventHandler).onShoppingListClick()
            6 -> (boundReceiver as ChartEventHandler).onRegenerateClick()
            7 -> (boundReceiver as ChartEventHandler).onEditClick()
            8 -> (boundReceiver as ChartEventHandler).onRefresh()
            9 -> (boundReceiver as ChartEventHandler).onHelpClick()
            10 -> (boundReceiver as ChartEventHandler).onMenuClick()
            11 -> (boundReceiver as ChartEventHandler).onCalendarClick()
            12 -> (boundReceiver as CommentViewModel).dismissError()
            13 -> (boundReceiver as CommentViewModel).dismissError()
            14 -> (boundReceiver as CommentViewModel).closeComments()
            15 -> (boundReceiver as CommentViewModel).requestComposerFocus()
            16 -> (boundReceiver as CommentViewModel).clearComposerImage()
            17 -> (boundReceiver as CommentViewModel).cancelReply()
            18 -> (boundReceiver as CommentViewModel).loadMoreComments()
            19 -> s1.F_2.L((boundReceiver as k0.c0_2).x0)
            20 -> (boundReceiver as CommentViewModel).closeComments()
            21 -> (boundReceiver as CommentViewModel).requestComposerFocus()
            22 -> (boundReceiver as CommentViewModel).clearComposerImage()
            23 -> (boundReceiver as CommentViewModel).cancelReply()
            24 -> (boundReceiver as CommentViewModel).loadMoreComments()
            // A fixed GroupPermission is requested: MANAGE_GROUP here, and GROUP_MEMBERS for kind
            // 26.
            25 -> { val vm = boundReceiver as ManageMembersViewModel; vm.permissionHandler.request(GroupPermission.MANAGE_GROUP); Unit }
            26 -> { val vm = boundReceiver as GroupMembersViewModel; vm.permissionHandler.request(GroupPermission.GROUP_MEMBERS); Unit }
            else -> {
                // Applies pending focus states along the active target's ancestors and resets the remaining event nodes.
                val manager = boundReceiver as s1.k_2
                val owner = manager.a
                val activeTarget = owner.h()
                val targets = manager.c
                val events = manager.d
                // Without an active target no walk happens, and markInactive covers all of events.
                if (activeTarget == null) {
                    markInactive(events)
                } else if (activeTarget.Z) {
                    if (targets.a(activeTarget)) {
                        activeTarget.o1()
                    }
                    val state = activeTarget.n1()
                    if (!activeTarget.a.Z) {
                        K1.a_2.c("visitAncestors called on an unattached node")
                    }
                    // The walk starts at activeTarget.a and follows node.e along one layout node's
                    // chain. It then moves to layoutNode.u() and restarts at that node's J0.e.
                    var node: n1.q_2? = activeTarget.a
                    var layoutNode: N1.K_2? = N1.l_2.h(activeTarget)
                    var targetCount = 0
                    while (layoutNode != null) {
                        // Layout nodes whose J0.f.d shares no bit with 0x1400 are skipped without
                        // visiting their nodes.
                        if ((layoutNode.J0.f.d and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is s1.h_2 && events.a(node)) {
                                        // targetCount is raised before this test. With 0x400 on
                                        // the first and third nodes reached, matching nodes one
                                        // and two get state, and node three onward gets
                                        // ActiveParent.
                                        if (targetCount <= 1) {
                                            node.v0(state)
                                        } else {
                                            node.v0(s1.E.ActiveParent)
                                        }
                                        events.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        layoutNode = layoutNode.u()
                        node = layoutNode?.J0?.e
                    }
                    // This also runs after the walk, over whatever events holds then.
                    markInactive(events)
                }
                // h() and n1() are read again here, after the updates above.
                if (owner.h() == null || owner.c.n1() == s1.E.Inactive) {
                    owner.e()
                }
                // These resets run on every path of this branch. That includes a non-null
                // activeTarget whose Z is false, where neither the walk nor markInactive runs.
                targets.e()
                events.e()
                manager.e = false
                Unit
            }
        }
    }

    private companion object {
        /** High bit of every byte of a scatter-set metadata word. */
        private const val MSB_MASK: Long = -0x7f7f7f7f7f7f7f80L

        /**
         * Kinds 12, 13 and any kind outside 14–18 map to dismissError.
         */
        private fun commentActionName(kind: Int): String = when (kind) {
            14 -> "closeComments"
            15 -> "requestComposerFocus"
            16 -> "clearComposerImage"
            17 -> "cancelReply"
            18 -> "loadMoreComments"
            else -> "dismissError"
        }

        /** Sets every node still present in [nodes] to the inactive focus state. */
        private fun markInactive(nodes: f0.S_2) {
            // Each metadata word holds eight byte slots; slot j of word i is element (i shl 3) +
            // j, so word 2, slot 3 is elements[19].
            val elements = nodes.b
            val metadata = nodes.a
            // Words 0 through size − 2 are scanned, and fewer than two words means no scan.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // A word is skipped only when every byte has bit 7 set and bit 0 clear, as
                    // 0x80 and 0xFE do. A byte such as 0x05 yields 0 here and breaks equality with
                    // MSB_MASK.
                    if (((slot.inv() shl 7) and slot and MSB_MASK) != MSB_MASK) {
                        // With i = 0 and lastIndex = 1, (−1).inv() ushr 31 is 0, so count is 8. On
                        // the last word (0).inv() ushr 31 is 1, so count is 7 and the loop ends
                        // after it.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Only bytes below 128 are taken as elements; the shift by 8 brings
                            // the next byte down.
                            if ((slot and 0xffL) < 128L) {
                                (elements[(i shl 3) + j] as s1.h_2).v0(s1.E.Inactive)
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        }
    }
}

/*
 * Runs one of nine behaviours chosen by kind, casting the untyped owner and payload fixed at
 * construction to whatever that branch needs. Most branches take a Composer as the first argument
 * and a changed-flags number as the second. The others take a canvas and layer, a pointer change
 * and packed offset, a descriptor pair, or an index and tracked entry. Branches share no state
 * beyond the three final fields, so one instance always runs the same branch. A caller that pairs
 * a kind with arguments of another shape gets a ClassCastException from the casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.layout
import com.dalrivo.technologies.Draleto.R

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import changes.Operation
import destinations.Destination
import drawing.DrawLayer
import geometry.PackedOffset
import app.layout.offsetletters.packed
import app.layout.offsetletters.y
import gestures.DragTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import graphics.DrawCanvas
import groups.ItemGroup
import holders.StateHolder
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import androidx.compose.runtime.internal.ComposableLambda as ComposableBlock
import node.DrawBlock
import node.LayerNode
import node.NodeCallback
import node.Owners
import pager.PageIndex
import platform.HostRegistry
import platform.HostView
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import routes.RouteEntry
import runtime.GroupRemoval
import runtime.RuntimeErrors
import androidx.compose.runtime.Composer
import scrolling.Scroller
import stores.EntryStore
import tracking.TrackedEntry
import androidx.compose.runtime.updateChangedFlags

/**
 * Группа Function2-лямбд с общим телом; ветка выбирается по [kind].
 */
class ComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; values 0 to 7 have their own branch, and every other value
     * goes to the entry-store branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val owner: Any?
    @JvmField
    val payload: Any?

    constructor(kind: Int, owner: Any?, payload: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Takes owner and payload first and kind last, so call sites using this form must keep that
     * order to reach the intended branch.
     */
    constructor(owner: Any?, payload: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // содержимое показывается только пока флаг видимости истинен, иначе группа деактивируется
            0 -> {
                val changed = (second as Number).toInt()
                val impl = first as Composer
                // With changed = 2 the test (2 and 3) != 2 is false, so the body runs only if the
                // composer still decides it must; otherwise the group is skipped to its end below.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val value = (owner as VisibilityHolder).visible.value as Boolean
                    val shown: Boolean = value
                    impl.pushValue(value)
                    // Whether visibility differs from the previous composition decides between
                    // simply skipping the stored group and removing it while content is hidden.
                    val shownChanged = impl.changed(shown)
                    if (shown) {
                        @Suppress("UNCHECKED_CAST")
                        val content = payload as Function2<Any?, Any?, Any?>
                        content.invoke(impl, 0)
                    } else {
                        // Hiding must not emit any node first, so a non-zero node count here is
                        // reported as an error before anything is removed.
                        if (impl.nodeCount != 0) {
                            RuntimeErrors.raise("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        // While inserting there is no stored content to drop, so a hidden group
                        // needs no further work.
                        if (!impl.inserting) {
                            if (!shownChanged) {
                                impl.skipGroup()
                            } else {
                                val reader = impl.reader
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                val recorder = impl.changeList
                                // Pending recorded changes are flushed before the removal
                                // operation is pushed, so the operation list stays in the order
                                // the edits were made.
                                recorder.flush(false)
                                val operations = recorder.operations
                                operations.list.push(Operation.CURRENT)
                                // Slots from the current group up to its end are removed and the
                                // reader then moves past that group, so the next read starts after
                                // the hidden content.
                                GroupRemoval.removeGroups(impl.slots, start, end)
                                impl.reader.advancePastGroup()
                            }
                        }
                    }
                    // Reuse mode ends once the reader's parent is the group that started it;
                    // reusingGroup is reset to -1 together with the flag.
                    if (impl.reusing && impl.reader.parentGroup == impl.reusingGroup) {
                        impl.reusingGroup = -1
                        impl.reusing = false
                    }
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // совпадение пары объявлений с ожидаемыми
            1 -> {
                // Returns true only when both descriptors equal the expected pair held in owner
                // and payload, in that order; the same two descriptors swapped give false.
                val descriptor = first as DeclarationDescriptor
                val other = second as DeclarationDescriptor
                descriptor == (owner as CallableDescriptor) && other == (payload as CallableDescriptor)
            }
            // отрисовка слоя узла под наблюдением за чтением снимков
            2 -> {
                val canvas = first as DrawCanvas
                val layer = second as DrawLayer
                val node = owner as LayerNode
                // A detached node cannot draw yet, so drawPending is set and the previous canvas
                // and layer are left in place.
                if (node.layoutNode.isAttached()) {
                    node.canvas = canvas
                    node.layer = layer
                    val snapshotObserver = (Owners.requireOwner(node.layoutNode) as HostView).snapshotObserver
                    val callback = NodeCallback.INVALIDATE
                    // The draw block runs with snapshot reads observed under this node, so later
                    // changes to state it read reach the INVALIDATE callback for the node.
                    snapshotObserver.observer.observeReads(node, callback, payload as DrawBlock)
                    node.drawPending = false
                } else {
                    node.drawPending = true
                }
                Unit
            }
            // локальные значения Android для содержимого
            3 -> {
                val composer = first as Composer
                val flags = updateChangedFlags(1)
                AndroidCompositionLocals_androidKt.a(owner as HostView, payload as ComposableBlock, composer, flags)
                Unit
            }
            // перетаскивание: вертикальный сдвиг передаётся прокрутке страницы
            4 -> {
                val change = first as PointerChange
                // The offset arrives packed into one value; only its y part is applied to the
                // scroller.
                val offset = (second as PackedOffset).packed
                (owner as DragTracker).addPointerInputChange(change, PackedOffset.Zero)
                val page = payload as PageIndex
                val model = page.state
                val index = page.index
                // Picks this page's scroller from the shared model by the page index.
                val scroller = model.scrollers[index] as Scroller
                scroller.scrollBy(PackedOffset.y(offset))
                Unit
            }
            // содержимое пункта назначения
            5 -> {
                val composer = first as Composer
                // Destination content is not invoked when the masked flags equal 2 and the
                // composer is skipping; changed = 2 gives 2 and 11 = 2, while changed = 3 gives 3
                // and composes.
                if (((second as Number).toInt() and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ((owner as Destination).content as (RouteEntry, Composer, Int) -> Unit).invoke(payload as RouteEntry, composer, 8)
                }
                Unit
            }
            6 -> {
                val composer = first as Composer
                com.bumptech.glide.c_2.k(owner as ItemGroup, payload as Collection<*>, composer, 65)
                Unit
            }
            7 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 11) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.d_2.R(owner as StateHolder, payload as ComposableBlock, composer, 56)
                }
                Unit
            }
            // запись сохраняется и объявляется, если её ключ не исключён
            else -> {
                val index = (first as Number).toInt()
                val entry = second as TrackedEntry
                // Entries whose key is in the registry's excluded set are dropped; an accepted
                // entry is stored at its index and then exactly one Unit is emitted on the store's
                // changes.
                if (!(owner as HostRegistry).excluded.contains(entry.key)) {
                    val store = payload as EntryStore
                    store.put(index, entry)
                    store.changes.emit(Unit)
                }
                Unit
            }
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package runtime

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer

/**
 * The two local helpers of the Recomposer's recompose-and-apply frame (Recomposer.runRecomposeAndApplyChanges,
 * private in the runtime), copied for ValueChangeCallback kind 2, which runs that frame with its own work lists.
 */
object RecomposeLoopState {

    /**
     * After a failed pass: empties every work list under the recomposer's lock; compositions whose changes were
     * pending are abandoned and recorded as failed, those already applied are told their changes were applied.
     */
    fun clearRecompositionState(
        recomposer: Recomposer,
        toRecompose: MutableList<ControlledComposition>,
        toInsert: MutableList<*>,
        toApply: MutableList<ControlledComposition>,
        toLateApply: MutableScatterSet<ControlledComposition>,
        toComplete: MutableScatterSet<ControlledComposition>,
        modifiedValues: MutableScatterSet<Any>,
        alreadyComposed: MutableScatterSet<ControlledComposition>
    ) {
        synchronized(recomposer.stateLock) {
            toRecompose.clear()
            toInsert.clear()

            toApply.forEach {
                it.abandonChanges()
                recomposer.recordFailedCompositionLocked(it)
            }
            toApply.clear()

            toLateApply.forEach {
                it.abandonChanges()
                recomposer.recordFailedCompositionLocked(it)
            }
            toLateApply.clear()

            toComplete.forEach { it.changesApplied() }
            toComplete.clear()

            modifiedValues.clear()

            alreadyComposed.forEach {
                it.abandonChanges()
                recomposer.recordFailedCompositionLocked(it)
            }
            alreadyComposed.clear()
        }
    }

    /**
     * Refills [toInsert] (the frame's list of movable content references, typed loosely so that callers need not
     * opt in to the runtime's internal reference type) with the movable content waiting to be inserted, which the
     * recomposer then forgets.
     */
    @Suppress("UNCHECKED_CAST")
    fun fillToInsert(toInsert: MutableList<*>, recomposer: Recomposer) {
        val references = toInsert as MutableList<Any?>
        references.clear()
        synchronized(recomposer.stateLock) {
            recomposer.movableContentAwaitingInsert.forEach { references += it }
            recomposer.movableContentAwaitingInsert.clear()
        }
    }
}

/*
 * Loops on a shared state cell, passing each HostFragment state to the callback and replacing it
 * with the next state awaited from the owner, until a DailyRecordsSyncSource or BannerHost state
 * appears.
 */
package app.flow2

import kotlin.jvm.internal.Ref

internal class SelectionMode(
    private val stateRef: Ref.ObjectRef<Any?>,
    private val owner: FatProperty,
    private val callback: Function1<HostFragment, Unit>,
) {
    // Keeps pulling the next state until a terminal one is reached.
    suspend fun run() {
        while (true) {
            val current = stateRef.element
            // Terminal states are checked before the callback, so they are never handed to it.
            if (current is DailyRecordsSyncSource) {
                return
            }
            if (current is BannerHost) {
                return
            }
            if (current is HostFragment) {
                callback(current)
            }
            // The awaited value is written back into the shared cell, so whoever holds stateRef
            // sees the last state read.
            stateRef.element = owner.stateSource?.awaitNext()
        }
    }
}

/*
 * Builds the map from process name to ProcessData for the running process. It uses a UUID created
 * once per builder and a process name that is resolved lazily on first use.
 */
package app.session2

import android.content.Context
import android.os.Process

internal class ProcessDataMapBuilder(val appContext: Context, uuidGenerator: PlanNotesContinuation) {
    var isProcessDataChanged = false
    val lazyProcessName = lazy(ProcessInfoSupplier(this, 0))
    val pid = Process.myPid()
    val lazyProcessUuid = lazy(ObvaBexMemberProvider(uuidGenerator, 0))
    val lazyProcessInfo = lazy(ProcessInfoSupplier(this, 1))

    internal fun getProcessName(): String {
        return lazyProcessName.value as String
    }

    /**
     * Copies the given map and puts this process's entry into the copy, replacing any entry under
     * the same name; a null map yields a one-entry map.
     */
    internal fun addProcessEntry(currentProcesses: Map<String, ProcessData>?): Map<String, ProcessData> =
        currentProcesses?.toMutableMap()?.apply {
            put(getProcessName(), ProcessData(Process.myPid(), lazyProcessUuid.value as String))
        }?.toMap() ?: mapOf(getProcessName() to ProcessData(Process.myPid(), lazyProcessUuid.value as String))
}

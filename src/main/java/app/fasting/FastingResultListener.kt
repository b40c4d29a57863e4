/*
 * Applies dialog results to the fragment's fasting history list and notifies the adapter. Kind 0
 * deletes, kind 1 inserts and any other kind replaces an entry. Deletes and replacements take the
 * row index from rangeTabs through toInt, not from the bundle. No branch changes the list when
 * historyList is null.
 */
package app.fasting

import android.os.Build
import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingHistoryItem

/**
 * Resultados de los diálogos de ayuno; [kind] elige borrar, insertar o actualizar.
 */
class FastingResultListener(
    val fragment: FasticHistoryFragment,
    val kind: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val c = fragment
                val history = c.historyList
                if (history !=null){
                    // A null rangeTabs, or an index at or past the list size, leaves the list
                    // unchanged; for example, index 3 with 3 items does nothing.
                    val index = c.rangeTabs?.toInt()
                    index?.let {
                        if (it < history.size){
                            history.removeAt(it)
                            c.fastingHistoryAdapter.notifyItemRemoved(it)
                        }
                    }

                }
                return
            }
            1 -> {
                val c = fragment
                // API 33 and above use the typed getSerializable overload. Older versions use the
                // untyped call with a safe cast, so a value that is not a Fast becomes null.
                val fasting = if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable(
                        "ARGS_CALLBACK_INSERT",
                        Fast::class.java
                ) else bundle.getSerializable(
                        "ARGS_CALLBACK_INSERT") as? Fast
                if (fasting !=null){
                    val history = c.historyList
                    if (history !=null){
                        history.add(FastingHistoryItem.FastRow(fasting))
                        // The position is looked up by matching uid among FastRow items, and -1
                        // becomes null, so no insert notice is sent.
                        val index = history.indexOfFirst { (it as? FastingHistoryItem.FastRow)?.fast?.uid == fasting.uid }.takeIf { it != -1 }
                        index?.let { c.fastingHistoryAdapter.notifyItemInserted(it) }

                    }

                }
                return
            }
            else -> {
                val c = fragment
                val fasting =if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("ARGS_CALLBACK",
                        Fast::class.java ) else bundle.getSerializable("ARGS_CALLBACK") as? Fast
                val history = c.historyList
                if(history != null) {
                    val index = c.rangeTabs?.toInt()
                    if (index != null){
                        // Replacement needs both an index below the size and a decoded Fast. Only
                        // then is the row swapped and the chart rebuilt.
                        if (index < history.size && fasting != null) {
                            history.apply {
                                set(index, FastingHistoryItem.FastRow(fasting))
                            }

                            c.fastingHistoryAdapter.notifyItemChanged(index)
                            c.setupChart()
                        }
                    }
                }

                println("fastInPRogres $fasting");
                return
            }
        }
    }
}

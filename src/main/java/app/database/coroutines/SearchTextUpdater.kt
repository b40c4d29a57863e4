/*
 * Callback that sets a header label and reruns applySortAndFilter with it, always passing the same
 * items. If the label is already shown, both the header and the filter reset to defaultText
 * instead.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

class SearchTextUpdater(
  private val text: String,
  private val currentText: CharSequence,
  private val fragment: DatabaseFragment,
  private val items: ArrayList<Any>,
  private val defaultText: String,
  private val kind: Int
): () -> Unit {
  override fun invoke() {
    when (kind) {
        // kinds 4 to 8 write into the subtitle, every other kind into the title
        4, 5, 6, 7, 8 -> {
            // This acts as a toggle. For example, text "Vegan" with currentText "Vegan" resets the
            // header and filter to defaultText, while any other currentText applies "Vegan".
            if (text != currentText) {
                fragment.binding!!.subtitleText.setText(text)
                fragment.applySortAndFilter(text, items, true, false)
            } else {
                fragment.binding!!.subtitleText.setText(defaultText)
                fragment.applySortAndFilter(defaultText, items, true, false)
            }
        }
        else -> {
            if (text != currentText) {
                fragment.binding!!.titleText.setText(text)
                fragment.applySortAndFilter(text, items, true, false)
            } else {
                fragment.binding!!.titleText.setText(defaultText)
                fragment.applySortAndFilter(defaultText, items, true, false)
            }
        }
    }
  }
}

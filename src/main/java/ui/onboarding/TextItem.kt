package ui.onboarding

/** A text-only wheel row: the [Item] that SheetWheelAdapter binds (its holders show [Item.text]). */
typealias TextItem = Item

/** A text-only row with the given [id] and shown [text], no icon. */
fun TextItem(id: String, text: String): Item = Item(id, text = text)

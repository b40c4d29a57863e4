package callbacks

/**
 * A list's item callback: called with an item's index and the item (MultiActionCallback's kind 28
 * and its default kind).
 */
interface IndexedCallback : (Int, Any?) -> Any?

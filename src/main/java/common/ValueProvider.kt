package common

/**
 * What DatabaseFragment keeps as its fabProvider, filterProvider, categoryProvider and
 * searchProvider. Guess: nothing in the tree sets or reads them yet, so no member is written.
 */
interface ValueProvider

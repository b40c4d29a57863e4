package adapters

/**
 * The type of DatabaseFragment's private filterAdapter field. Nothing in the tree builds, assigns or
 * reads one (the fragment only declares the field), so it has no members.
 */
class FilterAdapter

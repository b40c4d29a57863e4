package sections

/**
 * The type of DatabaseFragment's primarySection and secondarySection fields, which start null. Nothing
 * in the tree builds or reads one (the fragment only declares the fields), so it has no members.
 */
class SectionAdapter

package app.groups.sections

/** Where a group was opened, under the package the group list's callbacks (CallbackDispatch) import it from: [analytics.GroupSection]. */
typealias GroupSection = analytics.GroupSection

package groups

/** The group whose photo and name ComposeContentLambda3's group header shows: [group.model.Group]. */
typealias GroupInfo = group.model.Group

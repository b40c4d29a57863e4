package group.model

/** The social group, under the name that most of the social screens import. */
typealias Group2 = Group

package node

/** The node steps under the package RecipeUnlockSectionContent imports them from: [app.node.NodeOps]. */
typealias NodeOps = app.node.NodeOps

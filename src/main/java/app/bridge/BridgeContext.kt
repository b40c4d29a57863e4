package app.bridge

import com.google.firebase.components.ComponentContainer

/** Firebase's component container, which component factories read their dependencies from. */
typealias BridgeContext = ComponentContainer

package app.bridge

import com.google.firebase.components.ComponentFactory

/** Firebase's component factory, building a component from the [BridgeContext] container. */
typealias BridgeFactory = ComponentFactory<Any>

package effects

/** `effects.DisposeActions`: the disposable-effect result [DisposeAction] (owner, kind), under the name FallbackState builds it by. */
typealias DisposeActions = DisposeAction

package L0

/** `L0.g0_2`, the compiled text field's tap action, of which ValueCallback2 kind 19 calls only invoke(): taken as Kotlin's [Function0]. */
typealias g0_2 = () -> Any?

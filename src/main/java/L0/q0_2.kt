package L0

/** `L0.q0_2`, the compiled text field's focus action, of which ValueCallback2 kind 19 calls only invoke(): taken as Kotlin's [Function0]. */
typealias q0_2 = () -> Any?

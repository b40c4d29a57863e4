package T0

/**
 * `T0.t0_2`, the reference to a state's value getter built from (receiver, owner class, "value",
 * "getValue()Ljava/lang/Object;", flags) in ComposeContentLambda3: Kotlin's [kotlin.jvm.internal.PropertyReference0Impl].
 */
typealias t0_2 = kotlin.jvm.internal.PropertyReference0Impl

package B0

/** `B0.t_2`, the optional "close the menu afterwards" check of a text context menu item, of which ComposeCallback kind 5 calls only invoke(): taken as Kotlin's [Function0]. */
typealias t_2 = () -> Any?

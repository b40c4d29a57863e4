package groupactions

/** A tap on one of the social feed's group sections: run after the tap is logged (ActionRunner cases 28 and up). */
typealias TapCallback = () -> Unit

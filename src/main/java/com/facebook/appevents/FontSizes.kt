package com.facebook.appevents

/**
 * The compiled `Int.sp` under the name TextFieldSlot calls it by (`FontSizes.of(16)`: Compose ui's
 * TextUnitKt.getSp), joined to the project's holder of compiled text sizes, [modifiers.TextSizes].
 */
typealias FontSizes = modifiers.TextSizes

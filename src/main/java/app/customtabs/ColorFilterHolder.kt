package app.customtabs

import androidx.compose.ui.graphics.BlendModeColorFilter

/** The name ButtonContentLambda imports for Compose's [BlendModeColorFilter] (an icon tint). */
typealias ColorFilterHolder = BlendModeColorFilter

package material

/** material3's ButtonDefaults.buttonColors in its compiled form (ButtonStyles.colors) under the name the serving sheet calls it. */
typealias ButtonDefaultsKit = layout.ButtonStyles

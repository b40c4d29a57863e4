package runtime

/** The runtime's Composer.Empty (ComposerEmpty) under the name the compiled banner compares remembered values to. */
typealias SlotConstants = app.facades.ComposerEmpty

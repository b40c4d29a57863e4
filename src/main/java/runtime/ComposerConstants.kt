package runtime

/** The runtime's Composer.Empty (ComposerEmpty) under the name the serving sheet compares remembered values to. */
typealias ComposerConstants = app.facades.ComposerEmpty

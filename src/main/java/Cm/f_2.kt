package Cm

/** As renamed-library-names.tsv maps it (the saved-state route registrations build with it): kotlinx.serialization's [kotlinx.serialization.modules.SerializersModuleBuilder]. */
typealias f_2 = kotlinx.serialization.modules.SerializersModuleBuilder

package unnamed

/** The compiled-composable group steps (nextGroupValue) under the name ModalSheetContent imports them by. */
typealias ComposerGroups = UnnamedCommon

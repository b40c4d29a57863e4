package graphics

/** The Path() factory under the name DrawHandler's spark clip calls it: [PathFactory]. */
typealias PathBuilders = PathFactory

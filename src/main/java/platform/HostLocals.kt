package platform

/** The UriHandler handed with the owner to the common composition locals. */
typealias HostLocals = androidx.compose.ui.platform.UriHandler

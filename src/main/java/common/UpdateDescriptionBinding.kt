package common

import com.google.firebase.components.ComponentContainer

/** Firebase's component container, as the measurement component factories read it (`get(Class)`). */
typealias UpdateDescriptionBinding = ComponentContainer

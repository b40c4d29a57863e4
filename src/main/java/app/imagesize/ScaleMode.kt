package app.imagesize

import coil.size.Scale

typealias ScaleMode = Scale

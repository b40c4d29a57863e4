package app.imagesize

import coil.size.Dimension

typealias PixelDimension = Dimension.Pixels

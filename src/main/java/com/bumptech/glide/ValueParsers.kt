package com.bumptech.glide

import com.airbnb.lottie.parser.ColorParser
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.PointFParser

/** Lottie's keyframe value parsers that the animatable-value parsing helpers hand to KeyframesParser. */
object ValueParsers {
    val integerParser: IntegerParser = IntegerParser.INSTANCE
    val floatParser: FloatParser = FloatParser.INSTANCE
    val colorParser: ColorParser = ColorParser.INSTANCE
    val pointParser: PointFParser = PointFParser.INSTANCE
}

package app.meal.ui2

public fun AnimatedProgressGetter(progressAnimatable: i0.d_2): () -> Float = { (progressAnimatable.e() as Number).toFloat() }
/**
 * Scale grows by 1 for every 2000 of offset, so an offset of 500 gives 1.25.
 */
public fun OverscrollScaleGetter(overscrollOffset: i0.d_2): () -> Float = { (overscrollOffset.e() as Number).toFloat() / 2000f + 1f }
public fun OverscrollOffsetGetter(overscrollOffset: i0.d_2): () -> Float = { (overscrollOffset.e() as Number).toFloat() / 1f }

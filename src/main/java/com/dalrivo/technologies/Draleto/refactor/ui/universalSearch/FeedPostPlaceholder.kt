package com.dalrivo.technologies.Draleto.refactor.ui.universalSearch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerEffect

/**
 * One blog post card as BlogFragment shows it while the blog page loads: the post's picture, two
 * title lines and a shorter summary line, shimmering while [isLoading]; a tap calls [onClick].
 * Guess: drawn in the shape and colours of the article placeholders (app.time.ShimmerArticleCards).
 */
@Composable
fun feed_post(isLoading: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val shape = RoundedCornerShape(10.dp)
    val colors = listOf(
        colorResource(2131101474),
        colorResource(2131101476),
        colorResource(2131101474),
    )
    Column(
        modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp, vertical = 15.dp)
            .background(colorResource(2131101475))
            .clickable(onClick = onClick)
    ) {
        PostBlock(Modifier.height(282.dp).fillMaxWidth(), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp), shape, colors, isLoading)
        Spacer(Modifier.height(12.dp))
        PostBlock(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(18.dp), RoundedCornerShape(6.dp), shape, colors, isLoading)
        Spacer(Modifier.height(10.dp))
        PostBlock(Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(18.dp), RoundedCornerShape(6.dp), shape, colors, isLoading)
        Spacer(Modifier.height(10.dp))
        PostBlock(Modifier.fillMaxWidth(0.5f).padding(horizontal = 16.dp).height(18.dp), RoundedCornerShape(6.dp), shape, colors, isLoading)
        Spacer(Modifier.height(22.dp))
    }
}

/** One block of the card in the placeholder colour, with the moving band while [shimmering]. */
@Composable
private fun PostBlock(modifier: Modifier, backgroundShape: Shape, shimmerShape: Shape, colors: List<androidx.compose.ui.graphics.Color>, shimmering: Boolean) {
    val base = modifier.background(colors.first(), backgroundShape)
    Box(if (shimmering) base.shimmerEffect(shimmerShape, colors) else base) {}
}

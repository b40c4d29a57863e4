package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.text.DateFormat
import kotlinx.coroutines.launch

/**
 * The photo comparison share screen: the photo of each weight of [viewModel] side by side (one
 * when there is no second weight), each with its date and weight, and a share action that
 * captures the comparison as an image ([PhotoCompareShareViewModel.shareImage]); [onBack] closes
 * it. Guess: layout and wording.
 */
@Composable
fun PhotoCompareShareScreen(viewModel: PhotoCompareShareViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val capture = rememberGraphicsLayer()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.close)) }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .drawWithContent {
                    capture.record { this@drawWithContent.drawContent() }
                    drawLayer(capture)
                }
                .background(MaterialTheme.colorScheme.surface),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            listOfNotNull(viewModel.firstWeight, viewModel.secondWeight).forEach { weight ->
                ComparedPhoto(weight, Modifier.weight(1f))
            }
        }
        Button(
            onClick = { scope.launch { viewModel.shareImage(context, capture.toImageBitmap().asAndroidBitmap()) } },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.share)) }
    }
}

@Composable
private fun ComparedPhoto(weight: WeightImmutable, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImage(
            model = weight.images.firstOrNull(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(3f / 4f)
        )
        Text(DateFormat.getDateInstance().format(weight.registrationDateUTC), style = MaterialTheme.typography.bodySmall)
        weight.value?.let { Text("%.1f".format(it), style = MaterialTheme.typography.titleSmall) }
    }
}

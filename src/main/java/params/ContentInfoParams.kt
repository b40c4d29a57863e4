package params

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeFragment
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The barcode analyzer of [BarcodeFragment]'s camera (startCamera builds a new one each time and
 * bindCamera sets it on the image analysis): each frame goes to ML Kit's barcode scanner, as
 * app.belravo.BarcodeImageAnalyzer does for the create-food screen, and the first barcode read is
 * looked up through the fragment's scan view model (ScanRepository.lookupProduct, as
 * BarcodeActionListener does); the lookup's result reaches the fragment through fetchedFood
 * (manageFetchedFood). Guess: one lookup per analyzer, the later frames are only closed.
 */
class ContentInfoParams(private val fragment: BarcodeFragment) : ImageAnalysis.Analyzer {

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
    )

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scanner.close()
            }
        })
    }

    @Volatile
    private var barcodeFound = false

    @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null || barcodeFound) {
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                val rawValue = barcodes.firstOrNull { !it.rawValue.isNullOrEmpty() }?.rawValue
                if (rawValue != null && !barcodeFound && fragment.view != null) {
                    barcodeFound = true
                    fragment.searchViewModel.lookupProduct(rawValue, emptyMap())
                        .observe(fragment.viewLifecycleOwner) { }
                }
            }
            .addOnCompleteListener { imageProxy.close() }
    }
}

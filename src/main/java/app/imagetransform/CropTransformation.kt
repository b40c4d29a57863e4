package app.imagetransform

/** Glide's centre crop, under the name the meal-item rows pass it to transform() by (before the corner transform). */
typealias CropTransformation = com.bumptech.glide.load.resource.bitmap.CenterCrop

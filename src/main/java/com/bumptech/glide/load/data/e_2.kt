package com.bumptech.glide.load.data

/** Glide's DataFetcher under its obfuscated name (renamed-library-names.tsv): what a fetcher factory's buildFetcher returns. */
typealias e_2 = DataFetcher<*>

package entries

/** NavContentLambda's feed route table hands its built provider to NavDisplay through the same class as UiHelpersKt's hosts. */
typealias EntryProviderLambda = provider.EntryProviderLambda

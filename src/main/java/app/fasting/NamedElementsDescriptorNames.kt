package app.fasting

import internaldescriptors.NamedElementsDescriptor

/**
 * The element names of a [NamedElementsDescriptor] by index, as LambdaTask kind 5 reads them (the
 * descriptor's name array in compiled form): [NamedElementsDescriptor.getElementName] for each element.
 */
internal val NamedElementsDescriptor.elementNames: List<String>
    get() = List(elementsCount) { getElementName(it) }

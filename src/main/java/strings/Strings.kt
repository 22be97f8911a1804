package strings

/**
 * Takes the given texts and keeps none of them.
 */
fun consumeStrings(vararg texts: String) {
}

package app.models

/**
 * One row of the language lists: the name shown, the locale code saved and applied, and whether it
 * is the current choice. The default is English, the first row.
 */
data class LanguageItem(
    val name: String = "English",
    val code: String = "en",
    var isSelected: Boolean = false
)

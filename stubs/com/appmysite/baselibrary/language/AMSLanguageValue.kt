// Stand-in for the maker's base library, which no registry serves: a short list of languages.
package com.appmysite.baselibrary.language

class AMSLanguageValue {
    class Language(val code: String, val name: String, val title: String)

    val allLanguages = listOf(
        Language("en-US", "English", "English"),
        Language("pt-BR", "Portuguese", "Português"),
        Language("fr-FR", "French", "Français"),
        Language("ar", "Arabic", "العربية"),
        Language("fil", "Filipino", "Filipino")
    )
}

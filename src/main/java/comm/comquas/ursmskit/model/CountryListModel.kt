package comm.comquas.ursmskit.model

/**
 * The kit's country list; each country is shown by CountryAdapter as "name (code)" with its flag.
 */
class CountryListModel {
    data class Data(
        /** The country's name. */
        val cou5h2ER7: String? = null,
        /** The country's calling code. */
        val coUBhK4K: String? = null,
        /** The URL of the country's flag image. */
        val phQr4Q2d: String? = null
    )
}

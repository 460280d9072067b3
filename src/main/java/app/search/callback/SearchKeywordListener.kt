/*
 * Callback that takes a chosen search keyword and whether results should load.
 */
package app.search.callback

interface SearchKeywordListener {
    fun onKeywordSelected(keyword: String, needLoad: Boolean)
}

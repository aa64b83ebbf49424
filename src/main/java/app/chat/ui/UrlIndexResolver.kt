/*
 * Maps a url of any type to an integer index.
 */
package app.chat.ui

interface UrlIndexResolver {
    fun resolve(url: Any): Int
}

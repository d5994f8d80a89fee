/*
 * Keeps the search bar it works on, set once at construction.
 */
package app.core;

import com.google.android.material.search.SearchBar;

/** Material SearchBar's listener of its app bar's lift: the search bar it recolors. */
public final class SearchBarLiftListener {
    public final SearchBar searchBar;

    public SearchBarLiftListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }
}

/*
 * Groups the search view, its root view and its text field for animation code, with a slot for the
 * animator in progress that starts out null.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.search.SearchView;

/** Material's SearchViewAnimationHelper (package-private there): the search view, its root and edit text, and the running animator. */
public final class SearchViewAnimator {
    public final SearchView searchView;
    public final View rootView;
    public final EditText editText;
    public Animator currentAnimator;

    public SearchViewAnimator(SearchView searchView, View rootView, EditText editText) {
        this.searchView = searchView;
        this.rootView = rootView;
        this.editText = editText;
    }
}

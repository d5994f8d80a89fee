/*
 * Page transformer that leaves each page's view unchanged at every scroll position.
 */
package app.core;

import android.view.View;

public final class NoOpPageTransformer2 extends PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
    }
}

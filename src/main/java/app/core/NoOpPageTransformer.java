/*
 * Page transformer that leaves every page exactly as laid out.
 */
package app.core;

import android.view.View;

/**
 * A no-op {@link PageTransformer}.
 */
public final class NoOpPageTransformer extends PageTransformer {

    @Override
    public final void transformPage(View page, float position) { }
}

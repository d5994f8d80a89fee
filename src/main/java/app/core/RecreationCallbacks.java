/*
 * Abstract: subclasses implement the lifecycle methods, and currentToken holds the token of the
 * activity being recreated.
 */
package app.core;

import android.app.Application;

/** appcompat ActivityRecreator's lifecycle callbacks: the token of the activity being recreated. */
public abstract class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentToken;
}

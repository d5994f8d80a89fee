package androidx.fragment.app;

/**
 * fragment's SpecialEffectsController.Operation under its short name (minimal): a, the final state of the
 * fragment's view (a View visibility, or -1 when the view is removed).
 */
public class u {
    public int a;
}

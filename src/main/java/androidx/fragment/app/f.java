package androidx.fragment.app;

import java.util.ArrayList;

/** fragment's SpecialEffectsController under its short name (minimal): b pending and c running operations; d() starts the pending ones. */
public class f {
    public final ArrayList<u> b = new ArrayList<>();
    public final ArrayList<u> c = new ArrayList<>();

    public void d() {
        c.addAll(b);
        b.clear();
    }
}

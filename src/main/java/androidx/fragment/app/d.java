package androidx.fragment.app;

/** fragment's completion callback of an animated special effect, under its short name: a() completes it. */
public interface d {
    void a();
}

package app.core;

import java.util.ArrayDeque;

/** Glide's pool of BitmapKeys (BaseKeyPool): keeps at most 20 released keys. */
public final class KeyPool {
    public final ArrayDeque<BitmapKey> keys = new ArrayDeque<>();

    public void offer(BitmapKey key) {
        if (keys.size() < 20) keys.offer(key);
    }
}

/*
 * Contract for a bitmap store keyed by width, height and config, which can also shed memory.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapPool {
  Bitmap getDirty(int width, int height, Bitmap.Config config);

  Bitmap get(int width, int height, Bitmap.Config config);

  void put(Bitmap bitmap);

  void clearMemory();

  void trimMemory(int level);
}

package app.core;

/** An object ObjectPool hands out and takes back (at most 10 kept). */
public final class PooledObject {
}

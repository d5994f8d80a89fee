/*
 * Adapter with no members of its own; all its behaviour comes from AdapterBase.
 */
package app.core;

public final class PlaceholderAdapter extends AdapterBase {
}

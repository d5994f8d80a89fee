/*
 * Mutable, serializable int box whose string form is just the number.
 */
package app.core;

import java.io.Serializable;

public final class IntHolder implements Serializable {
  public int value;

	public String toString() {
		return value+"";
	}
}

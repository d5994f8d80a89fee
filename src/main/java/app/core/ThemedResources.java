/*
 * Immutable pair of Resources and Theme with value-based equals and hashCode, usable as a map or
 * cache key.
 */
package app.core;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Pair of {@link Resources} and {@link Resources.Theme} that is compared by value.
 */
public final class ThemedResources {
	
	public final Resources resources;

	public final Resources.Theme theme;

	public ThemedResources(Resources resources, Resources.Theme theme) {
		this.resources = resources;
		this.theme = theme;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ThemedResources that = (ThemedResources) o;
		// resources must not be null here, while theme may be; equal pairs hash alike because both
		// fields feed Objects.hash.
		return resources.equals(that.resources) && Objects.equals(theme, that.theme);
	}

	@Override
	public int hashCode() {
		return Objects.hash(resources, theme);
	}
}

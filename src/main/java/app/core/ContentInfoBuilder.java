/*
 * Adds content flags to the builder, since the platform builder accepts them.
 */
package app.core;

/** core's ContentInfoCompat builder over the platform ContentInfo.Builder (API 31), which also takes flags. */
public interface ContentInfoBuilder extends ContentBuilder {
    void setFlags(int flags);
}

package app.core;

/** core's ContentInfoCompat implementation over a platform ContentInfo (marker; the members are ContentSource's). */
public interface ContentCompat extends ContentSource {
}

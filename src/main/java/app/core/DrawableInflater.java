/*
 * Static pass-throughs to platform drawable and typed-array calls. They create a drawable from
 * XML, inflate an existing drawable with a theme, and read which configuration changes a typed
 * array depends on, with no extra logic of their own.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {
  public static Drawable createDrawableFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
    return Drawable.createFromXmlInner(r, parser, attrs, theme);
  }

  public static void inflateDrawable(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
    drawable.inflate(r, parser, attrs, theme);
  }

  public static int getChangingConfigs(TypedArray arr) {
    return arr.getChangingConfigurations();
  }
}

package org.dorvorix.core.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Knows the app's fonts by name and sets them on text views. The fonts come from an xml resource
 * of the form
 * <pre>
 * &lt;fonts&gt;
 *     &lt;font name="AvenirNextLTPro" font="@font/dorvorix_font"/&gt;
 * &lt;/fonts&gt;
 * </pre>
 * whose first entry is the default font. A font file is loaded the first time it is asked for.
 */
public class TypefaceManager {

    private static final String TAG_FONT = "font";
    private static final String ATTRIBUTE_NAME = "name";
    private static final String ATTRIBUTE_FONT = "font";

    /**
     * android:textStyle and android:fontFamily, in the ascending id order obtainStyledAttributes
     * needs.
     */
    private static final int[] FONT_ATTRS = {android.R.attr.textStyle, android.R.attr.fontFamily};
    private static final int INDEX_TEXT_STYLE = 0;
    private static final int INDEX_FONT_FAMILY = 1;

    private static TypefaceManager instance;

    private final Context context;
    /**
     * Font resource id by font name, in the order of the xml.
     */
    private final Map<String, Integer> fontResIds = new LinkedHashMap<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private String defaultFontName;

    private TypefaceManager(Context context, int fontsXmlResId) {
        this.context = context.getApplicationContext();
        readFonts(fontsXmlResId);
    }

    /**
     * Reads the font list; must run once before getInstance is used, normally in the
     * Application's onCreate.
     */
    public static void initialize(Context context, int fontsXmlResId) {
        instance = new TypefaceManager(context, fontsXmlResId);
    }

    public static TypefaceManager getInstance() {
        return instance;
    }

    /**
     * Sets on the view the font that android:fontFamily names in the attributes when it is one
     * of the known fonts, otherwise the default font, in the android:textStyle style.
     */
    public static void applyFont(TextView textView, AttributeSet attrs, int defStyleAttr) {
        TypefaceManager manager = getInstance();
        TypedArray typedArray = textView.getContext().obtainStyledAttributes(attrs, FONT_ATTRS, defStyleAttr, 0);
        String fontName = typedArray.getString(INDEX_FONT_FAMILY);
        int style = typedArray.getInt(INDEX_TEXT_STYLE, Typeface.NORMAL);
        typedArray.recycle();

        Typeface typeface = manager.getTypeface(fontName);
        if (typeface != null) {
            textView.setTypeface(Typeface.create(typeface, style));
        }
    }

    /**
     * Returns the font of that name, or the default font when the name is unknown (null when
     * the list has no fonts).
     */
    public Typeface getTypeface(String name) {
        if (name == null || !fontResIds.containsKey(name)) {
            name = defaultFontName;
        }
        if (name == null) {
            return null;
        }
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(context, fontResIds.get(name));
            typefaces.put(name, typeface);
        }
        return typeface;
    }

    /**
     * Sets the style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC) of the view's current font.
     * Unlike TextView.setTypeface(typeface, style), NORMAL also takes a bold font back to normal.
     */
    public void setTextStyle(TextView textView, int style) {
        textView.setTypeface(Typeface.create(textView.getTypeface(), style));
    }

    private void readFonts(int fontsXmlResId) {
        try (XmlResourceParser parser = context.getResources().getXml(fontsXmlResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && TAG_FONT.equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, ATTRIBUTE_NAME);
                    int fontResId = parser.getAttributeResourceValue(null, ATTRIBUTE_FONT, 0);
                    fontResIds.put(name, fontResId);
                    if (defaultFontName == null) {
                        defaultFontName = name;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the font list", e);
        }
    }
}

// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.utils;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;

/**
 * XML plist reader: dict → HashMap, array → ArrayList, string → String, integer → Integer,
 * real → Float, true/false → Boolean. Gives null when the plist can't be read.
 */
public class PlistParser {

    public static HashMap<String, Object> parse(String assetPath) {
        try {
            InputStream in = CCDirector.theApp.getAssets().open(assetPath);
            try {
                return parse(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> parse(InputStream in) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            while (parser.next() != XmlPullParser.START_TAG || parser.getName().equals("plist")) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    return null;
                }
            }
            Object root = value(parser);
            return root instanceof HashMap ? (HashMap<String, Object>) root : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private static Object value(XmlPullParser parser) throws Exception {
        String tag = parser.getName();
        if (tag.equals("dict")) {
            HashMap<String, Object> dict = new HashMap<String, Object>();
            String key = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else {
                    dict.put(key, value(parser));
                }
            }
            return dict;
        }
        if (tag.equals("array")) {
            ArrayList<Object> array = new ArrayList<Object>();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                array.add(value(parser));
            }
            return array;
        }
        if (tag.equals("true") || tag.equals("false")) {
            parser.nextTag();
            return Boolean.valueOf(tag.equals("true"));
        }
        String text = parser.nextText().trim();
        if (tag.equals("integer")) {
            return Integer.valueOf(text);
        }
        if (tag.equals("real")) {
            return Float.valueOf(text);
        }
        return text;
    }

    public static void destroy() {
    }
}

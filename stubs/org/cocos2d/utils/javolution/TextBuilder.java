// Stand-in for the cocos2d-android library (not served by any registry): only the members this project calls.
package org.cocos2d.utils.javolution;

/** A text holder: TextBuilder(c) holds the single character c. */
public class TextBuilder implements CharSequence {
    private final StringBuilder text = new StringBuilder();

    public TextBuilder() {
    }

    public TextBuilder(char c) {
        text.append(c);
    }

    public TextBuilder append(CharSequence s) {
        text.append(s);
        return this;
    }

    public int length() {
        return text.length();
    }

    public char charAt(int i) {
        return text.charAt(i);
    }

    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }

    public static void destroy() {
    }
}

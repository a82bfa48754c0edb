/*
 * Renders text in a bitmap font as one sprite per glyph on a sprite sheet. FNTConfigLoadFile
 * parses a .fnt file into a cached a_2. setString clears the children and lays out each glyph from
 * that font's rectangles, offsets, advances and kerning. Colour and opacity are kept on the label
 * and copied to every glyph, both when they are set and when setString adds sprites.
 */
package com.gi.cocos2dgenera.b;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCRGBAProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.utils.javolution.TextBuilder;

/**
 * A label drawn with a bitmap font: one sprite per character, cut from the font's texture as its
 * .fnt file says, laid out line by line from the top left. Anchored at its centre.
 */
public class a extends CCSpriteSheet implements CCRGBAProtocol {

	/** A bitmap font: its line height, the rectangle and offsets of each character, its kernings. */
	public static class a_2 {
		int lineHeight;
		/**
		 * Keyed by character code. Each array holds x, y, width, height, xoffset, yoffset and
		 * xadvance, in the order setString indexes into.
		 */
		final HashMap<Integer, int[]> chars = new HashMap<Integer, int[]>();
		/**
		 * The key is "first,second" as character codes; the amount is added to the pen position
		 * before the second glyph.
		 */
		final HashMap<String, Integer> kernings = new HashMap<String, Integer>();
	}

	/**
	 * Shared by all labels and locked on itself, so concurrent first loads of one path parse it
	 * only once.
	 */
	private static final HashMap<String, a_2> configurations = new HashMap<String, a_2>();

	private final a_2 configuration;
	private TextBuilder string;
	private ccColor3B color = new ccColor3B(255, 255, 255);
	private int opacity = 255;

	public a(a_2 configuration, CharSequence text, String textureFile) {
		super(textureFile, text.length());
		this.configuration = configuration;
		anchorPoint_ = CGPoint.make(0.5f, 0.5f);
		setString(text);
	}

	public a(a_2 configuration, CCTexture2D texture, CharSequence text, String textureFile) throws IOException {
		super(texture, text.length());
		this.configuration = configuration;
		anchorPoint_ = CGPoint.make(0.5f, 0.5f);
		setString(text);
	}

	/**
	 * The font of a .fnt file, read once per path: from the assets when fromAssets, otherwise
	 * from the file at that path or, when there is none, from the expansion files.
	 */
	public static a_2 FNTConfigLoadFile(String fntFile, boolean fromAssets) {
		synchronized (configurations) {
			a_2 configuration = configurations.get(fntFile);
			if (configuration == null) {
				try {
					InputStream in = fromAssets ? CCDirector.theApp.getAssets().open(fntFile)
							: new File(fntFile).exists() ? new FileInputStream(fntFile)
							: com.gi.expansionfileslibrary.access.ExpansionFileAccess.INSTANCE.getInputStream(CCDirector.theApp, fntFile);
					configuration = parse(in);
				} catch (Exception e) {
					// Failures are not cached, so a later call for the same path tries again.
					throw new IllegalArgumentException("Can't read the font " + fntFile, e);
				}
				configurations.put(fntFile, configuration);
			}
			return configuration;
		}
	}

	private static a_2 parse(InputStream in) throws IOException {
		a_2 configuration = new a_2();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			for (String line; (line = reader.readLine()) != null;) {
				HashMap<String, Integer> values = new HashMap<String, Integer>();
				for (String token : line.trim().split("\\s+")) {
					String[] pair = token.split("=", 2);
					// Only integer values are kept, so quoted fields such as face names drop out;
					// "x=12" gives x → 12.
					if (pair.length == 2 && pair[1].matches("-?\\d+")) {
						values.put(pair[0], Integer.valueOf(pair[1]));
					}
				}
				// The trailing spaces keep the "chars count=" and "kernings count=" header lines
				// from matching.
				if (line.startsWith("common ")) {
					configuration.lineHeight = values.get("lineHeight");
				} else if (line.startsWith("char ")) {
					configuration.chars.put(values.get("id"), new int[] { values.get("x"), values.get("y"),
							values.get("width"), values.get("height"), values.get("xoffset"),
							values.get("yoffset"), values.get("xadvance") });
				} else if (line.startsWith("kerning ")) {
					configuration.kernings.put(values.get("first") + "," + values.get("second"), values.get("amount"));
				}
			}
		} finally {
			reader.close();
		}
		return configuration;
	}

	public void setString(CharSequence text) {
		string = new TextBuilder().append(text);
		removeAllChildren(true);
		// The -1 limit keeps trailing empty lines, so "A\n" is two lines and twice lineHeight
		// tall.
		String[] lines = text.toString().split("\n", -1);
		int height = configuration.lineHeight * lines.length;
		int width = 0;
		for (int l = 0; l < lines.length; l++) {
			int x = 0;
			int previous = -1;
			for (int i = 0; i < lines[l].length(); i++) {
				int c = lines[l].charAt(i);
				int[] glyph = configuration.chars.get(c);
				if (glyph == null) {
					// Characters missing from the font neither advance the pen nor become the
					// previous character for kerning.
					continue;
				}
				Integer kerning = configuration.kernings.get(previous + "," + c);
				x += kerning == null ? 0 : kerning;
				CCSprite sprite = new CCSprite();
				sprite.setTexture(getTexture());
				sprite.setTextureRect(CGRect.make(glyph[0], glyph[1], glyph[2], glyph[3]));
				// Positions are glyph centres, with y flipped from the font's top-down rows. With
				// lineHeight 32 and two lines (height 64), a line-0 glyph with yoffset 4 and
				// height 20 sits at y = 64 − 0 − 4 − 10 = 50.
				sprite.setPosition(x + glyph[4] + glyph[2] / 2f,
						height - l * configuration.lineHeight - glyph[5] - glyph[3] / 2f);
				sprite.setColor(color);
				sprite.setOpacity(opacity);
				addChild(sprite, 0, i);
				x += glyph[6];
				previous = c;
			}
			// Content width is the widest line's final pen position, including its last advance.
			width = Math.max(width, x);
		}
		setContentSize(width, height);
	}

	public TextBuilder getString_() {
		return string;
	}

	public void setString_(TextBuilder text) {
		setString(text);
	}

	public ccColor3B getColor() {
		// The colour is copied on the way in and out, so callers cannot change the stored colour
		// in place.
		return new ccColor3B(color.r, color.g, color.b);
	}

	public void setColor(ccColor3B c) {
		color = new ccColor3B(c.r, c.g, c.b);
		for (CCNode child : getChildren()) {
			((CCSprite) child).setColor(color);
		}
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int o) {
		opacity = o;
		for (CCNode child : getChildren()) {
			((CCSprite) child).setOpacity(o);
		}
	}
}

/*
 * Builds a bitmap-font label node from a node's attribute map and keeps it for later text changes.
 * createCC2DNodeFromData joins the paragraphs into one string, resolves the font file and a
 * matching png texture, and builds a GIBitmapFontAtlas in the way the facade's resource location
 * requires. The built atlas is kept in label, which setText, text and setCString then read or
 * change. Those three methods therefore need createCC2DNodeFromData to have run and succeeded
 * first.
 */
package com.gi.touchybooksmotor.nodes;

import com.gi.cocos2dgenera.b.a;
import com.gi.touchybooksmotor.facade.ITBMFacade;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.globals.GIEbookModelLocator;
import com.gi.touchybooksmotor.nodes.cc2d.GIBitmapFontAtlas;
import com.gi.touchybooksmotor.utils.TBMImageUtils;
import com.gi.touchybooksmotor.utils.TBMParserUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.javolution.TextBuilder;

/**
 * The GINodeWrapperBitmapLabel is the wrapper of a bitmap font label. This wrapper creates
 * the {@link GIBitmapFontAtlas} directly in the {@link #createCC2DNodeFromData} method.
 */
public class GINodeWrapperBitmapLabel extends GINodeWrapper implements IGINodeWrapperLabel {
	
	/**
	 * The same base name gives both the fnt descriptor path and, through replaceExtension, the png
	 * texture path.
	 */
	public static final String TBM_NODE_BM_LABEL_CONFIG_KEY_FNT_FILE = "fontFile"; 
	/* paragraphs */
	public static final String TBM_NODE_BM_LABEL_CONFIG_KEY_TEXT_PARAGRAPHS = "paragraphs";
	
	/* Label to display the text.*/
	private GIBitmapFontAtlas label;
	
	public GINodeWrapperBitmapLabel(HashMap<String, Object> nodeAttributes) 
	{
		super(nodeAttributes);
	}
	
	@Override
	public void setText(String text) 
	{
		// label stays null until a node has been created, so calling this earlier throws a
		// NullPointerException.
		label.setString(text);
	}

	@Override
	public String text() 
	{
		return label.getString_().toString();
	}

	@Override
	public CCNode createCC2DNodeFromData(HashMap<String, Object> nodeAttributes) 
	{
		String textLabelName = (String) nodeAttributes.get(TBM_NODE_BM_LABEL_CONFIG_KEY_FNT_FILE);
	
		// The assert runs only when assertions are enabled.
		assert (textLabelName != null) : "Text node must have a font name";
		
		Object parsedObject = nodeAttributes.get(TBM_NODE_BM_LABEL_CONFIG_KEY_TEXT_PARAGRAPHS);
		String[] paragraphs = null;
		if(parsedObject != null)
		{
			// The paragraphs value is a String array or a list (a plist array). Missing paragraphs
			// give an empty label.
			paragraphs = parsedObject instanceof List ? ((List<String>) parsedObject).toArray(new String[0]) : (String[]) parsedObject;
		}

		// With no paragraphs attribute, the label starts with empty text.
		String text = (paragraphs != null) ? TBMParserUtils.stringFromParagraphs(paragraphs) : "";
				
		GIEbookModelLocator model = GIEbookModelLocator.sharedGIEbookModelLocator();

		String fontLabelWithExt = model.completeFile(textLabelName, "fnt");
		String fontFilePath = model.pathForResource(fontLabelWithExt, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
		
		String pngFontFile = model.replaceExtension(textLabelName, "png");
		final String textureFileName = model.pathForResource(pngFontFile, ITBMFacade.TBMFacadeResourceType.TBMFacadeResourceTypeImage);
		
		//SET the label as the class attribute
        a wrapper = null;
        // From assets only the paths are passed. The other two locations load the texture first
        // and hand it in with false.
        switch (TBMFacade.sharedTBMFacade().getLocationResources()) {
            case In_assets:
                wrapper = GIBitmapFontAtlas.bitmapFontAtlas(text, fontFilePath, textureFileName);
                break;
            case In_external_storage:
                CCTexture2D textur = TBMImageUtils.getTextureFromExternalPath(textureFileName);
                try {
                    wrapper = GIBitmapFontAtlas.bitmapFontAtlas(text, fontFilePath, textureFileName, textur, false);
                } catch (IOException e1) {
                    // After an IOException, wrapper stays null.
                    e1.printStackTrace();
                }
                break;
            case In_expansion_files:
                CCTexture2D textu = TBMImageUtils.getTextureFromExpansionFile(textureFileName);
                try {
                    wrapper = GIBitmapFontAtlas.bitmapFontAtlas(text, fontFilePath, textureFileName, textu, false);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                break;
        }

        // If creation failed, label keeps its old value and null is returned.
        if(wrapper != null)
		{
			label = (GIBitmapFontAtlas) wrapper;
		}
		
		return wrapper;
	}
	
	public void setCString(char chars){
		// Replaces the whole label text with the single character given.
		this.label.setString_(new TextBuilder(chars));
	}

}

/*
 * Subclass of a that gains a GINodeWrapper container through a CCNodeTBMExtensions instance and
 * runs the container's onEnter after the superclass's onEnter. The static factories call
 * a.FNTConfigLoadFile with the fnt path and build an instance with the given string and theChar.
 * One factory also takes a texture and passes the caller's reused flag; the other always passes
 * true.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.cocos2dgenera.b.a;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;

import java.io.IOException;

import org.cocos2d.opengl.CCTexture2D;

public class GIBitmapFontAtlas extends a implements IGIcc2dNode, IGIcc2dParticleNode
{
	/**
	 * Created with the node and never replaced, so the container accessors can use it without a
	 * null check.
	 */
	private CCNodeTBMExtensions		ccNodeTBMExtensions		= new CCNodeTBMExtensions()	;

	public GIBitmapFontAtlas(a_2 fgenerator,
			CharSequence string, String theChar)
	{
		super(fgenerator, string, theChar);
	}

	public GIBitmapFontAtlas(a_2 fgenerator,
			CCTexture2D imagefile, CharSequence string, String theChar)
			throws IOException
	{
		super(fgenerator, imagefile, string, theChar);
	}
	
	@Override
	public GINodeWrapper getContainer()
	{
		return ccNodeTBMExtensions.container()		;
	}


	@Override
	public void setContainer(GINodeWrapper container)
	{
        ccNodeTBMExtensions.setContainer(container)	;
	}

	/**
	 * Left empty, so toggling inputs has no effect on this node.
	 */
	@Override
	public void setListenToInputsEnabled(Boolean inputsEnabled)
	{
		
	}
	
    @Override
    public void onEnter()
    {
        // The superclass enter runs first, then the container's onEnter if a container is set.
        super.onEnter()						;
        ccNodeTBMExtensions.onEnterExtended()		;
    }
	
	public static a bitmapFontAtlas(CharSequence string, String fntFile, String theChar)
	{
		// Passes true as the second argument; the overload below passes the caller's reused flag
		// instead.
		a_2 fgenerator = a.FNTConfigLoadFile(fntFile, true)	;
		GIBitmapFontAtlas result = new GIBitmapFontAtlas(fgenerator, string, theChar)		;
		return result													;
	}

	/**
	 * Can throw IOException from the texture-taking constructor; the declared return type is a,
	 * not GIBitmapFontAtlas.
	 */
	public static a bitmapFontAtlas(CharSequence string, String fntFile, String theChar,
			CCTexture2D texture, boolean reused) throws IOException
	{
		a_2 fgenerator = a.FNTConfigLoadFile(fntFile, reused)	;
		GIBitmapFontAtlas result = new GIBitmapFontAtlas(fgenerator, texture, string, theChar);
		return result												;
	}

}

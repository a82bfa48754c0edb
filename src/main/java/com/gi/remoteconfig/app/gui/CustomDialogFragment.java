/*
 * Shows a themed Dialog whose content is either a layout resource or a prebuilt view, then patches
 * that content by view id. ButtonItem entries attach click listeners or hide buttons, TextItem
 * entries set text, and StyleItem entries change visibility, background or image. All of these are
 * held in fields set by the constructors rather than in arguments. onCreateDialog applies buttons,
 * texts, styles and the animation in that order, and hands the dialog to the DialogCallback last.
 */
package com.gi.remoteconfig.app.gui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gi.remoteconfig.app.gui.items.ButtonItem;
import com.gi.remoteconfig.app.gui.items.DialogCallback;
import com.gi.remoteconfig.app.gui.items.StyleItem;
import com.gi.remoteconfig.app.gui.items.TextItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CustomDialogFragment 
	extends DialogFragment 
{
	private Context context;
	private int theme;
	private int layoutResId;
	private List<ButtonItem> buttonItems;
	private List<TextItem> textItems;
	private List<StyleItem> styleItems;
	private View customView;
	private int animationTargetId;
	private Animation animation;
	private DialogCallback callback;
	
	/**
	 * Custom-view form: the text and style lists start empty, and layoutResId stays -1, so
	 * onCreateDialog uses customView as content.
	 */
	public CustomDialogFragment (
		Context context,
		int theme,
		int animationTargetId,
		Animation animation,
		List<ButtonItem> buttonItems,
		DialogCallback callback,
		View customView)
	{
		this(context, theme, animationTargetId, animation, 
			buttonItems, new ArrayList<TextItem>(), 
			new ArrayList<StyleItem>());
		
		this.customView = customView;
		this.callback = callback;
	}
	
	/**
	 * Layout form: customView stays null, so the layout resource becomes the content.
	 */
	public CustomDialogFragment (
		Context context,
		int theme,
		int animationTargetId,
		Animation animation,
		List<ButtonItem> buttonItems,
		List<TextItem> textItems,
		List<StyleItem> styleItems,
		DialogCallback callback,
		int layoutResId)
	{
		this(context, theme, animationTargetId, animation, 
			buttonItems, textItems, styleItems);
		
		this.layoutResId = layoutResId;
		this.callback = callback;
	}
	
	/**
	 * Shared setup for both public constructors, which then overwrite layoutResId or customView,
	 * and callback.
	 */
	@SuppressLint("ValidFragment")
	private CustomDialogFragment (
		Context context,
		int theme,
		int animationTargetId,
		Animation animation,
		List<ButtonItem> buttonItems,
		List<TextItem> textItems,
		List<StyleItem> styleItems)
	{
		this.context = context;
		this.theme = theme;
		this.animationTargetId = animationTargetId;
		this.animation = animation;
		this.buttonItems = buttonItems;
		this.textItems = textItems;
		this.styleItems = styleItems;
		
		layoutResId = -1;
		callback = null;
	}
	
	@Override
	public Dialog onCreateDialog (
		Bundle savedInstanceState)
	{
		Dialog dialog = new Dialog(context, theme);
		
		// A layout id takes precedence over customView.
		if (layoutResId != -1)
			dialog.setContentView(layoutResId);
		else if (customView != null)
			dialog.setContentView(customView);
		
		if (buttonItems != null)
		{
			for (int i = 0; i < buttonItems.size(); i++)
			{
				ButtonItem buttonItem = buttonItems.get(i);
				
				View button = dialog.findViewById(buttonItem.getId());
				
				// Ids not found in the content are skipped. A found button with no listener is
				// hidden with GONE rather than left in view.
				if (button != null)
				{
					View.OnClickListener clickListener = buttonItem.getClickListener();
					
					if (clickListener != null)
					{
						button.setOnClickListener(clickListener);
					}
					else
					{
						button.setVisibility(View.GONE);
					}
				}
			}	
		}
		
		if (textItems != null)
		{
			for (int i = 0; i < textItems.size(); i++)
			{
				try
				{
					TextItem textItem = textItems.get(i);
					TextView textView = (TextView)dialog.findViewById(textItem.getId());
					
					// A nonzero string resource id wins over the plain text. A failure on one
					// item, such as a missing view or a view that is not a TextView, is swallowed
					// so the remaining items are still applied.
					if (textItem.getTextResId() != 0)
					{
						textView.setText(textItem.getTextResId());
					}
					else
					{
						textView.setText(textItem.getText());
					}
				}
				catch (Exception ex)
				{
					// ignore this error
				}
			}	
		}
		
		if (styleItems != null)
		{
			for (int i = 0; i < styleItems.size(); i++)
			{
				try
				{
					StyleItem styleItem = styleItems.get(i);
					View view = dialog.findViewById(styleItem.getId());
					
					// BACKGROUND and SRC use the item's resource id. SRC only affects ImageView
					// targets and leaves other views unchanged.
					switch (styleItem.getStyle())
					{
						case GONE:
						{
							view.setVisibility(View.GONE);
							break;
						}
						case INVISIBLE:
						{
							view.setVisibility(View.INVISIBLE);
							break;
						}
						case BACKGROUND:
						{
							view.setBackgroundResource(styleItem.getResId());
							break;
						}
						case SRC:
						{
							if (view instanceof ImageView)
								((ImageView)view).setImageResource(styleItem.getResId());
							break;
						}
					}
				}
				catch (Exception ex)
				{
					// ignore this error
				}
			}	
		}
		
		// The animation starts only when both an animation and a nonzero target id were given.
		if (animation != null && animationTargetId != 0)
		{
			dialog.findViewById(animationTargetId).startAnimation(animation);
		}
		
		// Runs last, so the callback receives the dialog with every item already applied.
		if (callback != null)
		{
			callback.onDialogCreated(dialog);
		}
		
		return dialog;
	}
}

/*
 * Builds a plain themed Dialog whose content and behaviour come from values held in fields: a
 * layout resource or a ready View, lists of button, text and image items bound to view ids in that
 * content, an optional animation and a final customizer hook. Both public constructors go through
 * the private one, which sets layoutId to -1 and customizer to null before the public one fills in
 * its own choice. onCreateDialog applies content, buttons, texts, images, animation and customizer
 * in that order. Nothing goes into arguments, so all of it lives only on this instance.
 */
package com.gi.androidutilitiesretro.gui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gi.androidutilitiesretro.gui.items.ButtonItem;
import com.gi.androidutilitiesretro.gui.items.DialogCustomizer;
import com.gi.androidutilitiesretro.gui.items.ImageItem;
import com.gi.androidutilitiesretro.gui.items.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Está tiene el objetivo de mostrar cualquier diálogo que sea personalizado
 * totalmente, al no utilizar los otros diálogos que se proveen en el
 * {@code CustomFragmentActivity}
 * 
 */
@SuppressLint("ValidFragment")
public class CustomDialogFragment extends DialogFragment {

	private Context context;

	private int theme;
	private int animatedViewId;
	private Animation animation;
	private List<TextItem> texts;
	private List<ButtonItem> buttons;
	private List<ImageItem> images;
	private DialogCustomizer customizer;
	private int layoutId;
	private View contentView;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param theme
	 * @param animatedViewId
	 * @param animation
	 * @param buttons
	 * @param customizer
	 * @param contentView
	 */
	public CustomDialogFragment(Context context, int theme, int animatedViewId, Animation animation,
			List<ButtonItem> buttons, DialogCustomizer customizer, View contentView) {

		// The View-based form passes empty text and image lists, so only buttons are wired, and
		// leaves layoutId at -1 so the View becomes the content.
		this(context, theme, animatedViewId, animation, buttons, new ArrayList<TextItem>(),
				new ArrayList<ImageItem>());
		this.contentView = contentView;
		this.customizer = customizer;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param theme
	 * @param animatedViewId
	 * @param animation
	 * @param buttons
	 * @param texts
	 * @param images
	 * @param customizer
	 * @param layoutId
	 */
	public CustomDialogFragment(Context context, int theme, int animatedViewId, Animation animation,
			List<ButtonItem> buttons, List<TextItem> texts, List<ImageItem> images,
			DialogCustomizer customizer, int layoutId) {

		this(context, theme, animatedViewId, animation, buttons, texts, images);
		this.layoutId = layoutId;
		this.customizer = customizer;
	}

	@SuppressLint("ValidFragment")
	private CustomDialogFragment(Context context, int theme, int animatedViewId, Animation animation,
			List<ButtonItem> buttons, List<TextItem> texts, List<ImageItem> images) {

		this.context = context;
		this.theme = theme;
		this.animatedViewId = animatedViewId;
		this.animation = animation;
		this.buttons = buttons;
		this.texts = texts;
		this.images = images;

		// -1 marks no layout resource; the public constructors overwrite it and customizer after
		// this call.
		layoutId = -1;
		customizer = null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Build dialog
		Dialog dialog = new Dialog(context, theme);

		// Add contentView to dialog
		if (layoutId != -1) {
			// A layout resource wins over a content View; with neither, no content is set.
			dialog.setContentView(layoutId);
		} else {
			if (contentView != null)
				dialog.setContentView(contentView);
		}

		// Buttons
		if (buttons != null) {
			for (int i = 0; i < buttons.size(); i++) {
				ButtonItem button = buttons.get(i);
				View buttonView = dialog.findViewById(button.getViewId());
				if (buttonView != null) {
					// A button item without a listener hides its view; items whose id is not found
					// in the content are skipped.
					View.OnClickListener clickListener = button.getListener();
					if (clickListener != null)
						buttonView.setOnClickListener(clickListener);
					else
						buttonView.setVisibility(View.GONE);
				}
			}
		}

		// Texts
		if (texts != null) {
			for (int i = 0; i < texts.size(); i++) {
				try {
					TextItem text = texts.get(i);
					TextView textView = (TextView) dialog.findViewById(text.getViewId());
					// A non-zero resource id takes precedence over the plain text; a failed lookup
					// or cast is swallowed so one bad item does not stop the rest.
					if (text.getTextRes() != 0) {
						textView.setText(text.getTextRes());
					} else {
						textView.setText(text.getText());
					}
				} catch (Exception e) {
				}
			}
		}

		// Images
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				try {
					ImageItem image = images.get(i);
					View view = dialog.findViewById(image.getViewId());
					switch (image.getType()) {
					case SRC:
						// SRC is applied only to ImageView targets; the other types act on any
						// view, and a missing view throws into the empty catch, skipping that
						// item.
						if (view instanceof ImageView) {
							((ImageView) view).setImageResource(image.getResource());
						}
						break;
					case BACKGROUND:
						view.setBackgroundResource(image.getResource());
						break;
					case INVISIBLE:
						view.setVisibility(View.INVISIBLE);
						break;
					case GONE:
						view.setVisibility(View.GONE);
						break;
					}
				} catch (Exception e) {
				}
			}
		}

		// A zero animatedViewId, as every non-animated overload in CustomFragmentActivity passes,
		// turns the animation off.
		if (animation != null && animatedViewId != 0) {
			dialog.findViewById(animatedViewId).startAnimation(animation);
		}

		// Once finished creating dialog, customize it
		if (customizer != null)
			customizer.customize(dialog);

		// Show the dialog
		return dialog;
	}
}

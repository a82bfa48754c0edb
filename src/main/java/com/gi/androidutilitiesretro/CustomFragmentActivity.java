package com.gi.androidutilitiesretro;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import com.gi.androidutilitiesretro.gui.AlertDialogFragment;
import com.gi.androidutilitiesretro.gui.ButtonDialogFragment;
import com.gi.androidutilitiesretro.gui.CustomDialogFragment;
import com.gi.androidutilitiesretro.gui.ProgressDialogFragment;
import com.gi.androidutilitiesretro.gui.items.ButtonItem;
import com.gi.androidutilitiesretro.gui.items.DialogCustomizer;
import com.gi.androidutilitiesretro.gui.items.ImageItem;
import com.gi.androidutilitiesretro.gui.items.TextItem;

import java.util.List;

/**
 * Clase abstracta que controla el comportamiento de diferentes
 * {@code DialogFragment} personalizados en {@code FragmentActivity}
 * 
 * <p>
 * Incluye componentes para mostrar diálogos simulando el aspecto y
 * funcionamiento del objeto {@code AlertDialog}, para los cuales es necesario
 * utilizar {@link DialogInterface.OnClickListener} (Botón positivo y
 * negativo).
 * <p>
 * También incluye métodos para usar un {@link CustomDialogFragment}
 * con o sin animación, el cual permite especificar los botones y texto que
 * contenga el mismo.
 */
public abstract class CustomFragmentActivity extends FragmentActivity {

	/**
	 * Used to resolve string resources and passed to every dialog fragment. This class never
	 * assigns it, so a subclass must set it before any show method runs.
	 */
	protected Context context;
	/**
	 * Replaced on every show call. It only holds the transaction for the dialog currently being
	 * shown.
	 */
	private FragmentTransaction transaction;

	/**
	 * True from onResume until onSaveInstanceState. It starts false, so async requests made before
	 * the first onResume are queued rather than shown.
	 */
	private boolean flag;
	/**
	 * Null means nothing is pending. Only one id is kept, so a second request made while paused
	 * overwrites the first.
	 */
	private Integer asyncDialog;
	/**
	 * Same rule as asyncDialog, but for dialogs built by the subclass's showCustomDialog.
	 */
	private Integer customAsyncDialog;

	/**
	 * The last dialog created by any show method. dismissCustomDialogs acts only on this instance,
	 * not on earlier ones.
	 */
	protected DialogFragment dialogFragment;
	/**
	 * Every dialog uses this tag, so findFragmentByTag finds at most the one previous dialog,
	 * which is then removed.
	 */
	public static final String FRAGMENT_TAG = "dialog";

	@Override
	protected void onResume() {

		// Set before the replays below. showCustomAsyncDialog reads flag, so with it still false
		// the pending id would just be stored again instead of shown.
		flag = true;
		super.onResume();

		// Se checa si hay un diálogo para ser mostrado al Usuario
		if (asyncDialog != null) {
			// The pending id is cleared after showing, so each deferred dialog appears once.
			showDialog(asyncDialog);
			asyncDialog = null;
		}

		if (customAsyncDialog != null) {
			// This runs through showCustomAsyncDialog, so with flag already true it calls the
			// subclass's showCustomDialog.
			showCustomAsyncDialog(customAsyncDialog);
			customAsyncDialog = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Open dialogs are dismissed before state is saved. Clearing flag makes later async
		// requests wait for onResume.
		dismissCustomDialogs();
		flag = false;
		super.onSaveInstanceState(outState);
	}

	/**
	 * Muestra el diálogo indicado, o lo deja pendiente hasta
	 * {@code onResume} si la actividad no está activa
	 * 
	 * @param id
	 *            Id de cada diálogo
	 */
	public void showAsyncDialog(int id) {
		// Shows now while resumed. Otherwise the id is kept and replayed in onResume, and only the
		// most recent id survives.
		if (flag) {
			showDialog(id);
		} else {
			asyncDialog = id;
		}
	}

	public void showCustomAsyncDialog(int id) {
		// The id is handed to the subclass's showCustomDialog, either now or on the next onResume.
		if (flag) {
			showCustomDialog(id);
		} else {
			customAsyncDialog = id;
		}
	}

	/**
	 * @param titleRId
	 *            recurso del título
	 * @param messageRId
	 *            recurso del mensaje
	 */
	public void showBasicDialogFragment(Integer titleRId, Integer messageRId) {
		// When the activity is not resumed the call is dropped, not deferred. Null resource ids
		// become empty strings.
		if (flag) {
			transaction = getSupportFragmentManager().beginTransaction();

			// Find the dialogFragment if it has ever been created
			Fragment previousDialogFragment = getSupportFragmentManager()
					.findFragmentByTag(FRAGMENT_TAG);
			// Any dialog already under FRAGMENT_TAG is removed before the new one is added, so two
			// dialogs never share the tag.
			if (previousDialogFragment != null) {
				// Remove any rotation-dependent fragments
				transaction.remove(previousDialogFragment);
				transaction.commit(); // commit removal

				// Start a new transaction
				transaction = getSupportFragmentManager().beginTransaction();
			}

			// Add a nameless transaction to back stack
			transaction.addToBackStack(null);

			// Get instance of dialogFragment
			String title = titleRId != null ? context.getResources().getString(
					titleRId) : "";
			// ProgressDialogFragment always receives non-null strings, "" when no resource was
			// given.
			String message = messageRId != null ? context.getResources()
					.getString(messageRId) : "";
			dialogFragment = ProgressDialogFragment.newInstance(context, title,
					message);
			dialogFragment.setCancelable(false);

			// Commit transaction
			dialogFragment.show(transaction, FRAGMENT_TAG);
		}
	}

	/**
	 * @param id
	 *            id que se envía al DialogFragment
	 * @param iconRId
	 *            recurso del ícono
	 * @param titleRId
	 *            recurso del título
	 * @param messageRId
	 *            recurso del mensaje
	 * @param okRId
	 *            recurso del botón positivo
	 * @param dialogInterfaceOnClickListener
	 *            evento del botón positivo
	 * @param cancelRId
	 *            recurso del botón negativo
	 * @param dialogInterfaceOnClickListener2
	 *            evento del botón negativo
	 */
	public void showAlertDialogFragment(
			Integer id,
			Integer iconRId,
			Integer titleRId,
			Integer messageRId,
			Integer okRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener,
			Integer cancelRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener2) {

		// Same as the full overload, but with no neutral button.
		showAlertDialogFragment(id, iconRId, titleRId, messageRId, okRId,
				dialogInterfaceOnClickListener, cancelRId,
				dialogInterfaceOnClickListener2, null, null);
	}

	/**
	 * @param id
	 *            id que se envía al DialogFragment
	 * @param iconRId
	 *            recurso del ícono
	 * @param titleRId
	 *            recurso del título
	 * @param messageRId
	 *            recurso del mensaje
	 * @param okRId
	 *            recurso del botón positivo
	 * @param dialogInterfaceOnClickListener
	 *            evento del botón positivo
	 * @param cancelRId
	 *            recurso del botón negativo
	 * @param dialogInterfaceOnClickListener2
	 *            evento del botón negativo
	 * @param neutralRId
	 *            recurso del botón neutral
	 * @param dialogInterfaceOnClickListener3
	 *            evento del botón neutral
	 */
	public void showAlertDialogFragment(
			Integer id,
			Integer iconRId,
			Integer titleRId,
			Integer messageRId,
			Integer okRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener,
			Integer cancelRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener2,
			Integer neutralRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener3) {

		// Null resource ids stay null here, unlike the progress variants which use "".
		// AlertDialogFragment then leaves out the title or message.
		String title = titleRId != null ? context.getResources().getString(
				titleRId) : null;
		String message = messageRId != null ? context.getResources().getString(
				messageRId) : null;
		showAlertDialogFragment(id, iconRId, title, message, okRId,
				dialogInterfaceOnClickListener, cancelRId,
				dialogInterfaceOnClickListener2, neutralRId,
				dialogInterfaceOnClickListener3);
	}

	/**
	 * @param id
	 *            id que se envía al DialogFragment
	 * @param iconRId
	 *            recurso del ícono
	 * @param title
	 *            String del título
	 * @param message
	 *            String del mensaje
	 * @param okRId
	 *            recurso del botón positivo
	 * @param dialogInterfaceOnClickListener
	 *            evento del botón positivo
	 * @param cancelRId
	 *            recurso del botón negativo
	 * @param dialogInterfaceOnClickListener2
	 *            evento del botón negativo
	 */
	public void showAlertDialogFragment(
			Integer id,
			Integer iconRId,
			String title,
			String message,
			Integer okRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener,
			Integer cancelRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener2) {

		// Delegates with neutralRId and its listener set to null, so the neutral button is left
		// out.
		showAlertDialogFragment(id, iconRId, title, message, okRId,
				dialogInterfaceOnClickListener, cancelRId,
				dialogInterfaceOnClickListener2, null, null);
	}

	/**
	 * @param id
	 *            id que se envía al DialogFragment
	 * @param iconRId
	 *            recurso del ícono
	 * @param title
	 *            String del título
	 * @param message
	 *            String del mensaje
	 * @param okRId
	 *            recurso del botón positivo
	 * @param dialogInterfaceOnClickListener
	 *            evento del botón positivo
	 * @param cancelRId
	 *            recurso del botón negativo
	 * @param dialogInterfaceOnClickListener2
	 *            evento del botón negativo
	 * @param neutralRId
	 *            recurso del botón neutral
	 * @param dialogInterfaceOnClickListener3
	 *            evento del botón neutral
	 */
	public void showAlertDialogFragment(
			Integer id,
			Integer iconRId,
			String title,
			String message,
			Integer okRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener,
			Integer cancelRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener2,
			Integer neutralRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener3) {

		// Unlike showBasicDialogFragment, this method does not check flag. It runs whatever the
		// lifecycle state.
		transaction = getSupportFragmentManager().beginTransaction();

		// Find the dialogFragment if it has ever been created
		Fragment previousDialogFragment = getSupportFragmentManager().findFragmentByTag(
				FRAGMENT_TAG);
		if (previousDialogFragment != null) {
			// Remove any rotation-dependent fragments
			transaction.remove(previousDialogFragment);
			transaction.commit(); // commit removal

			// Start a new transaction
			transaction = getSupportFragmentManager().beginTransaction();
		}

		// Add a nameless transaction to back stack
		transaction.addToBackStack(null);

		// Get instance of dialogFragment
		dialogFragment = AlertDialogFragment.newInstance(context, id, iconRId, title,
				message, okRId, dialogInterfaceOnClickListener, cancelRId,
				dialogInterfaceOnClickListener2, neutralRId,
				dialogInterfaceOnClickListener3);
		dialogFragment.setCancelable(false);

		// Commit transaction
		dialogFragment.show(transaction, FRAGMENT_TAG);
	}

	/**
	 * @param id
	 *            id que se envía al DialogFragment
	 * @param iconRId
	 *            recurso del ícono
	 * @param titleRId
	 *            recurso del título
	 * @param messageRId
	 *            recurso del mensaje
	 * @param okRId
	 *            recurso del botón positivo
	 * @param dialogInterfaceOnClickListener
	 *            evento del botón positivo
	 * @param cancelRId
	 *            recurso del botón negativo
	 * @param dialogInterfaceOnClickListener2
	 *            evento del botón negativo
	 */
	public void showProgressDialogFragment(
			Integer id,
			Integer iconRId,
			Integer titleRId,
			Integer messageRId,
			Integer okRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener,
			Integer cancelRId,
			android.content.DialogInterface.OnClickListener dialogInterfaceOnClickListener2) {

		// Builds a ButtonDialogFragment, a progress-style dialog with buttons. It does not check
		// flag.
		transaction = getSupportFragmentManager().beginTransaction();

		// Find the dialogFragment if it has ever been created
		Fragment previousDialogFragment = getSupportFragmentManager().findFragmentByTag(
				FRAGMENT_TAG);
		if (previousDialogFragment != null) {
			// Remove any rotation-dependent fragments
			transaction.remove(previousDialogFragment);
			transaction.commit(); // commit removal

			// Start a new transaction
			transaction = getSupportFragmentManager().beginTransaction();
		}

		// Add a nameless transaction to back stack
		transaction.addToBackStack(null);

		// Get instance of dialogFragment
		String title = titleRId != null ? context.getResources().getString(
				titleRId) : "";
		// Missing title or message resources become "", so the progress dialog always gets a
		// string.
		String message = messageRId != null ? context.getResources()
				.getString(messageRId) : "";
		dialogFragment = ButtonDialogFragment.newInstance(context, id, iconRId, title,
				message, okRId, dialogInterfaceOnClickListener, cancelRId,
				dialogInterfaceOnClickListener2);
		dialogFragment.setCancelable(false);

		// Commit transaction
		dialogFragment.show(transaction, FRAGMENT_TAG);
	}

	/**
	 * @param id
	 *            R.style del diálogo
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param layout
	 *            R.layout del diálogo
	 */
	public void showCustomDialogFragment(int id, List<ButtonItem> buttons,
			int layout) {

		// The id argument is used as the theme. animatedViewId 0 with a null animation means no
		// animation. No customizer is used and the dialog is not cancelable.
		showCustomDialogFragment(id, 0, null, buttons, null, null, layout, null, false);
	}

	/**
	 * @param theme
	 *            R.style del diálogo
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param texts
	 *            {@code List} con elementos {@link TextItem}
	 * @param layout
	 *            R.layout del diálogo
	 */
	public void showCustomDialogFragment(int theme, List<ButtonItem> buttons,
			List<TextItem> texts, int layout) {

		// No images, no animation and no customizer. The dialog is not cancelable.
		showCustomDialogFragment(theme, 0, null, buttons, texts, null, layout, null, false);
	}

	/**
	 * @param theme
	 *            R.style del diálogo
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param texts
	 *            {@code List} con elementos {@link TextItem}
	 * @param layout
	 *            R.layout del diálogo
	 * @param cancelable
	 */
	public void showCustomDialogFragment(int theme, List<ButtonItem> buttons,
			List<TextItem> texts, int layout, boolean cancelable) {

		// Same as the overload above, but the caller chooses cancelable.
		showCustomDialogFragment(theme, 0, null, buttons, texts, null, layout, null, cancelable);
	}

	/**
	 * @param theme
	 *            R.style del diálogo
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param texts
	 *            {@code List} con elementos {@link TextItem}
	 * @param images
	 *            {@code List} con elementos {@link ImageItem}
	 * @param layout
	 *            R.layout del diálogo
	 */
	public void showCustomDialogFragment(int theme, List<ButtonItem> buttons,
			List<TextItem> texts, List<ImageItem> images, int layout,
			boolean cancelable) {

		showCustomDialogFragment(theme, 0, null, buttons, texts, images, layout,
				null, cancelable);
	}

	/**
	 * @param theme
	 *            R.style del diálogo
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param texts
	 *            {@code List} con elementos {@link TextItem}
	 * @param images
	 *            {@code List} con elementos {@link ImageItem}
	 * @param layout
	 *            R.layout del diálogo
	 */
	public void showCustomDialogFragment(int theme, List<ButtonItem> buttons,
			List<TextItem> texts, List<ImageItem> images, int layout) {

		showCustomDialogFragment(theme, 0, null, buttons, texts, images, layout,
				null, false);
	}

	/**
	 * @param id
	 *            R.style del diálogo
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param layout
	 *            R.layout del diálogo
	 * @param customizer
	 *            {@link DialogCustomizer} que personaliza el diálogo
	 */
	public void showCustomDialogFragment(int id, List<ButtonItem> buttons,
			int layout, DialogCustomizer customizer) {

		// Only the customizer is added to the basic buttons-and-layout form.
		showCustomDialogFragment(id, 0, null, buttons, null, null, layout, customizer, false);
	}

	/**
	 * Se usará una animación en base al ID que se incluya
	 * 
	 * @param id
	 *            R.style del diálogo
	 * @param animatedViewId
	 *            ID de la vista a la cual se le aplicará la animación
	 * @param animation
	 *            Objeto de la animación
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param layout
	 *            R.layout del diálogo
	 */
	public void showCustomDialogFragment(int id, int animatedViewId,
			Animation animation, List<ButtonItem> buttons, int layout) {

		// Animation variants: the view with animatedViewId must exist in the layout, because
		// CustomDialogFragment looks it up without a null check.
		showCustomDialogFragment(id, animatedViewId, animation, buttons, null, null, layout,
				null, false);
	}

	/**
	 * Se usará una animación en base al ID que se incluya
	 * 
	 * @param id
	 *            R.style del diálogo
	 * @param animatedViewId
	 *            ID de la vista a la cual se le aplicará la animación
	 * @param animation
	 *            Objeto de la animación
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param texts
	 *            {@code List} con elementos {@link TextItem}
	 * @param layout
	 *            R.layout del diálogo
	 */
	public void showCustomDialogFragment(int id, int animatedViewId,
			Animation animation, List<ButtonItem> buttons, List<TextItem> texts,
			int layout) {

		showCustomDialogFragment(id, animatedViewId, animation, buttons, texts, null, layout, null, false);
	}

	/**
	 * Se usará una animación en base al ID que se incluya
	 * 
	 * @param id
	 *            R.style del diálogo
	 * @param animatedViewId
	 *            ID de la vista a la cual se le aplicará la animación
	 * @param animation
	 *            Objeto de la animación
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param layout
	 *            R.layout del diálogo
	 * @param customizer
	 *            {@link DialogCustomizer} que personaliza el diálogo
	 */
	public void showCustomDialogFragment(int id, int animatedViewId,
			Animation animation, List<ButtonItem> buttons, int layout,
			DialogCustomizer customizer) {

		showCustomDialogFragment(id, animatedViewId, animation, buttons, null, null,
				layout, customizer, false);
	}

	/**
	 * Muestra un {@link CustomDialogFragment} con botones, textos e imágenes
	 * sobre el layout indicado.
	 * 
	 * @param theme
	 *            R.style del diálogo
	 * @param animatedViewId
	 *            ID de la vista a la cual se le aplicará la animación
	 * @param animation
	 *            Objeto de la animación
	 * @param buttons
	 *            {@code List} con elementos {@link ButtonItem}
	 * @param texts
	 *            {@code List} con elementos {@link TextItem}
	 * @param images
	 *            {@code List} con elementos {@link ImageItem}
	 * @param layout
	 *            R.layout del diálogo
	 * @param customizer
	 *            {@link DialogCustomizer} que personaliza el diálogo
	 * @param cancelable
	 */
	public void showCustomDialogFragment(int theme, int animatedViewId,
			Animation animation, List<ButtonItem> buttons, List<TextItem> texts,
			List<ImageItem> images, int layout, DialogCustomizer customizer,
			boolean cancelable) {

		// Every layout-resource overload ends up here.
		transaction = getSupportFragmentManager().beginTransaction();

		// Find the dialogFragment if it has ever been created
		Fragment previousDialogFragment = getSupportFragmentManager().findFragmentByTag(
				FRAGMENT_TAG);
		if (previousDialogFragment != null) {
			// Remove any rotation-dependent fragments
			transaction.remove(previousDialogFragment);
			transaction.commit(); // commit removal

			// Start a new transaction
			transaction = getSupportFragmentManager().beginTransaction();
		}

		// Add a nameless transaction to back stack
		transaction.addToBackStack(null);

		// Get instance of dialogFragment
		dialogFragment = new CustomDialogFragment(context, theme, animatedViewId,
				animation, buttons, texts, images, customizer,layout);
		// Only the overloads that take a cancelable argument pass the caller's value through this
		// line. The others pass false.
		dialogFragment.setCancelable(cancelable);

		// Commit transaction
		try {
			// An exception from show is printed and swallowed, so the caller cannot tell whether
			// the dialog appeared. dialogFragment still refers to the new instance.
			dialogFragment.show(transaction, FRAGMENT_TAG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showCustomDialogFragment(int theme,
			List<ButtonItem> buttons, View contentLayout) {

		// No animation: animatedViewId 0 and a null animation.
		showCustomDialogFragment(theme, 0, null, buttons, contentLayout);
	}

	public void showCustomDialogFragment(int theme,
			List<ButtonItem> buttons, View contentLayout,
			DialogCustomizer customizer) {

		showCustomDialogFragment(theme, 0, null, buttons, contentLayout, customizer);
	}

	/**
	 * Muestra un {@link CustomDialogFragment} usando una vista propia como
	 * contenido.
	 * 
	 * @param theme
	 * @param animatedViewId
	 * @param animation
	 * @param buttons
	 * @param contentLayout
	 *            Vista personalizada que tiene los textos y botones a
	 *            incorporar
	 */
	public void showCustomDialogFragment(int theme, int animatedViewId,
			Animation animation, List<ButtonItem> buttons, View contentLayout) {

		showCustomDialogFragment(theme, animatedViewId, animation, buttons, contentLayout, null);
	}

	/**
	 * Muestra un {@link CustomDialogFragment} usando una vista propia como
	 * contenido.
	 * 
	 * @param theme
	 * @param animatedViewId
	 * @param animation
	 * @param buttons
	 * @param contentLayout
	 *            Vista personalizada que tiene los textos y botones a
	 *            incorporar
	 * @param customizer
	 */
	public void showCustomDialogFragment(int theme, int animatedViewId,
			Animation animation, List<ButtonItem> buttons,
			View contentLayout, DialogCustomizer customizer) {

		// View-based variant: CustomDialogFragment keeps layoutId at -1, so contentLayout becomes
		// the dialog content. No texts or images are applied.
		transaction = getSupportFragmentManager().beginTransaction();

		// Find the dialogFragment if it has ever been created
		Fragment previousDialogFragment = getSupportFragmentManager().findFragmentByTag(
				FRAGMENT_TAG);
		if (previousDialogFragment != null) {
			// Remove any rotation-dependent fragments
			transaction.remove(previousDialogFragment);
			transaction.commit(); // commit removal

			// Start a new transaction
			transaction = getSupportFragmentManager().beginTransaction();
		}

		// Add a nameless transaction to back stack
		transaction.addToBackStack(null);

		// Get instance of dialogFragment
		dialogFragment = new CustomDialogFragment(context, theme, animatedViewId,
				animation, buttons, customizer, contentLayout);
		dialogFragment.setCancelable(false);

		// Commit transaction
		dialogFragment.show(transaction, FRAGMENT_TAG);
	}

	/**
	 * Dismisses only the last dialog stored in dialogFragment. A NullPointerException raised
	 * during dismissal is ignored.
	 */
	public void dismissCustomDialogs() {
		try {
			if (dialogFragment != null) {
				dialogFragment.dismiss();
			}
		} catch (NullPointerException e) {
		}
	}

	/*
	 * Eventos
	 */

	/**
	 * Muestra el diálogo personalizado identificado por el id; lo implementa
	 * cada actividad
	 * 
	 * @param id
	 *            ID que identifica al diálogo
	 */
	public abstract boolean showCustomDialog(int id);

	/**
	 * @param id
	 *            id que se envía al método para identificar el botón tocado
	 */
	public void doPositiveClick(int id) {

		// The default handling only dismisses the dialog. A subclass that overrides this should
		// call super or dismiss the dialog itself.
		dismissCustomDialogs();
	}

	/**
	 * id que se envía al método para identificar el botón tocado
	 */
	public void doNegativeClick(int id) {

		// The negative and neutral default buttons both end here.
		dismissCustomDialogs();
	}
}

/*
 * Draws decorative bands in the gaps a scaled scene leaves inside its container: side bands when
 * the container is wider than the scene, top and bottom bands otherwise. Old bands are found by
 * fixed view ids and removed through removeViewSafely. Most bands sit inside full-size
 * LinearLayouts whose gravity pins them to an edge, and each edge band slides in with an
 * animation.
 */
package com.tb.touchybooksstandalone.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gi.touchybooksmotor.facade.TBMFacade;
import com.tb.touchybooksstandalone.Resources2;
import com.tb.touchybooksstandalone.background.BackgroundBands;

public class BandEffects {

	/**
	 * Does nothing when force is true; otherwise it clears previous bands and rebuilds them from
	 * the container's current size, so it needs a container that has already been laid out.
	 */
	public static void showBands(Activity activity, BackgroundBands bandDeclaration, ViewGroup viewGroup, float sceneWidth, float sceneHeight, boolean force) {
		
		if (!force) { //No forzar
			//Ids de las bandas: 20130116 izquierda, 20130115 derecha, 20130114 central, 20130113 superior, 20130112 inferior
			removeViewSafely(viewGroup, viewGroup.findViewById(20130116), false);
			// Every band but the left one sits inside its own wrapper layout, so for those the
			// wrapper is removed; the left band was added to viewGroup directly.
			removeViewSafely(viewGroup, viewGroup.findViewById(20130115), true);
			removeViewSafely(viewGroup, viewGroup.findViewById(20130114), true);
			removeViewSafely(viewGroup, viewGroup.findViewById(20130113), true);
			removeViewSafely(viewGroup, viewGroup.findViewById(20130112), true);
			
			int displayHeight = viewGroup.getHeight();
			// Half the horizontal gap, truncated: a container 1280 wide with a scene 1024 wide
			// gives 128.
			int bandWidth = (int) ((viewGroup.getWidth() - sceneWidth) / 2.0f);
			
			// No bands are added when the horizontal gap is under 2 px (bandWidth truncates to 0)
			// and the height matches exactly.
			if (bandWidth != 0 || displayHeight - sceneHeight != 0.0f) {
				
				// A non-positive side gap means top and bottom bands. Example: container 1024x800
				// with scene 1024x768 gives margin 32, a top band of round(1.6*32)=51 px and a
				// bottom band of (int)(16*3.5)=56 px, both taller than the gap.
				if (bandWidth <= 0) {
					//Bandas superior e inferior
					float margin = viewGroup.getHeight() - sceneHeight;
					int topBandFinalWidth = viewGroup.getWidth();
					int topBandHeight = Math.round(1.6f * margin);
					int bottomBandFinalWidth = viewGroup.getWidth();
					int bottomBandHeight = (int) (margin / 2.0f * 3.5);
					
					LinearLayout grupoSuperior = new LinearLayout(viewGroup.getContext());
					grupoSuperior.setClickable(false);
					grupoSuperior.setFocusable(false);
					
					// The wrapper fills the container so its TOP gravity pins the band to the
					// upper edge; it is neither clickable nor focusable so it does not claim
					// touches.
					grupoSuperior.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					
					grupoSuperior.setGravity(Gravity.TOP);
					
					viewGroup.addView(grupoSuperior);
					
					
					View zonaBandaSuperior = new View(activity);
					zonaBandaSuperior.setId(20130113);
					zonaBandaSuperior.setBackgroundResource(bandDeclaration.top);
					zonaBandaSuperior.setLayoutParams(new LinearLayout.LayoutParams(topBandFinalWidth, topBandHeight));
					zonaBandaSuperior.setClickable(false);
					zonaBandaSuperior.setFocusable(false);
					
					grupoSuperior.addView(zonaBandaSuperior);
					
					
					LinearLayout grupoInferior = new LinearLayout(activity);
					
					grupoInferior.setClickable(false);
					grupoInferior.setFocusable(false);
					
					grupoInferior.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					
					grupoInferior.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					
					viewGroup.addView(grupoInferior);
								
					View zonaBandaInferior = new View(activity);
					zonaBandaInferior.setId(20130112);
					zonaBandaInferior.setBackgroundResource(bandDeclaration.bottom);
					zonaBandaInferior.setLayoutParams(new LinearLayout.LayoutParams(bottomBandFinalWidth, bottomBandHeight));
					zonaBandaInferior.setClickable(false);
					zonaBandaInferior.setFocusable(false);
					
					grupoInferior.addView(zonaBandaInferior);

					
					zonaBandaSuperior.startAnimation(AnimationUtils.loadAnimation(activity, Resources2.Anim.show_up_band));
					zonaBandaInferior.startAnimation(AnimationUtils.loadAnimation(activity, Resources2.Anim.show_down_band));
				}
				else {
					//Bandas laterales
					int bandHeight = viewGroup.getHeight();
					int bandFinalWidth = (int) ((viewGroup.getWidth() - sceneWidth) / 2.0f);
					
					//Ajuste pixel perfect de las bandas
					if (bandDeclaration.margin != null && bandDeclaration.spacing != null) {
						// Widens each side band by width*margin/(spacing-margin), rounded: 128
						// with margin 2 and spacing 10 becomes 128+32=160.
						bandFinalWidth += Math.round((float) bandFinalWidth * bandDeclaration.margin.intValue() / (bandDeclaration.spacing.intValue() - bandDeclaration.margin.intValue()));
					}
					
					// The center band measures a fifth of the container width by a tenth of its
					// height, e.g. 256x160 in a 1280x800 container.
					int displayWidth90 = (int) (viewGroup.getWidth() * 0.2f);
					int displayHeight90 = (int) (viewGroup.getHeight() * 0.1f);
					
					View zonaBandaIzquierda = new View(activity);
					zonaBandaIzquierda.setBackgroundResource(bandDeclaration.left);
					zonaBandaIzquierda.setLayoutParams(new FrameLayout.LayoutParams(bandFinalWidth, bandHeight));
					
					zonaBandaIzquierda.setClickable(false);
					zonaBandaIzquierda.setFocusable(false);
					
					zonaBandaIzquierda.setId(20130116);
					
					
					//Añadir a padre
					viewGroup.addView(zonaBandaIzquierda);
					
					LinearLayout grupoDerecha = new LinearLayout(viewGroup.getContext());
					grupoDerecha.setClickable(false);
					grupoDerecha.setFocusable(false);
					grupoDerecha.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					grupoDerecha.setGravity(Gravity.RIGHT);
					viewGroup.addView(grupoDerecha);
					
					View zonaBandaDerecha = new View(activity);
					zonaBandaDerecha.setId(20130115);
					zonaBandaDerecha.setBackgroundResource(bandDeclaration.right);
					zonaBandaDerecha.setLayoutParams(new LinearLayout.LayoutParams(bandFinalWidth, bandHeight));
					zonaBandaDerecha.setClickable(false);
					zonaBandaDerecha.setFocusable(false);
					
					//Añadir a padre
					grupoDerecha.addView(zonaBandaDerecha);
					
					//Carril central
					if (bandDeclaration.center != null) {
						LinearLayout grupoCarrilCentral = new LinearLayout(activity);
						
						grupoCarrilCentral.setClickable(false);
						grupoCarrilCentral.setFocusable(false);
						
						grupoCarrilCentral.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						
						grupoCarrilCentral.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
						
						viewGroup.addView(grupoCarrilCentral);
						
						
						View zonaBandaCentral = new View(activity);
						zonaBandaCentral.setId(20130114);
						
						zonaBandaCentral.setBackgroundResource(bandDeclaration.center);

						zonaBandaCentral.setLayoutParams(new LinearLayout.LayoutParams(displayWidth90, displayHeight90));
						
						zonaBandaCentral.setClickable(false);
						zonaBandaCentral.setFocusable(false);
						
						grupoCarrilCentral.addView(zonaBandaCentral);
					}
					
					zonaBandaIzquierda.startAnimation(AnimationUtils.loadAnimation(activity, Resources2.Anim.show_left_band));
					zonaBandaDerecha.startAnimation(AnimationUtils.loadAnimation(activity, Resources2.Anim.show_right_band));
				}
			}
		}
	}

	
	/**
	 * Null children are skipped. With removeTopParent the child's parent, its wrapper, is removed
	 * instead of the child; with no parent the child itself is removed. Any exception during
	 * removal is swallowed.
	 */
	private static void removeViewSafely(final ViewGroup parent, final View child, final boolean removeTopParent) {
		if (child != null) {
			// runOnUiThread runs the removal at once when already on that activity's UI thread and
			// otherwise queues it, so it may happen after this method returns.
			TBMFacade.sharedTBMFacade().getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						if (removeTopParent && child.getParent() != null) {
							parent.removeView((View) child.getParent());
						}
						else {
							parent.removeView(child);							
						}
					} catch (Exception e) {
					}
				}
			});
		}
	}

}

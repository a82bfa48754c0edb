package com.gi.androidutilities.gui;

import android.view.View;

import com.gi.androidutilities.utils.log.Logger;

public abstract class OneShotClickListener implements View.OnClickListener {

	/**
	 * Si se pulsa, clickCount = 1, evitando asi que
	 * se pueda volver a pulsar hasta que se llame a
	 * unlockThatShit(), que lo restaura a 0.
	 */
	private int clickCount = 0;
	
	@Override
	public synchronized void onClick(View view) {
		/**
		 * Cada pulsacion incrementa el contador; solo la primera
		 * tras desbloquear dispara la accion.
		 */
		clickCount++;
		// Only the first click after unlockThatShit runs the action. Later clicks just count and
		// log until the listener is unlocked again.
		if(clickCount == 1) {
			//Estamos controlados para hacer una y solo una acción
			actionDelay();
		} else {
			Logger.log("AndroidUtilities", "OnHellCleeperListener", "Evento no permitido -> "+clickCount);
		}
	}
	
	/**
	 *  Se dispara en el primer "onClick()" tras desbloquear.
	 */
	public void actionDelay() {
		// SÃ³lo debe ejecutarse UNA vez
		doSomethingDude();
	}
	
	public abstract void doSomethingDude();
	
	public void lockThatShit() {
		// Setting 1 makes the next click count 2, so that click is blocked.
		clickCount = 1;
	}
	
	public void unlockThatShit() {
		clickCount = 0;
	}

}

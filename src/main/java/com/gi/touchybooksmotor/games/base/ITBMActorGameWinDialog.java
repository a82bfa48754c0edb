package com.gi.touchybooksmotor.games.base;

/**
 * Protocol to be implemented by actor classes for win dialog.
 *
 */

/**
 * Win dialogs must implement the actions:
 * showDialog
 * hideDialog
 */

public interface ITBMActorGameWinDialog {
}

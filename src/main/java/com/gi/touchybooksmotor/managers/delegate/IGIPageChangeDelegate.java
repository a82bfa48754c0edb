/*
 * Lets a delegate allow or refuse moving to the next or previous page.
 */
package com.gi.touchybooksmotor.managers.delegate;

public interface IGIPageChangeDelegate {

	boolean shouldChangeToNextPage();

	boolean shouldChangeToPrevPage();
}

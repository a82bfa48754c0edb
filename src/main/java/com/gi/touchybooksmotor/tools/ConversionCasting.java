/*
 * Turns a loosely typed value into a Boolean: integer 0, "o" or "O" give false, integer 1 gives
 * true, and any other value must already be a Boolean.
 */
package com.gi.touchybooksmotor.tools;

public class ConversionCasting {

	public static Boolean getBoolean(Object myValue) {
		Boolean result = false;

		if(!myValue.equals(0) && !myValue.equals("o")  && !myValue.equals("O")) {
			if(myValue.equals(1)) {
				result = true;
			} else {
				result = (Boolean)myValue;
			}
		}

		return result;
	}

}

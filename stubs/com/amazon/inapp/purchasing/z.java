/*
 * Stand-in for the Amazon in-app purchasing SDK's receipt (under the shrunk name z that the code
 * uses); no registry has the SDK.
 */
package com.amazon.inapp.purchasing;

public class z {
}

/*
 * A static OnResume hook for the TecentQQ channel, called without an instance.
 */
package org.dortarex.platform;

public class TecentQQ{
	static public void OnResume(){
	}
}

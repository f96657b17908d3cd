/*
 * A static LoadLib hook for the Qh channel, called without an instance.
 */
package org.dortarex.platform;

public class Qh{
	static public void LoadLib(){
	}
}

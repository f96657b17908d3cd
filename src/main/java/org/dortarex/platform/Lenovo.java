/*
 * A static LoadLib hook for the Lenovo channel, called without an instance.
 */
package org.dortarex.platform;

public class Lenovo{
	static public void LoadLib(){
	}
}

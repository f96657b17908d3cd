/*
 * A static OnResume hook for the SinaWeibo channel, called without an instance.
 */
package org.dortarex.platform;

public class SinaWeibo{
	static public void OnResume(){
	}
}

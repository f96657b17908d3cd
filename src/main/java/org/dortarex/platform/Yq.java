/*
 * A static onActivityResult hook through which the Yq channel receives activity results.
 */
package org.dortarex.platform;

import android.content.Intent;

public class Yq{
    static public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
}

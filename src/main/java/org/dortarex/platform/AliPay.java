/*
 * Static entry points for a payment integration: SetActivity looks up the application info with
 * meta-data, then passes four fixed strings to init in partner, seller, private-key, public-key
 * order, swallowing any exception such as the package not being found.
 */
package org.dortarex.platform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

public class AliPay {
    public static final String TAG = "AliPay";
    private static ProgressDialog mProgress = null;

	static public void SetActivity(Activity activity) {
		try {
			activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			String partnerID="YOUR_PARTNER_ID";
			String sellerID="YOUR_SELLER_ID";
			String rsaPublic="YOUR_RSA_PUBLIC_KEY";
			String rsaPrivate="YOUR_RSA_PRIVATE_KEY";
			init(partnerID, sellerID, rsaPrivate, rsaPublic);
		}
		catch(Exception e)
		{
		}
	}
	 
    public static void init(String partner,String seller,String rsa_private,String rsa_public)
    {
    }
    
    static private boolean checkInfo()
    {
    	// Always returns true, so no caller is ever stopped by this check.
    	return true;
    }
    
    private static void closeProgress() {
    }

    private static Handler mHandler = new Handler () {
		@Override  
		public void handleMessage (Message msg) {
		}  
	};
    
    
    public static String OrderInfo="";
    public static void gotoAliPay(double fee,String orderNumber,String productName ,String productDesc,String callbackUrl ) {
    }
    
    
}

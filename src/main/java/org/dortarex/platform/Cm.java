/*
 * Wraps the GameInterface billing API for native game code: SetActivity initializes the SDK with a
 * login callback that stores the user ID and also builds the pay callback that later billing calls
 * use. gotoCmPay records role and server, derives Paycpar, maps the cash amount to a pay code and
 * starts billing on the UI thread. Results reach native code through the cmPaySuccess and
 * cmLoginSuccess callbacks.
 */
package org.dortarex.platform;

import android.app.Activity;
import android.app.ListActivity;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class Cm extends ListActivity {
	
	static public String UserID="";
	static public String UserName="";
	static public String Paycpar="";
	static public String RoleID="";
	static public String ServerID="";
	static public String ApiKey="";
	static public String ApiSecret="";
	static public String getUserID(){
		return UserID;
	}
	static public String getUserName(){
		return UserName;
	}
	static public String getRoleID(){
		return RoleID;
	}
	static public String getPaycpar(){
		return Paycpar;
	}
	static public String getServerID(){
		return ServerID;
	}
	
	static public void SetActivity(Activity activity) {
		GameInterface.isMusicEnabled();
		// The parameter is the current time in milliseconds times 1000, passed as a decimal
		// string.
		long cpparam = System.currentTimeMillis() * 1000;
		GameInterface.initializeApp(Platform.MainActivity, null, null, null, Long.toString(cpparam),
		new GameInterface.ILoginCallback() {

			
			public void onResult(int resultCode, String Result, Object args) {
				System.out.println("Login.Result=" + Result);
				// Result codes 1 and 2 both count as a successful login and store Result as
				// UserID; 11 and 22 only show a failure toast, and 0 a not-logged-in toast.
				if (resultCode == 2 || resultCode == 1) {
					UserID = Result;
					Toast.makeText(Platform.MainActivity, "用户登录成功", Toast.LENGTH_SHORT).show();
				}
				if (resultCode == 22 || resultCode == 11)
					Toast.makeText(Platform.MainActivity, "用户登录失败", Toast.LENGTH_SHORT).show();
				if (resultCode == 0)
					Toast.makeText(Platform.MainActivity, "没有登录", Toast.LENGTH_SHORT).show();
			}
		});
		
		// Only code 1 calls the native cmPaySuccess; code 2 and every other code just show a
		// toast.
		payCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String Result, Object obj) {
				String result = null;
				switch (resultCode) {
				case 1:
					result = "购买道具：[" + Result + "] 成功！";
					cmPaySuccess();
					break;
				case 2:
					result = "购买道具：[" + Result + "] 失败！";
					break;
				default:
					result = "购买道具：[" + Result + "] 取消！";
					break;
				}
				Toast.makeText(Platform.MainActivity, result, Toast.LENGTH_SHORT).show();
			}
		};

	}
	
	static public void init(String apiKey,String apiSecret){
		
	}
	
	static public native void cmLoginSuccess(); 
	static public native void cmLoginFailed(); 
	static public native void cmPaySuccess(); 
	static public native void cmPayFailed(); 
	static public void gotoCmLogin(){
		// Reports success to native code straight away; UserID is only printed here.
		System.out.println("gotoCmLogin"+Cm.UserID);
		cmLoginSuccess();	
	}
	
	static public boolean isCmUserLogin(){
		System.out.println("isCmUserLogin");
		// Login is judged only by UserID being non-empty, which the login callback sets for codes
		// 1 and 2.
		return UserID.length()>0;
	}

	
	static public void SendCmEvent(String name,String key){
		
		  if(name.equals("ExitGame")){
			  exitGame();
		  }
	}
	
	
	static public void exitGame() {
		GameInterface.exit(Platform.MainActivity, new GameInterface.GameExitCallback() {
			
			
			public void onConfirmExit() {
				Platform.MainActivity.finish();
				System.exit(-1);
			}
			
			 
			public void onCancelExit() {
				Toast.makeText(Platform.MainActivity, "取消", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Assigned in SetActivity, so SetActivity must run before gotoCmPay.
	 */
	static private GameInterface.IPayCallback payCallback;
	static public void gotoCmPay(final int cash,String roleID,String serverID){
		
		RoleID=roleID;
		ServerID=serverID;
		
		
		// roleID must parse as a long or this throws NumberFormatException before billing starts;
		// e.g. millis ending in 123456789 with roleID "42" gives 1234567890000042.
		Paycpar = Long.toString( System.currentTimeMillis() %1000000000*10000000+Long.parseLong(RoleID));
	
	
		Platform.MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String payCode ="001";
				// Amounts 1 to 200 map to codes "001" to "010"; any other amount keeps the default
				// "001".
				switch(cash)
				{
				case 1:
					payCode ="001";
					break;
				case 10:
					payCode ="002";
					break;
				case 20:
					payCode ="003";
					break;
				case 30:
					payCode ="004";
					break;
				case 40:
					payCode ="005";
					break;
				case 50:
					payCode ="006";
					break;
				case 60:
					payCode ="007";
					break;
				case 80:
					payCode ="008";
					break;
				case 100:
					payCode ="009";
					break;
				case 200:
					payCode ="010";
					break;
				}
			
				
				System.out.println("payCode "+payCode);
				try {
					GameInterface.doBilling(Platform.MainActivity, true, true, payCode, Paycpar, payCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}	

			}
		});
	}
	

	
	
	static public void OnResume(){
		System.out.println("OnResume");
	}
	
}

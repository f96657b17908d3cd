/*
 * Hosts the Cocos2d-x game. Native libraries load when the class loads. onCreate registers the
 * activity with the platform and utility helpers, and the lifecycle and activity-result callbacks
 * are forwarded to them. A main-thread Handler, also stored in DortaRexDeviceUtility.handler,
 * turns messages whose obj is a String array into toasts, message boxes and confirm boxes. The
 * confirm box reports the chosen button through DortaRexDeviceUtility.ConfirmBoxResult. A VIEW
 * intent carrying an id query parameter sets Jaguar.UserID and can trigger its login success path.
 */
package com.mimetia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.dortarex.lib.DortaRexAppUtility;
import org.dortarex.lib.DortaRexDeviceUtility;
import org.dortarex.lib.DortaRexUmengUtility;
import org.dortarex.platform.Cm;
import org.dortarex.platform.Dj;
import org.dortarex.platform.Hw123;
import org.dortarex.platform.Jaguar;
import org.dortarex.platform.Lenovo;
import org.dortarex.platform.Platform;
import org.dortarex.platform.Qh;
import org.dortarex.platform.SinaWeibo;
import org.dortarex.platform.TecentQQ;
import org.dortarex.platform.Yq;

public class MimetiaActivity extends Cocos2dxActivity {
	/**
	 * Values of Message.what that the handler understands; each message's obj must be a String
	 * array laid out as its case expects.
	 */
	public static final int HANDLER_SHOW_CONFIRM_BOX            = 1;
	public static final int HANDLER_SHOW_MESSAGE                = 2;
	public static final int HANDLER_SHOW_MESSAGE_BOX            = 3;
	
	/**
	 * Cached result of isRootSystem: starts at -1 (unknown) and becomes 0 or 1 once the check has
	 * run.
	 */
	private static int systemRootState = -1;
	private static final int kSystemRootStateUnknow = -1;
	private static final int kSystemRootStateDisable = 0;
	private static final int kSystemRootStateEnable = 1;
	protected Cocos2dxGLSurfaceView mGLView;
	public static Handler handler;

	static {
		// Runs once when the class loads, so these native libraries are loaded before onCreate and
		// before any native call.
		System.loadLibrary("game");

		Dj.LoadLib();
		Qh.LoadLib();
		Lenovo.LoadLib();
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		Platform.SetActivity(this);
		DortaRexUmengUtility.SetActivity(this);
		DortaRexAppUtility.SetActivity(this);
		DortaRexDeviceUtility.SetActivity(this);
		DortaRexDeviceUtility.InitDevice();
		
		String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);
		DortaRexAppUtility.SetPackageName(packageName);
		
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Created on the main thread, so messages run on the UI thread, where dialogs and toasts
		// must be shown; the static field is replaced each time onCreate runs.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HANDLER_SHOW_CONFIRM_BOX:
					{
						String[] sArray = (String[])msg.obj;
						// obj must hold at least four strings: title, message, yes label and no
						// label; a shorter array throws ArrayIndexOutOfBoundsException.
						showConfirmBox(sArray[0], sArray[1], sArray[2], sArray[3]);
					}
					break;
					
				case HANDLER_SHOW_MESSAGE:
					{
						String[] sArray = (String[])msg.obj;
						// The second element is the Toast duration as a decimal string, e.g. "1"
						// parses to 1; non-numeric text throws NumberFormatException.
						showMessage(sArray[0], Integer.parseInt(sArray[1]));
					}
					break;
					
				case HANDLER_SHOW_MESSAGE_BOX:
					{
						String[] sArray = (String[])msg.obj;
						showMessageBox(sArray[0], sArray[1], sArray[2]);
					}
					break;
					
				default:
					break;
				}
			}
		};
		DortaRexDeviceUtility.handler = handler;

		setContentView(MimetiaResource.GameDemo);
		mGLView = findViewById(MimetiaResource.GameGLSurfaceView);
		mGLView.setTextField(findViewById(MimetiaResource.TextField));
		
		Intent intent = getIntent();
		String action = intent.getAction();
		// Only VIEW intents are inspected. A URI ending in ?id=42 sets UserID to "42" and calls
		// jaguarLoginSuccess, while a URI without id leaves UserID null and skips the call.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {
				Jaguar.UserID = uri.getQueryParameter("id");
				System.out.println("Jaguar.UserID is: " + Jaguar.UserID);
				if(Jaguar.UserID != null && !Jaguar.UserID.equals(""))
				{
					Jaguar.jaguarLoginSuccess();
				}
			}
		}
	}

    public static void SetPausable(boolean b) {
        // The flag is static on Cocos2dxGLSurfaceView, so it applies to every such view, not just
        // mGLView.
        Cocos2dxGLSurfaceView.Pausable = b;
    }

	@Override
	protected void onPause() {
		super.onPause();
		DortaRexUmengUtility.onPause(this);
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TecentQQ.OnResume();
		SinaWeibo.OnResume();
		Jaguar.OnResume();
		Cm.OnResume();
		DortaRexUmengUtility.onResume(this);
		mGLView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Dj.onDestroy();
		Jaguar.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every platform receives each result, not only the one that started the request; super is
		// called last.
		Hw123.onActivityResult(requestCode, resultCode, data);
		Yq.onActivityResult(requestCode,resultCode,data);
		Dj.onActivityResult(requestCode,resultCode,data);
		Jaguar.onActivityResult(requestCode, resultCode, data);
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setBrightness(int brightness) {	
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		// Maps 0..255 onto the 0..1 scale of screenBrightness, e.g. 128 gives about 0.502 and 255
		// gives 1.0.
		lp.screenBrightness = brightness * (1f/255f); 

		getWindow().setAttributes(lp);  	
	}
	
	public void showMessage(String message, int length) {
		Toast toast = Toast.makeText(this, message, length);
		toast.show();        
	}
	
	public void showMessageBox(String title, String message, String buttonLabel) {
		// Default label, used when buttonLabel is null or empty.
		String label = "\u786e\u5b9a";
		if (null != buttonLabel && !"".equals(buttonLabel)) {
			label = buttonLabel;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
		.setTitle(title)
		.setCancelable(false)
		.setPositiveButton(label,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The button only dismisses the box; unlike showConfirmBox, nothing is reported
				// back.
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void showConfirmBox(String title, String message, String yesButton, String noButton) {
		String yesLabel = "\u662f";
		if (null != yesButton && !"".equals(yesButton)) {
			yesLabel = yesButton;
		}
		String noLabel = "\u5426";
        if (null != noButton && !"".equals(noButton)) {
        	noLabel = noButton;
		}
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Because the box is not cancelable, it closes only through one of its two buttons, so
        // exactly one ConfirmBoxResult call follows each box.
        builder.setMessage(message)
        .setTitle(title)
        .setCancelable(false)
        .setPositiveButton(yesLabel,
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                DortaRexDeviceUtility.ConfirmBoxResult(true);
            }
        })
        .setNegativeButton(noLabel,
        		new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		        dialog.cancel();
		        DortaRexDeviceUtility.ConfirmBoxResult(false);
		    }
		});
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * Treats the system as rooted when an su file exists in any listed directory. The first hit
	 * sets systemRootState to enabled and returns true. An exception ends the search and counts as
	 * not rooted.
	 */
	private boolean isRootSystem(){
		String suName = "su";
		String[] fileSearchRoots = {"/system/bin/", 
									"/system/xbin/", 
									"/system/sbin/", 
									"/sbin/", 
									"/vendor/bin/"};
		try {
			File fileSu;
			for(int index = 0; index < fileSearchRoots.length; index++ ){
				fileSu = new File(fileSearchRoots[index] + suName);
				if(fileSu != null && fileSu.exists()){
					systemRootState = kSystemRootStateEnable;
					return true;
				}
			}
		} catch (Exception e) {
		}
		
		systemRootState = kSystemRootStateDisable;
		return false;
	}

}

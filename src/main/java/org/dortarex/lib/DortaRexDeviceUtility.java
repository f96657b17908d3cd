/*
 * Static helpers bound to one Activity: SetActivity caches the activity, its PackageManager,
 * AssetManager, PackageInfo and ApplicationInfo, and every other method reads those fields, so it
 * must run first. Resource setup goes through InitDevice, which creates the resource and temp
 * directories, and CreateResource, which walks the bundled assets and copies each file under the
 * resource path; ClearResource later empties that path except for "lib". UI requests are posted to
 * the shared handler as Messages carrying a String array, and ShowConfirmBox blocks its caller on
 * locker and condition until ConfirmBoxResult(boolean) delivers the answer.
 */
package org.dortarex.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class DortaRexDeviceUtility {
	public static PackageManager pm;
	public static PackageInfo packageInfo=null;
	public static AssetManager am;
	public static ApplicationInfo appInfo;
	public static Activity MainActivity;
	/**
	 * Calling this again replaces every cached value with ones from the new activity.
	 */
	public static void SetActivity(Activity activity){
		MainActivity=activity;
		pm=MainActivity.getPackageManager();
		am=MainActivity.getAssets();
		
		// If the lookup fails the exception is only printed and packageInfo keeps its previous
		// value, which is null on the first call.
		try {
			packageInfo=pm.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		appInfo=activity.getApplicationInfo();
	}
	
	public static String GetDeviceIdentifier(){
		final TelephonyManager tm =(TelephonyManager) MainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
        
	}
	
	/**
	 * Returns the longer side of the display, so the value does not depend on orientation: a
	 * 1080x1920 portrait screen and a 1920x1080 landscape one both give 1920.
	 */
	public static int GetDeviceResolutionWidth(){
		 DisplayMetrics dm=new DisplayMetrics();   
	     MainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);   
	     int width=dm.widthPixels;   
	     int height=dm.heightPixels;
	     return width<height?height:width;
	}
	
	/**
	 * Returns the shorter side, giving 1080 for either orientation of a 1080x1920 display.
	 */
	public static int GetDeviceResolutionHeight(){
		 DisplayMetrics dm=new DisplayMetrics();   
	     MainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);   
	     int width=dm.widthPixels;   
	     int height=dm.heightPixels;
	     return width<height?width:height;
	}
	
	public static boolean FileExist(String path){
		File f=new File(path);
		return f.exists();
	}
	
	public static boolean DirExist(String path){
		File f=new File(path);
		return f.isDirectory();
	}
	
	/**
	 * Returns true when the path already exists, even as a plain file, and otherwise the result of
	 * mkdirs; only a newly created directory triggers the chmod calls.
	 */
	public static boolean MakeDir(String path){
		File file=new File(path);
		boolean exist=true;
		if (!file.exists())
		{
			exist=file.mkdirs();
			if(exist)
			{
				try {
					// The chmod processes are started but not waited for, so the mode change may
					// finish after this method returns; it covers the new directory and the whole
					// resource tree.
					Runtime.getRuntime().exec(new String[]{"chmod","700",file.toString(),"-R"});
					File resDir=new File(DortaRexAppUtility.GetResourcePath());
					Runtime.getRuntime().exec(new String[]{"chmod","700",resDir.toString(),"-R"});
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
		}
		return exist;
	}
	
	/**
	 * Always returns true; an IOException from starting chmod is only printed.
	 */
	public static boolean DirPermission(String path){
		try {
			File file=new File(path);
			Runtime.getRuntime().exec(new String[]{"chmod","700",file.toString(),"-R"});
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * A name containing "." is copied as an asset file; any other name is listed as an asset
	 * folder and each entry is handled recursively, e.g. CreateResource("", "data") finds "a.png"
	 * and calls CreateResource("data", "a.png"), which writes GetResourcePath()+"/data/a.png".
	 */
	public static void CreateResource(String path,final String FileName){
		if(FileName.contains(".")){
			try{
				String filePath=("".equals(path)?FileName:path+"/"+FileName);
				InputStream is= am.open(filePath);
				int size = is.available();  
	            byte[] buffer = new byte[size];  
			    try{
			    	// The buffer is sized from available(); readFully throws EOFException if the
			    	// stream holds fewer bytes, and that is caught below.
			    	new DataInputStream(is).readFully(buffer);
			    }finally{
			    	is.close();
			    }
			   
			    String fname="".equals(path)?DortaRexAppUtility.GetResourcePath()+"/"+FileName:DortaRexAppUtility.GetResourcePath()+"/"+path+"/"+FileName;
			    File rf=new File(fname);
			    if(!rf.exists()){
			    	File df=new File(DortaRexAppUtility.GetResourcePath()+"/"+path);
			    	if(!df.exists()){
			    		df.mkdirs();
			    	}
			    	rf.createNewFile();
			    }
			    
			    // FileOutputStream truncates, so an existing resource file is overwritten with the
			    // asset bytes.
			    FileOutputStream outFile=new FileOutputStream(rf);
			    try{
			    	outFile.write(buffer);
			    }finally{
			    	outFile.close();
			    }
			} catch (IOException e) {  
			    e.printStackTrace();
			}
		}
		else{
			String newPath="".equals(path)?FileName:path+"/"+FileName;
			try {
				String[] FileList=am.list(newPath);
				for(int i= 0;i<FileList.length;++i){
					String subFileName=FileList[i];
					CreateResource(newPath,subFileName);
				} 
			} catch (IOException e) {  
			    e.printStackTrace();
			}
		}
	}
	
	public static void OpenUrl(String url){
		Uri uri=Uri.parse(url);
		Intent it=new Intent(Intent.ACTION_VIEW,uri);
		MainActivity.startActivity(it);
	}
	
	/**
	 * Creates the resource and temp directories when missing and starts a recursive chmod 700 on
	 * both; failures are only printed.
	 */
	public static void InitDevice(){
		try {
			File resDir=new File(DortaRexAppUtility.GetResourcePath());
			File tmpDir=new File(DortaRexAppUtility.GetTempPath());
			if(!resDir.exists()){
				resDir.mkdirs();
			}
			
			if(!tmpDir.exists()){
				tmpDir.mkdirs();
			}
			
			Runtime.getRuntime().exec(new String[]{"chmod","700",resDir.toString(),"-R"});
			Runtime.getRuntime().exec(new String[]{"chmod","700",tmpDir.toString(),"-R"});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * When null, ShowMessage and ShowMessageBox drop the request and ShowConfirmBox returns false
	 * at once.
	 */
	public static Handler handler ;
	public static int HANDLER_SHOW_CONFIRM_BOX = 1;
	public static int HANDLER_SHOW_MESSAGE = 2;
	public static int HANDLER_SHOW_MESSAGE_BOX = 3;
	/**
	 * Written by ConfirmBoxResult(boolean) and read by the waiting ShowConfirmBox;
	 * ConfirmBoxAnswered is set under locker.
	 */
	public static boolean ConfirmBoxResult = false;
	public static boolean ConfirmBoxAnswered = false;
	public static ReentrantLock locker = new ReentrantLock();
	public static Condition condition = locker.newCondition(); 
	public static void ShowMessage(String msg,int t){
		if(handler!=null){
			Message message = new Message();   
		    message.what = HANDLER_SHOW_MESSAGE;   
		    // The handler gets {msg, t as a decimal string} and must parse the second element back
		    // to an int.
		    String[] s={msg,String.valueOf(t)};
		    message.obj=s;
		    handler.sendMessage(message);   
		}
	}
	
	/**
	 * Deletes children depth-first and stops at the first failure, returning false and leaving
	 * later entries in place.
	 */
	public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
	}
	
	public static void ClearResource(){
		File appDir=new File(DortaRexAppUtility.GetResourcePath());
		if(appDir.exists()){
			String[] children = appDir.list();
			// Every entry directly under the resource directory is deleted except one named "lib",
			// which keeps its contents.
			for (String s : children) { 
	           if(!s.equals("lib"))
	        	   deleteDir(new File(appDir, s));
	        } 
			return;
		}
		
	}
	
	public static void ShowMessageBox(String title,String msg,String ok){
		if(handler!=null){
			Message message = new Message();   
		    message.what = HANDLER_SHOW_MESSAGE_BOX;   
		    String[] s={title,msg,ok};
		    message.obj=s;
		    handler.sendMessage(message);   
		}
	}
	/**
	 * The caller sleeps until another thread calls ConfirmBoxResult, so this must not run on the
	 * thread that handles the handler's messages, or the box is never shown and the wait never
	 * ends.
	 */
	public static boolean ShowConfirmBox(String title,String msg,String y,String n){
		boolean b=false;
		if(handler!=null){
			 Message message = new Message();   
			 message.what = HANDLER_SHOW_CONFIRM_BOX;   
			 String[] s={title,msg,y,n};
			 message.obj=s;
			 // Reset before sending so an answer left over from an earlier box cannot end this
			 // wait early.
			 ConfirmBoxAnswered=false;
			 handler.sendMessage(message); 
			 // blocks until ConfirmBoxResult(boolean) signals the user's answer
			 locker.lock();  
			 try{
				 // The loop re-checks the flag after each wakeup; an interrupt restores the
				 // thread's interrupt flag and returns false.
				 while(!ConfirmBoxAnswered)
					 condition.await();
			 }
			 catch(InterruptedException e){
				 Thread.currentThread().interrupt();
				 return false;
			 }
			 finally{
				 locker.unlock();
				 b=ConfirmBoxResult;
			 }
			 
		}
		return b;
	}
	public static void ConfirmBoxResult(boolean r){
		// The result is stored before the flag is set and signalled under the lock, so a woken
		// waiter reads this call's answer.
		ConfirmBoxResult=r;
		locker.lock();  
		ConfirmBoxAnswered=true;
		condition.signalAll();
		locker.unlock();
	}
}

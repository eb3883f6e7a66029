/*
 * Shares an image with text through the system chooser. shareAction builds a generic ACTION_SEND
 * intent that points at a fixed PNG on external storage, adds explicit per-app intents for a few
 * matched packages, and hands the chooser to SaveImageShareTask. The task writes that PNG through
 * saveImageShare on a background thread, then dismisses the progress dialog and launches the
 * chooser. This order means the share targets only see the Uri after the write attempt has
 * finished.
 */
package com.telvadex.labanenglish;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmartShare{
	
	
	/**
	 * Must be called on the UI thread, because it shows a dialog and starts an AsyncTask. The
	 * bitmap may be null; saveImageShare then writes a bundled drawable instead.
	 */
	public static void shareAction(Context mContext,Bitmap bitmap,final String title, String mBody){

		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
        .build());

		SmartDialog.showProgressDialog(mContext);
		
		Intent emailIntent = new Intent();
		// Uses the same directory and file name that saveImageShare writes to. If either side
		// changes alone, every shared stream points at a missing or stale image.
		final File media = new File(Environment.getExternalStorageDirectory(), "ic250_labanenglish.png");
		
		Uri uri = Uri.fromFile(media);
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(mBody));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);          

        emailIntent.setType("image/*");

        final PackageManager pm = mContext.getPackageManager();
        // Probe intent used only to list the apps that accept an image share; it carries no
        // extras.
        final Intent main = new Intent(Intent.ACTION_SEND);
        main.setType("image/*");
        final Intent sI = Intent.createChooser(emailIntent, "Share");
        List<ResolveInfo> launchables=pm.queryIntentActivities(main, 0);

        // Build a dedicated share intent for each supported app
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for (int i = 0; i < launchables.size(); i++) {
            ResolveInfo info=launchables.get(i);
            ActivityInfo ai = info.activityInfo;
            String packageName = ai.packageName;
           
            // The checks run in this order, so a package matching several substrings takes the
            // first branch. An "android.email" package gets no entry of its own; instead it
            // narrows the generic intent to that package, and with several matches the last one
            // found wins.
            if(packageName.contains("android.email")) {
                emailIntent.setPackage(packageName);
            } else if( packageName.contains("twitter")||packageName.contains("facebook")||packageName.contains("mms")||packageName.contains("android.gm") ) {

            	Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                
            	intent.setAction(android.content.Intent.ACTION_SEND);
            	intent.setType("image/*");
            	
            	if(packageName.contains("twitter")) {
            		
	   	            intent.putExtra(Intent.EXTRA_STREAM, uri);
	   	            intent.putExtra(Intent.EXTRA_TEXT,"Liên kết tải về ứng dụng: https://play.google.com/store/apps/details?id="+mContext.getPackageName()+"&hl=en");
		            
            	} else if(packageName.contains("facebook")) {
            	
            		// Without a caller bitmap, only a plain-text store link is sent, although
            		// saveImageShare still writes the default image to the shared path.
            		if( bitmap == null ) {
            			intent.setType("text/plain");
            			intent.putExtra(Intent.EXTRA_TEXT, "Liên kết tải về ứng dụng: https://play.google.com/store/apps/details?id="+mContext.getPackageName()+"&hl=en");

            		} else {
            			
            			intent.setType("image/*");
		            	intent.putExtra(Intent.EXTRA_STREAM, uri);
            		}
            		
		            
            	} else if(packageName.contains("mms")) {

            		intent.putExtra(Intent.EXTRA_STREAM, uri);
	            	intent.putExtra(Intent.EXTRA_TEXT, "Liên kết tải về ứng dụng: https://play.google.com/store/apps/details?id="+mContext.getPackageName()+"&hl=en");
		            
            	} else if(packageName.contains("android.gm")) {
            		
		            intent.putExtra(Intent.EXTRA_STREAM, uri);
		            intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(mBody));
		            intent.putExtra(Intent.EXTRA_SUBJECT, title);    
                    intent.setType("message/rfc822");
            	}
            	
                intentList.add(new LabeledIntent(intent, packageName, info.loadLabel(pm), info.icon));
            }
        }

        // convert intentList to array
        LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
        sI.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        // The PNG is written on a background thread. SaveImageShareTask.onPostExecute hides the
        // progress dialog shown above and starts the chooser once saveImageShare returns.
        new SaveImageShareTask(mContext, bitmap, sI).execute();
        
	}
	
	/**
	 * Writes the share image off the UI thread, then closes the progress dialog and starts the
	 * chooser. It holds the Context until it finishes.
	 */
	static class SaveImageShareTask extends AsyncTask<Void, Void, Void> {
		private Bitmap mBitmap;
		private Context mContext;
		private Intent mChooser;
		
		public SaveImageShareTask(Context context,Bitmap bitmap,Intent chooser){
			mContext = context;
			mBitmap = bitmap;
			mChooser = chooser;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... unused) {

			// saveImageShare catches a FileNotFoundException itself, so in that case onPostExecute
			// still runs and the chooser opens without a fresh file.
			saveImageShare(mContext,mBitmap);
			
			return null;

		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			// Runs on the UI thread after doInBackground returns, so the chooser never opens
			// before the write attempt has finished.
			SmartDialog.hideProgressDialog();
			mContext.startActivity(mChooser);}
	}
	
	/**
	 * Overwrites the same fixed file on each call and blocks the calling thread, which is why
	 * shareAction goes through SaveImageShareTask.
	 */
	public static void saveImageShare(Context mContext,Bitmap imageBitmap) {
		 FileOutputStream out = null;

		    try {
		    	
		    	if(imageBitmap==null){
		    		imageBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.iconmoi_250);
		    	}	
	            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	          

		        File file = new File(extStorageDirectory, "ic250_labanenglish.png");

		        out = new FileOutputStream(file);
		        // PNG is lossless, so the quality value 100 is ignored by the encoder.
		        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

		    } catch (FileNotFoundException e) {
		        e.printStackTrace();
		    }finally{
		    // out stays null when the file could not be opened, so there is nothing to flush or
		    // close.
		    if (out != null) {
		    try{
		        out.flush();
		        out.close();
		    } catch(IOException e){
		        e.printStackTrace();
		    }
		    }
		    
		    }
	}
}

/*
 * Info screen that shows a fixed HTML introduction in a transparent WebView along with the app's
 * version name. onCreate sets up the WebView before initData, which finds the views, loads the
 * HTML and wires the listeners. The activity itself listens to its text views and dispatches on
 * view id in onClick: the developer text opens a web page, and the email text opens an email
 * chooser prefilled with device details. A back icon acts as the back key.
 */
package com.telvadex.labanenglish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class TTUDActivity extends Activity implements View.OnClickListener{


		private String strIntroduction;
		private String myHTML;
		private WebView wvDetail;
		
		TextView tv_developer,tv_developer2,tv_email;
		ImageView iv_back;
		
		  @Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.activity_info);
		        
		        
				wvDetail=(WebView)findViewById(R.id.wvDetail);
			   
				WebSettings ws = wvDetail.getSettings();
				ws.setJavaScriptEnabled(true);
			
				// Color 0 is fully transparent ARGB, so the layout's background shows behind the
				// white page text.
				wvDetail.setBackgroundColor(0);
				
				initData();				
		    }
		
		@SuppressLint("NewApi")
		private void initData(){
			
			tv_email=(TextView)findViewById(R.id.tv_email);
			tv_developer=(TextView)findViewById(R.id.tv_developer);
			tv_developer2=(TextView)findViewById(R.id.tv_developer2);
			// All three text views share this activity's onClick; tv_developer2 has no case there
			// and falls through to default.
			tv_email.setOnClickListener(this);
			tv_developer.setOnClickListener(this);
			tv_developer2.setOnClickListener(this);
			
			PackageManager manager = this.getPackageManager();
			PackageInfo info = null;
			try {
				info = manager.getPackageInfo(this.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String version = info.versionName;
			
			tv_developer2.setText("Phiên bản: "+version);
			
			strIntroduction = "<style>p{color:#FFFFFF}</style>Don’t miss the best Chinese Feng Shui Compass in English! You’re a Feng Shui lover but cannot " +
					"understand Chinese? Our app will do it for you. Chinese Compass Feng Shui can be used as a normal compass or a Feng Shui one " +
					"to locate the best position for your furniture.<br/>Feng Shui plays an important role in Asian’s homes and lives, as they " +
					"believe that each direction of the house can bring or take away the bad/good things for their family and home. By using our " +
					"app, you will not only make your home safe but also improve your everyday life.<br/>Features:<br/>-\tConsist of basic compass " +
					"and Feng Shui compass<br/>-\tHelp you choose the best position to locate the furniture in your house<br/>-\tHelp you avoid " +
					"unlucky directions based on age, sex, lunar year born<br/>-\tDifferent compasses for different purposes such as 60 jia zi and 72 " +
					"dragons<br/>-\tEasy to understand as everything is translated into English<br/>… and many other amazing features waiting for you.<br/>" +
					"CAUTIONS: Do not stand near computers or any other electrical devices, take off any metal items while using to get " +
					"the most precise result.<br/>DOWNLOAD CHINESE COMPASS FENG SHUI NOW TO BRING LUCK TO YOUR HOME, LIVE A BETTER LIFE AND " +
					"INCREASE YOUR PROSPERITY!<br/>Please send us your feedback to email: feedback@developer.example<br/>Thank you and best regards!<br/>" +
					"DEVELOPER TEAM!<br/>";
			myHTML="<html><body style=\"text-align:justify; color:white;\">"+strIntroduction+"</body></html>";
			// Loaded with a null base URL and utf-8 encoding, so the curly quotes and other
			// non-ASCII characters in the text render as written.
			wvDetail.loadDataWithBaseURL(null, myHTML, "text/html", "utf-8", null);
			
					
			iv_back=(ImageView)findViewById(R.id.iv_back);
			iv_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The back icon behaves like the system back key.
					TTUDActivity.this.onBackPressed();
				}
			});
			
			
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_developer:
				Uri uri2 = Uri.parse("http://www.developer.example");
				Intent i = new Intent(Intent.ACTION_VIEW, uri2);
				startActivity(i);
				break;
			case R.id.tv_email:
				try {
					PackageManager mpackageManager = getPackageManager();
					PackageInfo pInfo;
					pInfo = mpackageManager.getPackageInfo(getPackageName(), 0);
					String mversion = pInfo.versionName;
					// The body starts with blank lines for the user's message, followed by the
					// device name, OS release, SDK level and app version.
					Intent email = new Intent(Intent.ACTION_SEND);  
					email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_add_support)});                      
					email.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.laban_telvadex));
					email.putExtra(Intent.EXTRA_TEXT,Html.fromHtml("<br /><br /><br /><br /><br />" + getString(R.string.my_device_)+ 
							DeviceSupport.getDeviceName()+" <br />"+getString(R.string._os_version_) +Build.VERSION.RELEASE + "<br /> SDK:" + Build.VERSION.SDK_INT
							+ "<br /> Version: " + mversion
							));
					
					//need this to prompts email client only  
					email.setType("message/rfc822"); 
	
	
					// Any exception while building or starting the chooser is swallowed, and
					// nothing is shown to the user.
					startActivity(Intent.createChooser(email,getString(R.string.choose_an_email_client_)));
				}catch (Exception e){
					
				}
				// Placed after the try, so the analytics event is sent whether or not the chooser
				// opened.
				MyApp.sendAnalytic("Ý kiến phản hồi");
				break;

			default:
				break;
			}
		}
		
		
		
		/**
		 * The argument is parsed as a complete URI and opened with ACTION_VIEW, so it must include
		 * its scheme.
		 */
		public void vMoreApp(String packetName){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packetName));
			TTUDActivity.this.startActivity(intent);
		}

}

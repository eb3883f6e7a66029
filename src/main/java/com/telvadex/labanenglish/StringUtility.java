/*
 * Stateless static helpers for text fields, date and time formatting, URL and Base64 encoding,
 * SHA-1 hex digests, reading streams into strings, and set operations on string arrays. The
 * methods share no state. Each SimpleDateFormat is created per call, and formatters without an
 * explicit zone use the device's default zone and locale.
 */
package com.telvadex.labanenglish;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public final class StringUtility {

	/**
	 * Whitespace-only text counts as empty, as does a null view or a null editable.
	 */
	public static boolean isEmpty(final EditText etext) {
		return ((etext == null)  ||  (etext.getEditableText() == null)  ||
				(etext.getEditableText().toString().trim().equalsIgnoreCase("")));
	}
	
	public static boolean isEmpty(final String text) {
		return ((text == null) || (text.trim().equalsIgnoreCase("")));
	}
	
	/**
	 * Example: {"a","b","c"} with "," gives "a,b,c"; an empty array gives "".
	 */
	public static String join(String[] strings, String delim) {
		StringBuffer buf = new StringBuffer();
		int len = strings.length;
		for (int i = 0; i < len; i++) {
			if (i != 0) { buf.append(delim); }
			buf.append(strings[i]);
		}
		return buf.toString();
	}	
	
	/**
	 * Formats the current instant in GMT with a 24-hour clock and seconds, independent of the
	 * device's zone.
	 */
	public static String convertNowToFullDateString() {
	      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	      format.setTimeZone(TimeZone.getTimeZone("GMT"));
	      Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	      return format.format(cal.getTime()); 
	}

	public static String convertNowToTimeStampString() {
	      // HH is the 24-hour field, so the am/pm marker follows it, giving for example "14:05 PM"
	      // in the device's zone.
	      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm aa");
	      Calendar cal = Calendar.getInstance();
	      return format.format(cal.getTime()); 
	}


	public static String getStringFromEditText(final TextView etext) {
		return ( (etext == null) ? "": etext.getText().toString().trim());
	}	
	
	public static String getStringFromEditText(final EditText etext) {
		return ( (etext == null) ? "": etext.getText().toString().trim());
	}	

	


	public static boolean verifyEmailPassword(final String emailPassword)  {
		
		// Throws NullPointerException on null input. Any string of at least six characters
		// containing both '@' and '.' passes; where these characters sit is not checked.
		return ((emailPassword.contains("@")) && (emailPassword.contains(".")) && (emailPassword.length() >= 6));
	}
	
	public static String getTimeFromToSchedule(Date time_from,Date time_to){
		return getStringTime(time_from) + " - " + getStringTime(time_to);

	}
	


		public static String getStringDate(Date date) {
			
			String stringDate = new SimpleDateFormat("MMMM dd, yyyy").format(date.getTime());
			
			return "" + stringDate;
		}  
	
		public static String getStringDate2(Date date) {
		
		String stringDate = new SimpleDateFormat("EEE, MMM dd").format(date.getTime());
		
		return "" + stringDate;
	}

	public static String getStringTime(Date date) {
		
		// Example: 14:05 gives "2:05 PM" in the default locale and zone.
		SimpleDateFormat dayFormat = new SimpleDateFormat("h:mm aa");
		String stringDay = dayFormat.format(Long.valueOf(date.getTime()));	
						
		return stringDay;
	}
	
	public static String getStringDateTime(Date date) {
		
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm aa");
		String stringDay = dayFormat.format(Long.valueOf(date.getTime()));	
						
		return stringDay;
	}
	
	public static String getStringDateTimeStandard(Date date) {
		
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm aa");
		String stringDay = dayFormat.format(Long.valueOf(date.getTime()));	
						
		return stringDay;
	}
	
	/**
	 * Expects the fixed layout yyyy-MM-dd HH:mm:ss. Fields are cut at fixed offsets without
	 * checking the separators, and shorter input throws.
	 */
	public static long getMillisecodFromString(String dateToParse) {
		
        int year  =  Integer.parseInt(dateToParse.substring(0, 4));	
        int month =  Integer.parseInt(dateToParse.substring(5, 7));
        int day =  Integer.parseInt(dateToParse.substring(8, 10));
        
        int hour =  Integer.parseInt(dateToParse.substring(11, 13));
        int minute =  Integer.parseInt(dateToParse.substring(14, 16));
        int second =  Integer.parseInt(dateToParse.substring(17, 19));

        Time t = new Time();
        t.setToNow();
        // gmtoff is the device's current offset in seconds, and it is added below whatever the
        // parsed date's own offset would be.
        long time_zone = t.gmtoff;
        
        // The deprecated constructor counts years from 1900 and months from 0, and it yields local
        // midnight of that day.
        Date date = new Date(year - 1900, month - 1, day); 
        long date_milis = date.getTime();
        // Example: a time part of 10:30:15 with gmtoff 25200 gives 37,815,000 + 25,200,000 =
        // 63,015,000 ms. The int part stays below 86,400,000, so it cannot overflow.
        long time_milis = ((hour * 60 + minute) * 60 + second) * 1000 +time_zone*1000;
        
        return (date_milis + time_milis);
	}
	
	public static String getDate(long milliSeconds, String dateFormat)
	{
	    // Create a DateFormatter object for displaying date in specified format.
	    SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

	    // Create a calendar object that will convert the date and time value in milliseconds to date. 
	     Calendar calendar = Calendar.getInstance();
	     calendar.setTimeInMillis(milliSeconds);
	     return formatter.format(calendar.getTime());
	}
	
	
	/**
	 * Both "+" and "%20" decode to a space; if UTF-8 is unsupported the result is "".
	 */
	public static String decodeString(String string)
	{	
		String result = "";
		
		try {
			result = URLDecoder.decode(string, "UTF-8");
		} catch (UnsupportedEncodingException utfEx) {
			result = "";
		}
				
		return result;		
	}
	
	/**
	 * URL-encodes the string as UTF-8, with spaces written as %20 instead of +.
	 */
	public static String encodeString(String string)
	{	
		try {
			string = URLEncoder.encode(string, "UTF-8");
			
			// A literal '+' has already been encoded as %2B, so only spaces change here: "a b+c"
			// becomes "a+b%2Bc" and then "a%20b%2Bc". On failure the input is returned unchanged.
			string = string.replace("+", "%20");
		} catch (UnsupportedEncodingException utfEx) {
		}
		
		return string;		
	}
			
	
	
	@SuppressLint("NewApi")
	public static String encodeToBase64(byte[] rawText) {	
		String base64Result = "";

		// With DEFAULT the output wraps its lines and ends with a newline.
		base64Result = Base64.encodeToString(rawText, Base64.DEFAULT);
		
		return base64Result;	
	}	
	
	public static String bytesToHex(byte[] in) {
		final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		char[] hexChars = new char[in.length * 2];
		for (int i = 0; i < in.length; i++) {
			// Masking with 0xff stops sign extension: byte -1 becomes 255, which picks
			// hexDigits[15] twice for "FF". Output is uppercase, two characters per byte.
			int v = in[i] & 0xff;
			hexChars[i * 2] = hexDigits[v >>> 4];
			hexChars[i * 2 + 1] = hexDigits[v & 0xf];
		}
		return new String(hexChars);
	}	
	
	/**
	 * Returns 40 uppercase hex characters. Any exception, including one from a null input, yields
	 * null.
	 */
	public static String sha1hash(String input) {

		try  {

			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = input.getBytes("UTF-8");
			digest.update(bytes, 0, bytes.length);
			byte[] sha1hash = digest.digest();

			return bytesToHex(sha1hash);
		
		} catch (Exception e)  {
			return null;
		}  
	}	

	
	public static boolean isEmptyString(final String text) {
		// Also treats the literal text "null" as empty, checked case-sensitively after trimming.
		return  ((text == null) || (text.trim().equals("null")) || (text.trim().length() <= 0)) ;
	}

    public static String loadRawResourceString(Resources res, int id) throws IOException {
        InputStream inputStream = res.openRawResource(id);
        return loadString(inputStream);
    }

    public static String loadAssetString(Resources res, String assetName) throws IOException {
        InputStream inputStream = res.getAssets().open(assetName);
        return loadString(inputStream);
    }

    /**
     * Reads 1024-char chunks in the platform default charset until -1. Closing the reader in
     * finally also closes the caller's stream, even if a read throws. An empty stream gives "".
     */
    public static String loadString(InputStream inputStream) throws IOException {

        StringBuilder outputBuilder = new StringBuilder();

        String string = "";
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        int totalCharRead = 0;
        char[] buf = new char[1024];

        try {
            while ((totalCharRead = inputStreamReader.read(buf)) != -1) {
                outputBuilder.append(buf,0,totalCharRead);
            }
        } finally {
            inputStreamReader.close();
        }
        string = outputBuilder.toString();

        return string;
    }
	
	/**
	 * Keeps every groups1 entry, its own duplicates included, then appends the groups2 entries not
	 * yet present. Example: {"a","b"} and {"b","c"} give {"a","b","c"}.
	 */
	public static String[] union(String[] groups1, String[] groups2) {
		LinkedList<String> unionList = new LinkedList<String>();
		
		for (int i=0; i < groups1.length; i++) {
			unionList.add(groups1[i]);
		}
		
		for (int i=0; i < groups2.length; i++) {
			if (!unionList.contains(groups2[i])) {
				unionList.add(groups2[i]);
			}
		}
		
		String[] groupUnion = new String[unionList.size()];
		unionList.toArray(groupUnion);
		
		return groupUnion;
	}
	
	
	/**
	 * Order and duplicates follow groups1: {"a","b","a"} with {"a"} gives {"a","a"}.
	 */
	public static String[] intersection(String[] groups1, String[] groups2) {
	
		List<String> group2List = Arrays.asList(groups2);
		LinkedList<String> intersectList = new LinkedList<String>();
		
		for(int i=0; i < groups1.length; i++) {
			if (group2List.contains(groups1[i])) {
				intersectList.add(groups1[i]);
			}
		}
		
		String[] groupIntersection = new String[intersectList.size()];
		intersectList.toArray(groupIntersection);

		return groupIntersection;
	}
	public static void clickify(TextView view, final String clickableText,final ClickSpan span) {
	    CharSequence text = view.getText();
	    String string = text.toString();
	    // Only the first occurrence gets the span; if there is none, the view is left untouched.
	    int start = string.indexOf(clickableText);
	    int end = start + clickableText.length();
	    if (start == -1) return;

	    // A Spannable text is changed in place; any other text is copied into a SpannableString
	    // and set back on the view.
	    if (text instanceof Spannable) {
	        ((Spannable)text).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    } else {
	        SpannableString s = SpannableString.valueOf(text);
	        s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        view.setText(s);
	    }

	    MovementMethod m = view.getMovementMethod();
	    // Spans receive clicks only under LinkMovementMethod, so a missing or different method is
	    // replaced.
	    if ((m == null) || !(m instanceof LinkMovementMethod)) {
	        view.setMovementMethod(LinkMovementMethod.getInstance());
	    }
	}
	/**
	 * Adds nothing to ClickableSpan; subclasses supply the onClick that clickify attaches.
	 */
	public static abstract class ClickSpan extends ClickableSpan{
	}



}

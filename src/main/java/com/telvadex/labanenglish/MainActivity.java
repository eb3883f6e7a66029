/*
 * Runs the main compass screen: it inflates the layout, wires every button and the year row to one
 * click handler, builds a year list, prepares a screen wake lock and ads, and starts in the
 * default mode. Each sensor event from SensorsActivity redraws compassView and calls updateText
 * with GlobalData.getBearing(). updateText turns that bearing into one of eight direction names,
 * derives quaiso from namsinh and gioitinh, looks up result strings through dataBaseHelper and
 * shows both the facing and the opposite direction. Shared fields (namsinh, gioitinh,
 * phuonghuong2, ketqua, vitrianh) carry these results to the spinner listener and refreshCompass,
 * which choose the compass image. Six mode methods switch the panels, the title and which needle
 * image is visible.
 */
package com.telvadex.labanenglish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends SensorsActivity implements View.OnClickListener {

	/**
	 * Assigned to the running instance at the start of initUI, so it stays null until onCreate has
	 * run.
	 */
	public static MainActivity me;

	private RelativeLayout rlmain, rlbootom, rlketqua, rlnamsinh;
	private TextView tvtitlemenu,tv_namsinh,tvdohuong,tv_titlehuong2,tv_toa,tvketqua,tvghichu;

	private Button btmacdinh, btphongthuy, bt24son,bt60mach,bt72long,bttdn,btshare,btthongtin, btcaidat, btkhoa;

	/**
	 * After any mode is opened exactly one of these needles is visible, because cleanKim hides all
	 * three first.
	 */
	private ImageView kim_macdinh, kim_phongthuy_24son, kim_60mach_72long_tdn;

	//TODO Compass
	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Looked up again by the spinner listener and by refreshCompass before setCompassImage, so
	 * those paths never rely on this cached reference.
	 */
	private CompassView compassView = null;

	//TODO Spinner
	Spinner spingioitinh;
	/**
	 * Filled with two entries in initData; the spinner position is used directly as the index into
	 * this list.
	 */
	ArrayList<GioiTinhObject> arrgioitinh = new ArrayList<GioiTinhObject>();

	//TODO Year range: years before and after the current year
	private int yearsBefore = 115;
	private int yearsAfter = 85;

	// TODO default array in load to dialog
	ArrayList<NamSinhObject> arrnamsinh = new ArrayList<NamSinhObject>();

	// TODO default infor object
	int Year, namsinh = 1901;
	/**
	 * namsinh is replaced in initUI by the lunar year of today, and the default gioitinh matches
	 * the first spinner entry.
	 */
	String gioitinh = "Male";

	//TODO process calculation
	int quaiso = 0;

	//TODO declare CalendarUtil
	private CalendarUtil calendarUtil = new CalendarUtil();
	/**
	 * Both are written on every updateText call; phuonghuong2 is later passed to getImageLaban to
	 * pick the compass image.
	 */
	private String phuonghuong1 = "", phuonghuong2 = "";

	// TODO result
	ArrayList<String> ketqua = new ArrayList<String>();
	//TODO result get in DB
	LaBanDataBaseHelper dataBaseHelper;
    /**
     * Stays empty until the spinner listener or refreshCompass sets it, so the open methods called
     * during startup pass an empty name to setCompassImage.
     */
    private String vitrianh = "";

	//TODO controll KT
	private String ngaychon = "";
	/**
	 * Set by getDefaultInforkt and handed to ChonNamDialog; it is null until the year row is first
	 * tapped.
	 */
	private Calendar cal;

	/**
	 * Starts at 0, so the first back press is always far outside the exit interval and only shows
	 * the toast.
	 */
	private long lastBackPressTime;

	/**
	 * setContentView must come before initUI because every findViewById there needs the inflated
	 * layout, and initUI must come before initData, which uses the spinner and title views that
	 * initUI finds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// BLL
		initUI();
		initData();
	}


	/**
	 * TODO InitUI
	 */
	private void initUI() {
		me = MainActivity.this;
		//TODO Relative layout
		rlmain = (RelativeLayout) findViewById(R.id.rlmain);
		//TODO Text View
		tvtitlemenu = (TextView) findViewById(R.id.tvtitlemenu);
		tv_namsinh = (TextView) findViewById(R.id.tv_namsinh);
		tvdohuong = (TextView) findViewById(R.id.tvdohuong);
		tv_titlehuong2 = (TextView) findViewById(R.id.tv_titlehuong2);
		tv_toa = (TextView) findViewById(R.id.tv_toa);
		//TODO set default age
		namsinh = doinamamdate(Calendar.getInstance());
		tv_namsinh.setText(String.valueOf(namsinh));

		//TODO Button menu
		btmacdinh = (Button) findViewById(R.id.btmacdinh);
		btphongthuy = (Button) findViewById(R.id.btphongthuy);
		bt24son = (Button) findViewById(R.id.bt24son);
		bt60mach = (Button) findViewById(R.id.bt60mach);
		bt72long = (Button) findViewById(R.id.bt72long);
		bttdn = (Button) findViewById(R.id.bttdn);
		//TODO Button setting and info
		btshare = (Button) findViewById(R.id.btshare);
		btthongtin = (Button) findViewById(R.id.btthongtin);
		btcaidat = (Button) findViewById(R.id.btcaidat);
		btkhoa = (Button) findViewById(R.id.btkhoa);
		// TODO Text View
		tvketqua = (TextView) findViewById(R.id.tvketqua);
		rlketqua = (RelativeLayout) findViewById(R.id.rlketqua);
		tvghichu = (TextView) findViewById(R.id.tvghichu);

		// TODO compass
		compassView = (CompassView) findViewById(R.id.compass);

		//TODO Relative layout
		rlbootom = (RelativeLayout) findViewById(R.id.rlbootom);
		rlnamsinh = (RelativeLayout) findViewById(R.id.rlnamsinh);

		//TODO Spinner Gioi Tinh
		spingioitinh = (Spinner) findViewById(R.id.sp_gioitinh);

		//TODO List Imageview
		kim_macdinh = (ImageView) findViewById(R.id.kim_macdinh);
		kim_phongthuy_24son = (ImageView) findViewById(R.id.kim_phongthuy_24son);
		kim_60mach_72long_tdn = (ImageView) findViewById(R.id.kim_60mach_72long_tdn);


		//TODO RegisterClickEvent
		btmacdinh.setOnClickListener(this);
		btphongthuy.setOnClickListener(this);
		bt24son.setOnClickListener(this);
		bt60mach.setOnClickListener(this);
		bt72long.setOnClickListener(this);
		bttdn.setOnClickListener(this);
		btshare.setOnClickListener(this);
		rlnamsinh.setOnClickListener(this);
		btthongtin.setOnClickListener(this);
		btcaidat.setOnClickListener(this);
		btkhoa.setOnClickListener(this);

		// TODO set default open a lan default
		openMacDinh();

	}

	/*
    Create panel BLL init Data rule
     */
	private void initData() {
		// Runs after initUI has already opened the default mode, so dataBaseHelper is still null
		// while openMacDinh runs.
		MyApp.sendAnalytic("Compass default");

		tvtitlemenu.setText("DEFAULT");
		dataBaseHelper = new LaBanDataBaseHelper(this);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on; it is acquired in onResume and released in onPause,
		// which both run after this assignment.
		this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
		// Year is the current Gregorian year; with yearsBefore 115 and yearsAfter 85 the list
		// below starts 115 years back and stops one year before Year plus 85.
		Year = Calendar.getInstance().get(Calendar.YEAR);

		//TODO function get list of years around the current year
		getListString(Year - yearsBefore, Year + yearsAfter);


		//TODO Create event in spinner
		spingioitinh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int i,
									   long arg3) {
				// Only the stored gioitinh changes here; updateText must run next so quaiso,
				// phuonghuong2 and ketqua reflect the new selection.
				gioitinh = arrgioitinh.get(i).getGioitinh();

				updateText(GlobalData.getBearing());
                // Depends on updateText having just refilled ketqua, because index 0 of the result
                // list is part of the image lookup.
                vitrianh = calendarUtil.getImageLaban(dataBaseHelper, phuonghuong2, ketqua.get(0));
                compassView = (CompassView) findViewById(R.id.compass);
                compassView.setCompassImage(vitrianh);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		//TODO Set value array in spinner
		arrgioitinh.add(new GioiTinhObject("Male"));
		// Order matters: index 0 is Male and index 1 is Female, and the default gioitinh matches
		// index 0.
		arrgioitinh.add(new GioiTinhObject("Female"));
		GioiTinhAdapter gioitinhadapter = new GioiTinhAdapter(MainActivity.this,
				arrgioitinh);
		spingioitinh.setAdapter(gioitinhadapter);

		// TODO ads banner full
		setupAds();
	}

	/**
	 * Expects a day/month/year string split on "/", day first, with a one-based month; for
	 * "5/2/1990" it converts day 5, month 2, year 1990 with a time zone value of 7.0 and returns
	 * element 2 of the result. Fewer than three parts or non-numeric parts throw.
	 */
	public int doinamam(String ngay) {

		String part[] = ngay.split("/");
		int ngaysinh = Integer.parseInt(part[0]);
		int thang = Integer.parseInt(part[1]);
		int nam = Integer.parseInt(part[2]);

		double timeZone = 7.0;
		int[] lunarISO = calendarUtil.convertSolar2Lunar(ngaysinh, thang, nam, timeZone);

		return lunarISO[2];
	}

	/**
	 * Calendar.MONTH is zero-based, so one is added to give the one-based month that
	 * convertSolar2Lunar receives in doinamam as well.
	 */
	public int doinamamdate(Calendar cal) {

		int ngaysinh = cal.get(Calendar.DATE);
		int thang = cal.get(Calendar.MONTH)+1;
		int nam = cal.get(Calendar.YEAR);

		double timeZone = 7.0;
		int[] lunarISO = calendarUtil.convertSolar2Lunar(ngaysinh, thang, nam, timeZone);

		return lunarISO[2];
	}

    /**
     * Stores the new year and then repeats the same update sequence as the spinner listener:
     * updateText refills phuonghuong2 and ketqua before getImageLaban reads them.
     */
    public void refreshCompass(int temp_age){
        namsinh = temp_age;
        tv_namsinh.setText(String.valueOf(temp_age));
        updateText(GlobalData.getBearing());
        vitrianh = calendarUtil.getImageLaban(dataBaseHelper, phuonghuong2, ketqua.get(0));
        compassView = (CompassView) findViewById(R.id.compass);
        compassView.setCompassImage(vitrianh);
    }

	//TODO hàm lấy thông tin mặc định trong Khai Trương
	public void getDefaultInforkt() {
		// An empty ngaychon falls back to today; otherwise the stored string is parsed. Either way
		// it is rewritten as dd/MM/yyyy, so "5/2/1990" becomes "05/02/1990" and later splits still
		// give three parts.
		if (StringUtility.isEmptyString(ngaychon)) {
			cal = Calendar.getInstance();
		} else {
			cal = convertStringToDate(ngaychon);
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

		ngaychon = format.format(cal.getTime());
	}

	//TODO hàm chuyển đổi ngày tháng
	public Calendar convertStringToDate(String ngay) {

		// Only day, month and year are replaced; the time-of-day fields keep the values of the
		// moment getInstance was called.
		String part[] = ngay.split("/");
		int day = Integer.parseInt(part[0]);
		int month = Integer.parseInt(part[1]) - 1;
		int year = Integer.parseInt(part[2]);

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DATE, day);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.YEAR, year);

		return cal;
	}

	//TODO hàm giao diện DatePicker thông tin Khai Trương
	public void showDatePickerDialogkt() {
		// Callers must have filled ngaychon first, since the default date below parses it; an
		// empty string splits into one part and parseInt fails.
		DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month,
								  int day) {
				// The picker's month is zero-based, so picking year 1990, month index 1, day 5
				// stores "5/2/1990", which doinamam then converts into the year passed to
				// refreshCompass.
				ngaychon = day + "/" + (month + 1) + "/" + year;

				refreshCompass(doinamam(ngaychon));

			}


		};

		// Value default
		String part[] = ngaychon.split("/");
		// The stored one-based month is turned back into the zero-based month that
		// DatePickerDialog expects.
		int day = Integer.parseInt(part[0]);
		int month = Integer.parseInt(part[1]) - 1;
		int year = Integer.parseInt(part[2]);

		DatePickerDialog pic = new DatePickerDialog(MainActivity.this,
				callback, year, month, day);
		pic.setTitle("Chọn ngày sinh dương lịch");
		pic.show();
	}





		/*
	Initialize ads
	 */
	public void setupAds() {

		/*
		Banner ads
		 */
		AdmobManager.getInstance().init(this, (ViewGroup) findViewById(R.id.rootadView));

	}


	//TODO clicked event all construct
	@Override
	public void onClick(View v) {

		//TODO Show full ad

		if (v.getId() != R.id.btshare &&
				v.getId() != R.id.rlnamsinh &&
				v.getId() != R.id.btthongtin &&
				v.getId() != R.id.btkhoa &&

				(v.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.icn_phongthuy_default).getConstantState() ||
						v.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.icn_24son_default).getConstantState() ||
						v.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.icn_60mach_default).getConstantState() ||
						v.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.icn_72long_default).getConstantState() ||
						v.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.icn_tdn_default).getConstantState() ||
						v.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.icn_macdinh_default).getConstantState()


				)) {
			// The interstitial is tried only for views outside the four excluded ids whose
			// background is one of the six default mode drawables, which after cleanImage means a
			// mode button that is not currently active. If the ad is allowed and loaded, it is
			// shown and the method returns, so that tap does not switch modes.
			if (AdmobManager.getInstance().allowShowQCFull && AdmobManager.getInstance().adFull.isLoaded()) {
				AdmobManager.getInstance().showQuangCaoFull(v);
				return;
			}
		}

		// Each mode case resets all six buttons, marks the chosen one with its action drawable and
		// opens the mode; that drawable is what the ad check above compares.
		switch (v.getId()) {
			case R.id.btmacdinh:
				MyApp.sendAnalytic("Compass default");
				cleanImage();
				btmacdinh.setBackgroundResource(R.drawable.icn_macdinh_action);
				openMacDinh();
				break;

			case R.id.btphongthuy:
				MyApp.sendAnalytic("Compass feng shui");
				cleanImage();
				btphongthuy.setBackgroundResource(R.drawable.icn_phongthuy_action);
				openPhongThuy();
				break;

			case R.id.bt24son:
				MyApp.sendAnalytic("Compass 24 mountains");
				cleanImage();
				bt24son.setBackgroundResource(R.drawable.icn_24son_action);
				open24Son();
				break;

			case R.id.bt60mach:
				MyApp.sendAnalytic("Compass 60 jia zi");
				cleanImage();
				bt60mach.setBackgroundResource(R.drawable.icn_60mach_action);
				open60Mach();
				break;

			case R.id.bt72long:
				MyApp.sendAnalytic("Compass 72 dragons");
				cleanImage();
				bt72long.setBackgroundResource(R.drawable.icn_72long_action);
				open72Long();
				break;

			case R.id.bttdn:
				MyApp.sendAnalytic("Compass Heaven - Earth - Human");
				cleanImage();
				bttdn.setBackgroundResource(R.drawable.icn_tdn_action);
				openTDL();
				break;

			case R.id.btkhoa:
				// The lock button keeps its state only in its background: when it shows khoa it
				// switches to mokhoa and calls onStart on this activity, otherwise it switches to
				// khoa and calls onStop.
				if (btkhoa.getBackground().getConstantState() == ContextCompat.getDrawable(this, R.drawable.khoa).getConstantState()) {
					btkhoa.setBackgroundResource(R.drawable.mokhoa);

					onStart();

				} else {
					btkhoa.setBackgroundResource(R.drawable.khoa);

					onStop();

				}

				break;

			case R.id.rlnamsinh:
				// Must run before the dialog is built so that cal is non-null and matches
				// ngaychon.
				getDefaultInforkt();
				ChonNamDialog dialog_chonnam = new ChonNamDialog(MainActivity.this, cal);
				dialog_chonnam.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_chonnam.setCanceledOnTouchOutside(true);
				dialog_chonnam.getWindow().getAttributes().gravity = Gravity.CENTER;

				dialog_chonnam.show();
				break;

			case R.id.btshare:
				MyApp.sendAnalytic("Share - Compass");

				String title_share = "\"Chinese Compass Feng shui\"" + " - an amazing app for Android Phones";
				String shareText = title_share + "\nLink to download the application: https://play.google.com/store/apps/details?id="
						+ getPackageName() + "&hl=en";

				// The whole main layout is captured through its drawing cache and scaled to 640 by
				// 640 pixels without filtering, whatever its aspect ratio.
				rlmain.setDrawingCacheEnabled(true);
				//TODO set size width and heigth
				int width = 640;
				int height = 640;

				// The cache is copied into a new bitmap before destroyDrawingCache, so the shared
				// image does not depend on the cache.
				Bitmap bm = Bitmap.createBitmap(rlmain.getDrawingCache());
				Bitmap bitmap = Bitmap.createScaledBitmap(bm, width, height, false);
				rlmain.destroyDrawingCache();
				rlmain.setDrawingCacheEnabled(false);
				SmartShare.shareAction(this, bitmap, "Applications " + "\"Chinese Compass Feng shui\"" + " - Brightleaf Studio Android", shareText);
				break;

			case R.id.btcaidat:
				// Built fresh on every tap, titled without a window title, centred and dismissible
				// by touching outside.
				DialogSetting dialog_setting = new DialogSetting(MainActivity.this);
				dialog_setting.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_setting.setCanceledOnTouchOutside(true);
				dialog_setting.getWindow().getAttributes().gravity = Gravity.CENTER;

				dialog_setting.show();
				break;

			case R.id.btthongtin:
				MyApp.sendAnalytic("View info app");
				// Opens TTUDActivity on top of this screen; nothing is passed in the intent.
				Intent intentthongtin = new Intent(this, TTUDActivity.class);
				startActivity(intentthongtin);
				break;

			default:
				break;
		}
	}


	/**
	 * Puts all six mode buttons back on their default drawables, which is what the ad check in
	 * onClick treats as an inactive mode.
	 */
	private void cleanImage() {
		btmacdinh.setBackgroundResource(R.drawable.icn_macdinh_default);
		btphongthuy.setBackgroundResource(R.drawable.icn_phongthuy_default);
		bt24son.setBackgroundResource(R.drawable.icn_24son_default);
		bt60mach.setBackgroundResource(R.drawable.icn_60mach_default);
		bt72long.setBackgroundResource(R.drawable.icn_72long_default);
		bttdn.setBackgroundResource(R.drawable.icn_tdn_default);
	}

	/**
	 * Hides all three needles so each open method can then show exactly one.
	 */
	private void cleanKim() {
		kim_macdinh.setVisibility(View.GONE);

		kim_phongthuy_24son.setVisibility(View.GONE);

		kim_60mach_72long_tdn.setVisibility(View.GONE);
	}

	//TODO Open default
	private void openMacDinh() {
		// The six open methods set Defi.select_laban and Defi.bien_resume to the same value, 1
		// through 6, one per mode.
		Defi.select_laban = 1;

		Defi.bien_resume = 1;
		compassView.setCompassImage(vitrianh);

		// The result panels stay hidden and the degree text is shown in every mode except feng
		// shui.
		rlbootom.setVisibility(View.GONE);
		rlketqua.setVisibility(View.GONE);
		tvdohuong.setVisibility(View.VISIBLE);
		tv_titlehuong2.setVisibility(View.VISIBLE);

		tvtitlemenu.setText("DEFAULT");

		cleanKim();
		kim_macdinh.setVisibility(View.VISIBLE);

	}

	//TODO Ope Feng Shui
	private void openPhongThuy() {
		// The only mode that shows rlbootom and rlketqua and hides the degree and second direction
		// title.
		Defi.select_laban = 2;

		Defi.bien_resume = 2;
		compassView.setCompassImage(vitrianh);

		rlbootom.setVisibility(View.VISIBLE);
		rlketqua.setVisibility(View.VISIBLE);
		tvdohuong.setVisibility(View.GONE);
		tv_titlehuong2.setVisibility(View.GONE);
		tvtitlemenu.setText("FENG SHUI");

		cleanKim();
		kim_phongthuy_24son.setVisibility(View.VISIBLE);

	}

	//TODO Open 24 mount
	private void open24Son() {
		// Uses the same needle as the feng shui mode but keeps the result panels hidden.
		Defi.select_laban = 3;

		Defi.bien_resume = 3;
		compassView.setCompassImage(vitrianh);

		rlbootom.setVisibility(View.GONE);
		rlketqua.setVisibility(View.GONE);
		tvdohuong.setVisibility(View.VISIBLE);
		tv_titlehuong2.setVisibility(View.VISIBLE);
		tvtitlemenu.setText("24 MOUNTAINS");

		cleanKim();
		kim_phongthuy_24son.setVisibility(View.VISIBLE);

	}

	//TODO Open 60 Mạch
	private void open60Mach() {
		// This mode, 72 dragons and Heaven - Earth - Human all use the kim_60mach_72long_tdn
		// needle.
		Defi.select_laban = 4;

		Defi.bien_resume = 4;
		compassView.setCompassImage(vitrianh);

		rlbootom.setVisibility(View.GONE);
		rlketqua.setVisibility(View.GONE);
		tvdohuong.setVisibility(View.VISIBLE);
		tv_titlehuong2.setVisibility(View.VISIBLE);
		tvtitlemenu.setText("60 Jia zi");

		cleanKim();
		kim_60mach_72long_tdn.setVisibility(View.VISIBLE);

	}

	//TODO Open 72 Long
	private void open72Long() {
		Defi.select_laban = 5;

		Defi.bien_resume = 5;
		compassView.setCompassImage(vitrianh);

		rlbootom.setVisibility(View.GONE);
		rlketqua.setVisibility(View.GONE);
		tvdohuong.setVisibility(View.VISIBLE);
		tv_titlehuong2.setVisibility(View.VISIBLE);
		tvtitlemenu.setText("72 Dragons");

		cleanKim();
		kim_60mach_72long_tdn.setVisibility(View.VISIBLE);

	}

	//TODO Open Heaven - Earth - Human
	private void openTDL() {
		Defi.select_laban = 6;

		Defi.bien_resume = 6;
		compassView.setCompassImage(vitrianh);
		rlbootom.setVisibility(View.GONE);
		rlketqua.setVisibility(View.GONE);
		tvdohuong.setVisibility(View.VISIBLE);
		tv_titlehuong2.setVisibility(View.VISIBLE);
		tvtitlemenu.setText("Heaven - Earth - Human");

		cleanKim();
		kim_60mach_72long_tdn.setVisibility(View.VISIBLE);

	}


	//TODO onResume in app compass
	@Override
	protected void onResume() {
		super.onResume();

		// Acquired here and released in onPause, so each resume is balanced by one release.
		this.wakeLock.acquire();

	}

	@Override
	protected void onPause() {
		super.onPause();

		this.wakeLock.release();
	}

	//TODO Sensor event change update compass
	@Override
	public void onSensorChanged(SensorEvent event) {
		// The compass is redrawn only for accelerometer and magnetic field events, but updateText
		// below runs on every event of any sensor type.
		super.onSensorChanged(event);

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
				|| event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

			if (compassView != null) {
				compassView.postInvalidate();
			}
		}

		updateText(GlobalData.getBearing());
	}

	//TODO Function update directions
	public void updateText(float r) {
		// ketqua is cleared first, then replaced by the database result further down.
		ketqua.clear();

		// The bearing is split into 16 sectors of 22.5 degrees, truncated toward zero, and pairs
		// of sectors map to eight names so each name is centred on its direction. For 100 degrees,
		// 100 / 22.5 = 4.44 gives sector 4, East; 350 gives sector 15, North. A bearing of 360 or
		// more gives 16 and an empty name.
		int bearing = (int) (r / (360 / 16f));
		String huong;

		switch (bearing) {
			case 15:
			case 0:
				huong = "North";
				break;
			case 1:
			case 2:
				huong = "Northeast";
				break;
			case 3:
			case 4:
				huong = "East";
				break;
			case 5:
			case 6:
				huong = "Southeast";
				break;
			case 7:
			case 8:
				huong = "South";
				break;
			case 9:
			case 10:
				huong = "Southwest";
				break;
			case 11:
			case 12:
				huong = "West";
				break;
			case 13:
			case 14:
				huong = "Northwest";
				break;
			default:
				huong = "";
				break;
		}

        // quaiso depends only on namsinh and gioitinh, so it changes when the year or gender
        // changes, not with the bearing.
        quaiso = calendarUtil.getQuaiSo(namsinh, gioitinh);
		phuonghuong1 = calendarUtil.getPhuongHuong1(quaiso);

        // The degree is truncated, so a bearing of 100.7 is shown as "100° East".
        int doHuong = (int)r;
        String xuatketqua = doHuong + "°" + " " + huong;
        tvdohuong.setText(xuatketqua);

		// An empty direction name from the default case is passed through here as well.
		phuonghuong2 = calendarUtil.getPhuongHuong2(huong);

		// The result list must hold at least two entries: index 0 is shown in parentheses after
		// the direction and index 1 becomes the note.
		ketqua = calendarUtil.getKetQuaLaBan(dataBaseHelper, phuonghuong1, phuonghuong2);

        tvketqua.setText(xuatketqua+" ("+ketqua.get(0)+")");

        // TinhToa receives the truncated degree, so the opposite angle is built from whole
        // degrees.
        tvghichu.setText(ketqua.get(1));

		//TODO method create toa and function angle
		TinhToa(huong,doHuong);

	}



	//TODO Opposite (sitting) direction and its angle
	private void TinhToa(String huongNhin, int doHuong) {
		// Maps each of the eight names to its opposite; an empty or unknown name leaves huong
		// empty.
		String huong = "";
        int doToa = 0;
		switch (huongNhin){
			case "North":
				huong = "South";
				break;
			case "Northeast":
				huong = "Southwest";
				break;
			case "East":
				huong = "West";
				break;
			case "Southeast":
				huong = "Northwest";
				break;
			case "South":
				huong = "North";
				break;
			case "Southwest":
				huong = "Northeast";
				break;
			case "West":
				huong = "East";
				break;
			case "Northwest":
				huong = "Southeast";
				break;
			default:

				break;
		}

		// Gives the opposite angle: 250 becomes 70, 100 becomes 280, 0 becomes 180, and 180 keeps
		// doToa at its initial 0.
		if(doHuong>180){
            doToa = doHuong - 180;
		}else if(doHuong == 180){
			// the opposite of 180 is 0
		}else if(doHuong == 0){
			doToa = 180;
		}else if(doHuong<180){
			doToa = doHuong + 180;
		}

        String xuat = doToa + "°" + " " + huong;
		tv_toa.setText(xuat);

	}

	//TODO Get list string in array age
	private void getListString(int start, int end) {
		// The end year is excluded, so with yearsBefore 115 and yearsAfter 85 the list holds 200
		// years, starting 115 years before the current year.
		for (int i = 0; i < end - start; i++) {
			// Each entry holds the year as a string, starting at start and increasing by one.
			arrnamsinh.add(new NamSinhObject(String.valueOf(start + i)));
		}

	}

	/**
	 * Captures the layout at 250 by 250 pixels and writes it as a PNG at full quality to image.png
	 * in the images folder under the cache directory, replacing any earlier file; I/O errors are
	 * only printed.
	 */
	private void saveincache(RelativeLayout relativeLayout) {

		try {
			relativeLayout.setDrawingCacheEnabled(true);

			//TODO set size width and heigth
			int width = 250;
			int height = 250;

			Bitmap bm = Bitmap.createBitmap(relativeLayout.getDrawingCache());
			Bitmap bitmap = Bitmap.createScaledBitmap(bm, width, height, false);
			relativeLayout.setDrawingCacheEnabled(false);

			File cachePath = new File(getApplicationContext().getCacheDir(),
					"images");
			// The result of mkdirs is ignored, so a folder that already exists is fine.
			cachePath.mkdirs();

			FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

			stream.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//TODO share image in cache
	private void shareImage(final RelativeLayout rlbg) {

		// Shows an indeterminate, cancelable progress dialog while a background thread waits one
		// second, saves the image and starts a share chooser.
		final ProgressDialog ringProgressDialog = ProgressDialog.show(
				MainActivity.this, "Vui lòng đợi ...", "Đang tải dữ liệu ...",
				true);
		ringProgressDialog.setCancelable(true);

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);

					saveincache(rlbg);

					// The file is read from cache/imagesenglish, while saveincache writes to
					// cache/images.
					File imagePath = new File(getApplicationContext().getCacheDir(), "imagesenglish");
					File newFile = new File(imagePath, "image.png");
					// FileProvider only returns a URI when this authority matches a provider
					// declared for the app and the file lies in a path that provider exposes.
					Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.telvadex.labanenglish.fileprovider", newFile);
					if (contentUri != null) {
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						// The read grant lets the receiving app open the content URI without
						// storage permission.
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						shareIntent.setDataAndType(null, getContentResolver().getType(contentUri));
						shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
						shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{null});
						shareIntent.putExtra(Intent.EXTRA_TEXT, "Ứng dụng 'La Bàn Phong Thủy' hay nhất dành cho Mobile\nLink download ứng dụng: https://play.google.com/store/apps/details?id="
								+ getPackageName() + "&hl=en");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ứng dụng 'La Bàn Phong Thủy' - Brightleaf Studio Android");
						startActivity(Intent.createChooser(shareIntent, "Chia sẻ ứng dụng"));
					}
				} catch (Exception e) {
				}
				// Reached whether the share succeeded or threw, since every exception above is
				// caught and ignored.
				ringProgressDialog.dismiss();
			}
		}).start();

	}

	//TODO exit only on a second back press within the interval
	@Override
	public void onBackPressed() {
		// Exits only if the previous press was less than 3000 ms ago: a press at 10000 ms after a
		// press at 8000 ms finishes, while one at 12000 ms after 8000 ms shows the toast again.
		// The time is recorded on every press.
		long time = System.currentTimeMillis();
		long intervalToFinish = 3000;
		boolean backPressTimeOut = time - lastBackPressTime < intervalToFinish;
		if (backPressTimeOut) {
			finish();
		} else {
			Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_LONG).show();
		}
		lastBackPressTime = time;
	}

}

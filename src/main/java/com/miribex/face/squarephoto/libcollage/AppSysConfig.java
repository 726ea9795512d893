/*
 * Holds process-wide static settings: ad identifiers, a material URL base, a home activity class
 * and memory-class flags. initAppSysConfig must run first. It queries ActivityManager to set both
 * memory flags and overwrites the identifiers and the URL base. getImageQuality then reads those
 * flags to pick a target image size. Until initAppSysConfig runs, both flags stay false, so every
 * quality tier returns its middle value.
 */
package com.miribex.face.squarephoto.libcollage;

import android.app.ActivityManager;
import android.content.Context;

import util.DensityUtil;

/**
 * 非Activity级别的常用数据，保存这里
 * 
 *
 */
public class AppSysConfig {
	public static final String SELECTPICTUREPATH = "SelectPicturePath";
	public static final String ShareActivity = "shareActivity";
	public static boolean islargeMemoryDevice = false;
	public static boolean isLowMemoryDevice = false;

	public static boolean isShowAd=true;
	public static String admob_id="YOUR_ADMOB_ID";
	public static String admob_immedia_id="YOUR_ADMOB_INTERSTITIAL_ID";
	public static String facebook_nativead_chart_id = "YOUR_FACEBOOK_NATIVE_AD_ID";
	public static Class<?> homeActivityClass;
	public static boolean isLocal=false;
	public static int backDapPid;
	public static int shareDapPid;

	private static String materialUrlBase = "http://assets.example/material_pics/mirrorpics/frame/border";

	/**
	 * Appends the type number and a fixed suffix to the base; with base B and type 3 the result is
	 * B3_1.png.
	 */
	public static String getFaceSnapMaterialUrlBase(int type){
		return materialUrlBase + type + "_1.png";
	}
	public static void initAppSysConfig(Context c,String immid,String url,String bid,String cid,boolean local,Class<?> clazz,int backpid,int sharepid) {
		isLowMemoryDevice = isLowMemoryDevice(c);
		islargeMemoryDevice = islargeMemoryDevice(c);
		admob_immedia_id=immid;
		admob_id=bid;
		facebook_nativead_chart_id=cid;
		materialUrlBase=url;
		homeActivityClass=clazz;

		backDapPid=backpid;
		shareDapPid=sharepid;
		isLocal=local;
	}

	/**
	 * getMemoryClass is the per-app heap limit in megabytes. 32 or less counts as low and 64 or
	 * more as large, so a value of 48 sets neither flag.
	 */
	private static boolean isLowMemoryDevice(Context context) {
		ActivityManager am = (ActivityManager) context
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		int largMemoryClass = am.getMemoryClass();
		return largMemoryClass <= 32;
	}

	private static boolean islargeMemoryDevice(Context context) {
		ActivityManager am = (ActivityManager) context
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		int memory = am.getMemoryClass();
		return memory >= 64;
	}

	/**
	 * Tiers are matched by substring in the order high, middle, lower, and an unmatched string
	 * gets 960. Example: "middle" on a device with memory class 64 returns 960. A null version
	 * throws.
	 */
	public static int getImageQuality(String version) {
		if (version.contains("high")) {
			if (isLowMemoryDevice)
				return 800;
			else if (islargeMemoryDevice)
				return 1280;
			else
				return 960;
		} else if (version.contains("middle")) {
			if (isLowMemoryDevice)
				return 600;
			else if (islargeMemoryDevice)
				return 960;
			else
				return 800;
		} else if (version.contains("lower")) {
			if (isLowMemoryDevice)
				return 480;
			else if (islargeMemoryDevice)
				return 800;
			else
				return 612;
		}
		return 960;
	}

	/**
	 * The result depends only on a screen width above 480; the isShowAd field is not read here.
	 */
	public static boolean isShowAd(Context context) {

		if(DensityUtil.getScreenWidth(context)>480)
			return true;

		return false;
	}

	public static void forceNotShowAd() {
		isShowAd=false;
	}
}

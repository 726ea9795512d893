/*
 * Process-wide setup and shared static state for the app. onCreate runs in a fixed order: it
 * stores the application context, configures the collage library, classifies the device by memory
 * class, loads online typefaces into InstaTextView and initialises the GPU image native library.
 * It then relaxes the StrictMode VM policy and sets up plugins, analytics, first-day tracking, SDK
 * modules, ads and app-open handling. If the native library throws an Error, the process is
 * restarted and none of the later steps run.
 */
package com.miribex.squarephoto.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.miribex.face.squarephoto.libcollage.AppSysConfig;

import adjson.AdJsonManager;

import analytics.EventReporter;

import appopen.AppOpenAdLoader;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.miribex.squarephoto.Border.BorderInfo;
import com.miribex.squarephoto.activity.HomeActivity;
import com.miribex.squarephoto.levelpart.AdEventTracker;
import com.miribex.squarephoto.levelpart.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

import config.AppConstants;

import font.OnlineFontSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instatextview.textview.InstaTextView;

import plugin.PluginRegistry;

import settings.AppState;
import storage.EffectStorage;

import startup.LateInitializer;
import startup.SdkModuleInitializer;

public class SquareMakerApplication extends Application {

    public static boolean isFirstDay;
    public static ArrayList items=new ArrayList();
    public static List cachedFonts=null;
    public static boolean usable=true;

    /**
     * Single static bitmap slot: setSharedBitmap replaces it, and getSharedBitmap returns whatever
     * was stored last, possibly null.
     */
    private static Bitmap sharedBitmap;

    /**
     * Any exception from the module initialiser is printed and ignored, so startup continues.
     */
    private void initSdkModules() {
        try {
            new SdkModuleInitializer().init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new formatter is built on each call, so no formatter instance is shared between callers.
     */
    private static String formatDate(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * Brings the home screen up in a new task, then kills this process; System.exit runs only if
     * the kill has not already ended it.
     */
    public static void restartApp(Context c) {
        Intent mStartActivity = new Intent(Intent.ACTION_MAIN);
        mStartActivity.addCategory(Intent.CATEGORY_HOME);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(mStartActivity);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    private static Uri pendingUri = null;

    /**
     * Set at the start of onCreate, so getAppContext returns null before that point.
     */
    static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static Bitmap getSharedBitmap() {
        return sharedBitmap;
    }

    int memoryClassValue;

    public static boolean isLowMemoryDevice;

    public static boolean isHighMemoryDevice;

    public static boolean isMidMemoryDevice;


    /**
     * Each ad SDK is set up inside one try, so a failure skips the remaining steps, such as the ad
     * JSON config, but does not stop app startup.
     */
    private void initAds() {
        try {
            MobileAds.initialize(this);
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {

                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    Log.d("applovin initializeSdk", "onSdkInitialized ");
                }
            });
            AdJsonManager.getInstance().init(this, "ad_json_local.json");
            AdJsonManager.getInstance().setAppCode(57);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AppOpenManager appOpenManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded.
        MultiDex.install(base);
    }


    private void initPlugins() {
        // The registry is reset first, so registration starts from an empty state each time.
        PluginRegistry.reset();
        PluginRegistry.register(this);
    }


    private static GPUFilterType filterType;

    private static int mode;

    private static BorderInfo.BorderType borderType;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AppState.started=true;
        AppSysConfig.initAppSysConfig(
                appContext,
                "YOUR_ADMOB_AD_UNIT_ID",
                "http://materials.example/material_pics/mirrorpics/frame/border",
                "YOUR_SECOND_ADMOB_AD_UNIT_ID",
                "YOUR_FACEBOOK_PLACEMENT_ID",
                AppConstants.testMode,
                HomeActivity.class,
                AppConstants.adValues[3],
                AppConstants.adValues[2]);
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        int memoryLow = 32;
        int memoryMid = 64;
        this.memoryClassValue = am.getMemoryClass();
        // getMemoryClass gives the heap limit in megabytes: 32 or less is low, 33 to 63 is mid,
        // and 64 or more is high. For example, 48 sets only isMidMemoryDevice.
        isLowMemoryDevice = am.getMemoryClass() <= memoryLow;
        if (am.getMemoryClass() > memoryLow && am.getMemoryClass() < memoryMid) {
            isMidMemoryDevice = true;
        }
        isHighMemoryDevice = am.getMemoryClass() >= memoryMid;

        Log.i("SquareMaker", "Application create");
        borderType=null;
        filterType=null;
        mode=3;
        List<Typeface> list = new LinkedList<Typeface>();
        OnlineFontSource src = new OnlineFontSource(this);
        int count = src.getCount();
        // Sources whose typeface is null are skipped, so positions in the list need not match
        // source indices.
        for (int i = 0; i < count; i++) {
            Typeface tf = src.getRes(i).getTypeface(getApplicationContext());
            if (tf != null){
                list.add(tf);
            }
        }
        InstaTextView.setTfList(list);
        try {
            GPUImageNativeLibrary.initGpuNativeLibrary(appContext);
        } catch (Exception e) {

        } catch (Error e) {
            // Exceptions from the native initialisation are ignored, but an Error restarts the
            // app, and the return keeps the rest of onCreate from running.
            restartApp(appContext);
            return;
        }

        // An empty VM policy is installed so that sharing file:// URIs does not throw
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        initPlugins();

        new EventReporter.Builder().setLogEnabled(true).build(this, "YOUR_ANALYTICS_API_KEY");
        recordFirstDate(this);
        AdEventTracker.checkNewUser(this);
        initSdkModules();
        initAds();
        appOpenManager = new AppOpenManager(this);
        // Failures in the late initialiser are swallowed without logging.
        try {
            new LateInitializer().init(this);
        } catch (Exception e) {
        }

    }


    private static boolean enabled = true;

    private static PowerManager powerManager = null;
    public static PowerManager.WakeLock wakeLock = null;
    public static String tag = "uemng";

    /**
     * enabled is private and never reassigned in this class, so this returns true.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setSharedBitmap(Bitmap sharedBitmap) {
        SquareMakerApplication.sharedBitmap = sharedBitmap;
    }

    @Override
    protected void finalize() throws Throwable {
        Log.i("SquareMaker", "Application finalize");
        super.finalize();
    }


    /**
     * Saves today's yyyy-MM-dd string on the first run. isFirstDay is true on that run and on any
     * later launch whose formatted day equals the stored one, so it stays true for the rest of the
     * first calendar day.
     */
    private static void recordFirstDate(Context context) {
        Date nowDate = new Date();
        String timestamp = formatDate(nowDate, "yyyy-MM-dd");

        String firstDate = EffectStorage.getValue(context, "temp", "firstdate");
        if (firstDate != null && firstDate.length() > 0) {
            if (timestamp.equals(firstDate)) {
                isFirstDay = true;
            }
        } else {
            isFirstDay = true;
            EffectStorage.putValue(context, "temp", "firstdate", timestamp);
        }

    }


    @Override
    public void onLowMemory() {
        Log.i("SquareMaker", "LowMemory");
        super.onLowMemory();
    }

    public static AppOpenAdLoader helper;

}

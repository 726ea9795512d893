/*
 * Reports whether the device has a connected Wi-Fi or mobile network, and returns false for a null
 * context.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {

    /**
     * 获取当前网络是否连接
     */
    public   static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false ;
        }

        //ConnectivityManager：提供了有关网络状态的查询以及参数配置给开发者。允许应用程序监视网络连接状态的更改
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)) ;
        //NetworkInfo：是一个网络接口的状态描述。
        //TYPE_MOBILE ：移动数据连接方式
        // TYPE_WIFI：Wi-Fi连接方式

        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) ;
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


        //判断是否是Wi-Fi方式 或者 是否是移动方式
        if ((wifiInfo != null) && wifiInfo.isConnected() ||
                                    mobileInfo != null && mobileInfo.isConnected()
        ) {
            return true ;

        } else {
            return false ;
        }

    }

}

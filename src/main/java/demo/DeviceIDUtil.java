/*
 * Device identifiers for the demo: the IMEI from TelephonyManager, and the id from YZXOaid.
 */
package demo;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanlevio.platfrom.core.plugin.oaid.YZXOaid;

public class DeviceIDUtil {

    // IMEI，无权限或读取不到时为空串
    public static String getIMEI(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        // Delegates to YZXOaid, which YZXGameSDK.onCreate initializes with the Application.
        return YZXOaid.getInstance().getOaid();
    }
}

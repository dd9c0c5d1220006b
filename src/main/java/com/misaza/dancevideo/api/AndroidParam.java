package com.misaza.dancevideo.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.misaza.dancevideo.MainApplication;
import com.dranezo.lib.ApplicationConfig;
import com.dranezo.lib.encrypt.DESCoder;
import com.dranezo.lib.utils.NetworkUtil;

public class AndroidParam {

	private static final String ANDROID_ID_KEY = "ANDROID_ID_KEY_PLACEHOLDER";

	private static final String SERIAL_NUMBER_KEY = "SERIAL_NUMBER_KEY_PLACEHOLDER";

	private static final String IMSI_KEY_SKEY = "IMSI_KEY_PLACEHOLDER";

	private static final String VERSION_KEY_SKEY = "VERSION_KEY_PLACEHOLDER";

	private static final String NEW_UID_SKEY = "NEW_UID_KEY_PLACEHOLDER";

	private static final String DEVICE_KEY_SKEY = "DEVICE_KEY_PLACEHOLDER";

	private static final String PHONE_KEY_SKEY = "PHONE_KEY_PLACEHOLDER";

	private static final String MODEL_KEY_SKEY = "MODEL_KEY_PLACEHOLDER";

	private static final String NET_INFO_KEY_SKEY = "NET_INFO_KEY_PLACEHOLDER";

	private static final String KEY_PREFIX = "main_device_key";

	private static final String ANDROID_ID_PREFIX = "android_id";

	private static final String SERIAL_NUMBER_PREFIX = "serial_number";

	private static final String MODEL_KEY_PREFIX = "model_key";

	private static final String IMSI_KEY_PREFIX = "imsi_key";

	private static final String PHONE_KEY_PREFIX = "phone_key";

	private static final String NEW_UID_PREFIX = "new_uid_mac";

	/**
	 * 获取设备id
	 * 
	 * @return 设备id
	 */
	public static String getDeviceId() {
		return getIMEI();
	}

	/**
	 * 获取IMEI
	 * 
	 * @return IMEI
	 */
	private static String getIMEI() {
		try {
			TelephonyManager tm = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				return tm.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static String getIMSI() {
		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				imsi = tm.getSubscriberId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imsi;
	}

	public static String getVersionName() {
		return ApplicationConfig.getVersionName();
	}

	/**
	 * 获取AndroidId
	 */
	public static String getAndroidId(long random) {
		return DESCoder.encode(ANDROID_ID_PREFIX + ','
				+ Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)
				+ ',' + random, ANDROID_ID_KEY).trim();
	}

	/**
	 * 获取硬件序列号
	 */
	public static String getSerialNumber(long random) {
		return DESCoder.encode(SERIAL_NUMBER_PREFIX + ',' + Build.SERIAL + ',' + random,
				SERIAL_NUMBER_KEY).trim();
	}

	/**
	 * 获取加密版本号
	 */
	public static String getVersionNameKey() {
		return DESCoder.encode(getVersionName(), VERSION_KEY_SKEY).trim();
	}

	/**
	 * 获取MAC地址
	 */
	public static String getMacAddress() {
		return NetworkUtil.getLocalMacAddress(MainApplication.getInstance());
	}

	/**
	 * 获取加密MAC地址
	 */
	public static String getNewUid(long random) {
		String newUid = getMacAddress();
		if (newUid == null) {
			newUid = " ";
		}
		return DESCoder.encode(NEW_UID_PREFIX + ',' + newUid + ',' + random, NEW_UID_SKEY).trim();
	}

	/**
	 * 获取加密DeviceKey
	 */
	public static String getDeviceKey(long random) {
		return DESCoder.encode(KEY_PREFIX + ',' + getDeviceId() + ',' + random, DEVICE_KEY_SKEY).trim();
	}

	/**
	 * 获取系统电话号码
	 */
	public static String getPhoneNO() {
		String phoneNO = null;
		try {
			TelephonyManager tManager = (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			if (tManager != null) {
				phoneNO = tManager.getLine1Number();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneNO;
	}

	/**
	 * 获取电话号码的加密值
	 */
	public static String getPhoneKey(long random) {
		String bindPhone = getPhoneNO();
		if (bindPhone == null) {
			bindPhone = " ";
		}
		return DESCoder.encode(PHONE_KEY_PREFIX + ',' + bindPhone + ',' + random, PHONE_KEY_SKEY).trim();
	}

	/**
	 * 获取设备型号
	 */
	public static String getDeviceModelName() {
		String manufacturer;
		String model = "";
		String modelPrefix = "";
		try {
			manufacturer = Build.MANUFACTURER;
			model = Build.MODEL;
			if (model.startsWith(manufacturer)) {
				modelPrefix = model;
			} else {
				modelPrefix = manufacturer + model;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelPrefix;
	}

	/**
	 * 获取加密设备型号
	 */
	public static String getModelKey(long random) {
		String model = getDeviceModelName();
		return DESCoder.encode(MODEL_KEY_PREFIX + ',' + model + ',' + random, MODEL_KEY_SKEY).trim();
	}

	/**
	 * 获取网络信息 返回值为 [网络类型]_[附加信息]，无网络时为空串
	 */
	public static String getNetworkInfo() {
		ConnectivityManager networkManager = (ConnectivityManager) MainApplication.getInstance().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (networkManager == null) {
			return "";
		}
		NetworkInfo nwInfo = networkManager.getActiveNetworkInfo();
		if (nwInfo == null) {
			return "";
		}
		return nwInfo.getTypeName() + "_" + nwInfo.getExtraInfo();
	}

	/**
	 * 获取加密网络环境
	 */
	public static String getNetworkInfoKey() {
		String key = getNetworkInfo();
		return DESCoder.encode(key, NET_INFO_KEY_SKEY).trim();
	}

	public static String getIMSIKey(long random) {
		return DESCoder.encode(IMSI_KEY_PREFIX + ',' + getIMSI() + ',' + random, IMSI_KEY_SKEY).trim();
	}
}

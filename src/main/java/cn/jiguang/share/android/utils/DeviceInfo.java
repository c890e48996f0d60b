/*
 * Collects identifying and descriptive facts about the device and the host app into one shared
 * instance that getInstance creates on first use. init(Context) has to run before the getters
 * return anything but defaults: it stores the context, opens a private preference file, keeps a
 * random UUID and a first-start time there across launches, reads package, telephony, Wi-Fi,
 * display and system values, and then derives soleId from them. Every literal name the class
 * passes to the platform is looked up by index in the static strings table, which is filled once
 * when the class loads. checkPermission and getSdcardState depend on the context and package name
 * that init stored.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jiguang.share.android.net.ReflectionHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Set by init through getImei; it is an empty string when permission is missing, the id is
     * null or the platform throws SecurityException.
     */
    private String imei; // 当前设备的IMEI号（如果有）
    /**
     * Filled by readMacAddress during init; the branch taken depends on the SDK level, and any
     * failure leaves an empty string.
     */
    private String mac_address; // 网络连接的物理地址MAC
    private String device; // 设备标识
    private String baseband; // Android设备baseband版本
    private String model; // 手机型号
    private String osRelease; // 系统版本信息
    private String language;
    /**
     * Opened in init under the name strings[3]; commitString does nothing while this is null, so
     * it must be set before any value is persisted.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Epoch milliseconds as text, written to preferences on the first init and reread on every
     * later one, so it keeps the time of the first run.
     */
    private String firstStartTime;
    /**
     * Marks a completed init: init sets it only as its last step and returns early while it is
     * true, so a second call keeps the first results.
     */
    private transient AtomicBoolean initialize = new AtomicBoolean(false);
    private String pkgname;
    private String timezone;
    /**
     * Package firstInstallTime in epoch milliseconds, stored as text by loadPackageInfo.
     */
    private String installTime;
    private String os;
    private String osVersion; // 系统版本信息
    private String appname; // app的名称
    /**
     * Capped at 30 characters by loadPackageInfo.
     */
    private String versionName; // 版本名称
    private int versionCode;// 版本编码
    /**
     * Read from secure settings in init; any failure or null result is normalised to an empty
     * string.
     */
    private String android_id;
    private int width; // 设备分辨率
    private int height; // 设备分辨率
    /**
     * Random UUID persisted under strings[47], so it stays the same across launches until the
     * preference file is cleared.
     */
    private String uuid;
    private String soleId; // mac | imei | android_id | uuid 作为设备的唯一标示id
    /**
     * Digest of the app's first signing certificate, computed as md5(readSignature(...)); it stays
     * null when no signature was found.
     */
    private String signature;
    /**
     * init never fills this; only setNetType assigns it, so it stays null otherwise.
     */
    private String netType;
    private Context context;

    /**
     * Table of 48 constants, filled in index order by the static initializer below; the class
     * takes its permission names, service names, preference keys, log tags, class and method names
     * and toString labels from it by index.
     */
    private static final String[] strings;

    // decodes the obfuscated string table
    static {
        // The array is built locally and published to strings only after the last slot is written,
        // so the final field is assigned exactly once.
        String[] decoded = new String[48];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int pending;
            // Strings of length 0 or 1 start with a transform step already pending, while longer
            // strings start at position 0 with nothing pending.
            if (length <= 1) {
                pos = 0;
                pending = 1;
            } else {
                pos = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        // Each character is XORed with a key chosen by its position modulo 5:
                        // positions 0 and 2 use 72, position 1 uses 31, position 3 uses 127 and
                        // position 4 uses 60. For example, position 7 gives 7 % 5 = 2, so it uses
                        // key 72.
                        switch (keyPos % 5) {
                            case 0:
                            case 2:
                                key = 72;
                                break;
                            case 1:
                                key = 31;
                                break;
                            case 3:
                                key = 127;
                                break;
                            default:
                                key = 60;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                // Once the position reaches the end, the transformed characters are interned and
                // stored in the slot the current state selects.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // state starts at -1, so the default branch fills slot 0 and moves to state 0
                    // with index 1. After that, each state writes its index and advances both by
                    // one, until state 46 fills slot 47.
                    switch (state) {
                        case 0:
                            decoded[index] = value;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        case 1:
                            decoded[index] = value;
                            encoded = "";
                            state = 2;
                            index = 3;
                            break;
                        case 2:
                            decoded[index] = value;
                            encoded = "";
                            state = 3;
                            index = 4;
                            break;
                        case 3:
                            decoded[index] = value;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            decoded[index] = value;
                            encoded = "";
                            state = 5;
                            index = 6;
                            break;
                        case 5:
                            decoded[index] = value;
                            encoded = "";
                            state = 6;
                            index = 7;
                            break;
                        case 6:
                            decoded[index] = value;
                            encoded = "";
                            state = 7;
                            index = 8;
                            break;
                        case 7:
                            decoded[index] = value;
                            encoded = "";
                            state = 8;
                            index = 9;
                            break;
                        case 8:
                            decoded[index] = value;
                            encoded = "";
                            state = 9;
                            index = 10;
                            break;
                        case 9:
                            decoded[index] = value;
                            encoded = "";
                            state = 10;
                            index = 11;
                            break;
                        case 10:
                            decoded[index] = value;
                            encoded = "";
                            state = 11;
                            index = 12;
                            break;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            break;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            break;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            break;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            break;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            break;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            state = 17;
                            break;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            state = 18;
                            break;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            state = 19;
                            break;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            state = 20;
                            break;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            encoded = "";
                            state = 21;
                            break;
                        case 21:
                            decoded[index] = value;
                            index = 23;
                            encoded = "";
                            state = 22;
                            break;
                        case 22:
                            decoded[index] = value;
                            index = 24;
                            encoded = "";
                            state = 23;
                            break;
                        case 23:
                            decoded[index] = value;
                            index = 25;
                            encoded = "";
                            state = 24;
                            break;
                        case 24:
                            decoded[index] = value;
                            index = 26;
                            encoded = "";
                            state = 25;
                            break;
                        case 25:
                            decoded[index] = value;
                            index = 27;
                            encoded = "";
                            state = 26;
                            break;
                        case 26:
                            decoded[index] = value;
                            index = 28;
                            encoded = "";
                            state = 27;
                            break;
                        case 27:
                            decoded[index] = value;
                            index = 29;
                            encoded = "";
                            state = 28;
                            break;
                        case 28:
                            decoded[index] = value;
                            index = 30;
                            encoded = "";
                            state = 29;
                            break;
                        case 29:
                            decoded[index] = value;
                            encoded = "";
                            state = 30;
                            index = 31;
                            break;
                        case 30:
                            decoded[index] = value;
                            index = 32;
                            encoded = "";
                            state = 31;
                            break;
                        case 31:
                            decoded[index] = value;
                            index = 33;
                            encoded = "";
                            state = 32;
                            break;
                        case 32:
                            decoded[index] = value;
                            index = 34;
                            encoded = "";
                            state = 33;
                            break;
                        case 33:
                            decoded[index] = value;
                            index = 35;
                            encoded = "";
                            state = 34;
                            break;
                        case 34:
                            decoded[index] = value;
                            index = 36;
                            encoded = "";
                            state = 35;
                            break;
                        case 35:
                            decoded[index] = value;
                            index = 37;
                            encoded = "";
                            state = 36;
                            break;
                        case 36:
                            decoded[index] = value;
                            index = 38;
                            encoded = "";
                            state = 37;
                            break;
                        case 37:
                            decoded[index] = value;
                            index = 39;
                            encoded = "";
                            state = 38;
                            break;
                        case 38:
                            decoded[index] = value;
                            index = 40;
                            encoded = "";
                            state = 39;
                            break;
                        case 39:
                            decoded[index] = value;
                            index = 41;
                            encoded = "";
                            state = 40;
                            break;
                        case 40:
                            decoded[index] = value;
                            index = 42;
                            encoded = "";
                            state = 41;
                            break;
                        case 41:
                            decoded[index] = value;
                            index = 43;
                            encoded = "";
                            state = 42;
                            break;
                        case 42:
                            decoded[index] = value;
                            index = 44;
                            encoded = "";
                            state = 43;
                            break;
                        case 43:
                            decoded[index] = value;
                            index = 45;
                            encoded = "";
                            state = 44;
                            break;
                        case 44:
                            decoded[index] = value;
                            index = 46;
                            encoded = "";
                            state = 45;
                            break;
                        case 45:
                            decoded[index] = value;
                            index = 47;
                            encoded = "";
                            state = 46;
                            break;
                        case 46:
                            decoded[index] = value;
                            // This is the only exit from the outer loop, taken after all 48 slots
                            // have been written in order.
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

    /**
     * The constructor is private so that instances come only from getInstance.
     */
    private DeviceInfo() {
    }

    private static DeviceInfo deviceInfo;

    /**
     * Each char is narrowed to its low 8 bits before hashing, so characters above 0xFF lose their
     * high byte; for example, 0x4E2D becomes 0x2D. The algorithm name is strings[34], and any
     * exception is logged and yields an empty string.
     */
    private static String md5(String s) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(strings[34]);
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            byte[] digest = messagedigest.digest(bytes);
            StringBuffer stringbuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255; for example, -1 becomes 255
                // and prints as "ff".
                int j = digest[i] & 0xff;
                if (j < 16) {
                    stringbuffer.append("");
                }
                stringbuffer.append(Integer.toHexString(j));
            }
            return stringbuffer.toString();
        } catch (Exception e) {
            Log.d(strings[3], strings[33]);
        }
        return "";
    }

    private static String readMacAddress(Context context, String defString) {
        // Below Android M the address comes from WifiManager, gated on the permission strings[6].
        // From M onward it comes from the first output line of the command strings[7].
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (hasPermission(context, strings[6])) {
                try {
                    WifiManager wifimanager = (WifiManager) context.getSystemService(strings[8]);
                    String mac = wifimanager.getConnectionInfo().getMacAddress();
                    // An empty or null address, a missing permission or any exception returns the
                    // caller's defString.
                    if (TextUtils.isEmpty(mac)) {
                        return defString;
                    }
                    return mac;
                } catch (Exception e) {
                    return defString;
                }
            } else {
                return defString;
            }
        } else {
            // On this branch defString is not consulted: nothing read, or any exception, yields an
            // empty string.
            String macSerial = "";
            String str = strings[7];
            InputStreamReader inputStreamReader = null;
            LineNumberReader input = null;
            try {
                // The command's first output line is trimmed and kept; later lines are ignored.
                Process pp = Runtime.getRuntime().exec(str);
                inputStreamReader = new InputStreamReader(pp.getInputStream());
                input = new LineNumberReader(inputStreamReader);
                str = input.readLine();
                if (!TextUtils.isEmpty(str)) {
                    macSerial = str.trim();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Both readers are closed independently, so a failure closing one still lets the
                // other close.
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return macSerial;
        }
    }

    // return null if packageinfo not found
    private static ApplicationInfo getApplicationInfo2(Context c) {
        ApplicationInfo appinfo = null;
        PackageManager pkgManager;
        try {
            pkgManager = c.getPackageManager();
            appinfo = pkgManager.getApplicationInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The missing-package case is only logged; init then leaves appname unset.
            Log.e(strings[3], strings[39], e);
        }
        return appinfo;
    }

    /**
     * Walks every installed package requesting signatures and, for the entry matching this app's
     * package name, returns its first signature as a character string. It returns null if no entry
     * matches.
     */
    private String readSignature(Context context) {
        String sha = null;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> apps = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);

        for (PackageInfo packageinfo : apps) {
            if (packageinfo.packageName.equals(context.getPackageName())) {
                sha = packageinfo.signatures[0].toCharsString();
                return sha;
            }
        }
        return null;
    }

    /**
     * Fills versionCode, versionName and installTime from this app's PackageInfo. Any exception is
     * only logged, so fields assigned before the failure keep their new values.
     */
    private void loadPackageInfo(Context context) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageinfo.versionCode;
            versionName = packageinfo.versionName;
            installTime = "" + packageinfo.firstInstallTime;
            // For example, a 35-character version name keeps only its first 30 characters.
            if (versionName.length() > 30) {
                versionName = versionName.substring(0, 30);
            }
        } catch (Exception e) {
            Logger.d(strings[3], strings[35]);
        }
    }

    /**
     * Does nothing when already initialised or when context is null. Otherwise it gathers every
     * field once and marks the instance initialised at the very end, so a failure part-way leaves
     * isInit false and a later call can retry.
     */
    public void init(Context context) {
        if (initialize.get() || null == context) {
            return;
        }
        this.context = context;
        // The preferences must be opened before the uuid and first-start lookups, because
        // commitString silently skips writes while mSharedPreferences is null.
        mSharedPreferences = context.getSharedPreferences(strings[3], Context.MODE_PRIVATE);
        uuid = mSharedPreferences.getString(strings[47], "");
        // Only the first run generates and saves a UUID; later runs reuse the stored one, which
        // keeps the value stable across launches.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            commitString(strings[47], uuid);
        }
        firstStartTime = mSharedPreferences.getString(strings[43], "");
        if (TextUtils.isEmpty(firstStartTime)) {
            firstStartTime = "" + System.currentTimeMillis();
            commitString(strings[43], firstStartTime);
        }
        ApplicationInfo ai = getApplicationInfo2(context);
        if (ai != null) {
            appname = context.getPackageManager().getApplicationLabel(ai).toString();
        }
        loadPackageInfo(context);
        imei = getImei(context);
        mac_address = readMacAddress(context, "");
        // The raw signature is hashed only when one was found; otherwise signature stays null.
        String sha = readSignature(context);
        if (!TextUtils.isEmpty(sha)) {
            signature = md5(sha);
        }

        pkgname = context.getPackageName();
        osRelease = Build.VERSION.RELEASE;
        language = context.getResources().getConfiguration().locale.getLanguage();
        timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        osVersion = "" + Build.VERSION.SDK_INT;
        os = strings[42];
        model = Build.MODEL;
        device = Build.DEVICE;
        // Reads the system value named by strings[46] through reflection, using strings[45] as the
        // fallback.
        baseband = getSystemInformation(context, strings[46], strings[45]);
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), strings[44]);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(android_id)) {
            android_id = "";
        }
        // width and height stay 0 if no display metrics are available.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm != null) {
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        // This must come after the mac, imei, android_id and uuid assignments above, because the
        // choice reads all four.
        soleId = getPreferredId();
        this.initialize.set(true);
    }

    /**
     * Gated on the phone-state permission strings[9]; it returns an empty string when the
     * permission is missing, the id is null or SecurityException is thrown, so callers never get
     * null.
     */
    public static String getImei(Context context) {
        if (hasPhoneStatePermission(context)) {
            try {
                String imeiIn = ((TelephonyManager) context.getSystemService(strings[40])).getDeviceId();
                return imeiIn == null ? "" : imeiIn;
            } catch (SecurityException e) {
                // Android 10 and later keep the device id from ordinary apps.
                return "";
            }
        } else {
            return "";
        }
    }

    private static boolean hasPhoneStatePermission(Context context) {
        // Asks PackageManager about this app's own package rather than the calling process.
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(strings[9], context.getPackageName());
    }

    /**
     * Same check as hasPhoneStatePermission, but for any permission name passed in.
     */
    private static boolean hasPermission(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(permission, context.getPackageName());
    }

    /**
     * Picks the first non-empty id in the order mac, imei, android_id, uuid.
     */
    private String getPreferredId() {
        // For example, with mac and imei empty and android_id "abc", the result is "abc". init
        // normalises android_id to an empty string and uuid is never empty after init, so soleId
        // always receives a non-empty value there.
        if (!TextUtils.isEmpty(mac_address)) {
            return mac_address;
        } else if (!TextUtils.isEmpty(imei)) {
            return imei;
        } else if (!TextUtils.isEmpty(android_id)) {
            return android_id;
        } else {
            return uuid;
        }
    }

    /**
     * True only when checkPermission(strings[38]) passes and the external storage state equals
     * strings[36]. Any Throwable, including one from checkPermission before init, is logged and
     * yields false.
     */
    public boolean getSdcardState() {
        boolean sdcardEnable = false;
        try {
            sdcardEnable = checkPermission(strings[38])
                    ? strings[36].equals(Environment.getExternalStorageState())
                    : false;
        } catch (Throwable e) {
            Logger.w(strings[3], strings[37] + e.getMessage());
        }
        return sdcardEnable;
    }

    /**
     * Unlike getSdcardState, this checks neither the permission nor the storage state before
     * building the path.
     */
    public String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Requires init to have run: it uses the stored context and, below M, the stored package name.
     * status starts at -1, so any reflection failure or null result counts as not granted.
     */
    public boolean checkPermission(String permission) {
        int status = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // On M and later, the class strings[5] is looked up first, and a failure there
                // skips the invoke through the catch below.
                ReflectionHelper.findClass("" + strings[5]);
                // Calls the method named strings[2] on the stored context with the permission and
                // unboxes its Integer result.
                Integer result = (Integer) ReflectionHelper.invoke(context, "" + strings[2], new Object[]{permission});
                if (result != null) {
                    status = result;
                }
            } catch (Throwable e) {
                Logger.d(strings[3], strings[4] + e.getMessage());
            }
        } else {
            PackageManager pm = context.getPackageManager();
            // Below M this uses getPkgname(), which is null until init has set it.
            status = pm.checkPermission(permission, getPkgname());
        }
        return status == PackageManager.PERMISSION_GRANTED;
    }

    public JSONObject toJson() {
        return new JSONObject();
    }

    public Map<String, String> toMap() {
        return new HashMap<>();
    }

    /**
     * Writes asynchronously through apply, and is skipped while no preference file is open.
     */
    public void commitString(String key, String value) {
        if (mSharedPreferences != null) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public String getAppname() {
        return appname;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getImei() {
        return imei;
    }

    public String getInstallTime() {
        return installTime;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getDevice() {
        return device;
    }

    public String getBaseband() {
        return baseband;
    }

    public String getModel() {
        return model;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getOsRelease() {
        return osRelease;
    }

    public String getSignature() {
        return signature;
    }

    public String getNetType() {
        return netType;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getOs() {
        return os;
    }

    public SharedPreferences getmSharedPreferences() {
        return mSharedPreferences;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the instance is
     * empty until init is called on it.
     */
    public static DeviceInfo getInstance() {
        if (null == deviceInfo) {
            deviceInfo = new DeviceInfo();
        }
        return deviceInfo;
    }

    public String getFirstStartTime() {
        return firstStartTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSoleId() {
        return soleId;
    }

    /**
     * Reflects only whether init finished; setInit can change it directly.
     */
    public boolean isInit() {
        return initialize.get();
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setBaseband(String baseband) {
        this.baseband = baseband;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOsRelease(String osRelease) {
        this.osRelease = osRelease;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setFirstStartTime(String firstStartTime) {
        this.firstStartTime = firstStartTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSoleId(String soleId) {
        this.soleId = soleId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Clearing the flag lets the next init run again and overwrite the gathered fields, though
     * uuid and firstStartTime are then reread from preferences unchanged.
     */
    public void setInit(boolean init) {
        this.initialize.set(init);
    }

    public void setmSharedPreferences(SharedPreferences mSharedPreferences) {
        this.mSharedPreferences = mSharedPreferences;
    }

    /**
     * Loads the class strings[1] through the app's class loader and calls its static two-String
     * method strings[0] with key and field. IllegalArgumentException is rethrown, and any other
     * exception returns field as the fallback value.
     */
    private static String getSystemInformation(Context context, String key, String field) {
        String result;
        try {
            Class clazz = context.getClassLoader().loadClass(strings[1]);
            Class[] parameters = new Class[2];
            parameters[0] = String.class;
            parameters[1] = String.class;
            Method method = clazz.getMethod(strings[0], parameters);
            // Passing clazz as the receiver works only because the target method is static.
            result = ((String) method.invoke(clazz, new String(key), new String(field)));
        } catch (IllegalArgumentException e1) {
            throw e1;
        } catch (Exception e) {
            result = field;
        }

        return result;
    }

    /**
     * Null or empty input returns an empty string. Otherwise every match of the pattern
     * strings[41] is removed; the pattern is recompiled on each call.
     */
    public static String filterSpecialCharacter(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String regEx = strings[41];
        Pattern patten = Pattern.compile(regEx);
        Matcher matcher = patten.matcher(input);
        return matcher.replaceAll("");
    }

    @Override
    public String toString() {
        // Joins each field after its label from the strings table in a fixed order, and a field
        // that is null prints as "null".
        return strings[16] + appname + "" + strings[30] + pkgname + "" + strings[14] + signature + "" + strings[21]
                + osRelease + "" + strings[15] + model + "" + strings[17] + baseband + "" + strings[10] + device + ""
                + strings[27] + width + strings[32] + height + strings[25] + android_id + "" + strings[18] + imei + ""
                + strings[11] + mac_address + "" + strings[19] + netType + "" + strings[26] + versionCode + strings[22]
                + versionName + "" + strings[24] + uuid + "" + strings[13] + soleId + "" + strings[28] + os + ""
                + strings[29] + osVersion + "" + strings[23] + timezone + "" + strings[20] + language + ""
                + strings[12] + installTime + "" + strings[31] + firstStartTime + "";
    }
}

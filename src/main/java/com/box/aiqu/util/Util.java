/*
 * Gathers app-wide static helpers: starting screens, including a gate that sends users to login
 * when AppService.isLogined is false and a router that maps scheme strings to screens; keeping a
 * recent-search list in SharedPreferences; building recurrence values for calendar reminders;
 * downloading and scaling an image; copying files; dumping an object's fields as text; and adding
 * colored tag views. The three search-history methods share one preferences file and one key
 * holding a comma-joined string, so saving, reading and clearing must agree on that format. Apart
 * from that preference data the class keeps no state of its own.
 */
package com.box.aiqu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.forpublic.H5WebActivity;
import com.box.aiqu.activity.function.PtbCoinCash.LotteryActivity;
import com.box.aiqu.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.aiqu.activity.function.invate.InvateActivity;
import com.box.aiqu.activity.function.login.LoginActivity;
import com.box.aiqu.activity.function.rebate.RebateActivity;
import com.box.aiqu.activity.main.GameDetail.GameDetailActivity;
import com.box.aiqu.activity.main.HejiActivity;
import com.box.aiqu.service.AppService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {


    /**
     * Starts cls from activity with no extras; unlike skipCheckLogin it does not check login
     * state.
     */
    public static void skip(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    /**
     * AppService.isLogined is a static flag read at call time; when false, LoginActivity opens
     * instead and cls is not remembered.
     */
    public static void skipCheckLogin(Activity activity, Class<?> cls) {
        if (AppService.isLogined) {
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
        } else {
            gotoLogin(activity);
        }
    }

    public static void gotoLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }


    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取网落图片资源
     *
     * @param url
     * @return
     */
    public static Bitmap netPicToBmp(String url) {
        // Blocks on network I/O on the calling thread; returns null when the connection throws
        // IOException or the stream does not decode to a bitmap.
        URL myFileUrl;
        Bitmap bitmap = null;
        try {
            Log.d("FileUtil", url);
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                return null;
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // 设置想要的大小
            int newWidth = 200;
            int newHeight = 200;

            // 计算压缩的比率
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            // 获取想要缩放的matrix
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // 获取新的bitmap
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }

    /**
     * 返回json对象的格式化输出
     *
     * @param obj
     * @return
     */
    public static String jsonFormat(Object obj) {
        // Reads only fields declared on obj's own class, not inherited ones, and forces access to
        // private ones.
        Class cls = obj.getClass();
        Field[] fields = cls.getDeclaredFields();
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        try {
            for (int i = 0; i < fields.length; i++) {
                String name = fields[i].getName();
                fields[i].setAccessible(true);
                // Each field becomes 'name':'value' followed by a comma, including after the last;
                // a null field value throws, and the catch below ends the loop, keeping only the
                // fields already written.
                sb.append("'" + name + "':'" + fields[i].get(obj).toString()
                        + "',");
            }
        } catch (Exception e) {

        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 拷贝文件的方法
     *
     * @param source
     * @param target
     */
    public static void copy(File source, File target) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // Copies in 1 KB chunks until read returns -1 at end of stream; failures are printed
            // and not rethrown.
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally so they are released even when the copy fails.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得系统提醒标签时间
     *
     * @param milliByDay
     * @return
     */
    private static String getEndDate(long milliByDay) {
        Date date = new Date(milliByDay);
        // Formats as yyyyMMdd in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 获得按日重复模式周期
     *
     * @param milliByDay
     * @return
     */
    public static String getFinalRRuleMode(long milliByDay) {
        String endDate = getEndDate(milliByDay);
        // Appends a fixed end-of-day time with a Z suffix to the local date, giving
        // yyyyMMddT235959Z as a recurrence end value.
        return endDate + "T235959Z";
    }

    /**
     * 获得按周重复模式周期
     *
     * @param milliByDay
     * @return
     */
    public static String getWeekForDate(long milliByDay) {
        Date date = new Date(milliByDay);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
        // formatWeek's index: a Wednesday is 4, becomes 3, and maps to WE.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int number = dayOfWeek - 1;
        if (number < 0) {
            number = 0;
        }
        return formatWeek(number);
    }

    /**
     * 获得按月重复模式周期
     *
     * @param milliByDay
     * @return
     */
    public static int getDayOfMonth(long milliByDay) {
        Date date = new Date(milliByDay);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Day of month, 1 to 31, in the default time zone, for monthly repeats.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Throws IllegalArgumentException on null so callers fail at the start rather than later.
     */
    public static void checkContextNull(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }

    /**
     * Passes the game id, game type and ad-click flag as extras under the keys gid, gametype and
     * isAdvClick.
     */
    public static void gotoGame(Context context, String gid, String gameType, boolean isAdvClick) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("gametype", gameType);
        intent.putExtra("isAdvClick", isAdvClick);
        context.startActivity(intent);
    }

    /**
     * Opens url in the app's web page screen, with no title. The callers pass false for both
     * flags; H5WebActivity has no such options, so they are ignored.
     */
    public static void gotoWebViewActivity(Context context, String url, boolean option1, boolean option2) {
        H5WebActivity.startSelf(context, url, "");
    }


    public static void addBenefitWord(Context context, int position, String word, ViewGroup viewGroup) {
        // Inflated without a parent, and only the tv view is added to viewGroup; viewGroup must be
        // a LinearLayout for the layout-params cast below to succeed.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_game_welfare, null);

        TextView textView = itemView.findViewById(R.id.tv);
        textView.setText(word);
        int background = R.drawable.bule_bg2;
        // Backgrounds cycle by position: remainder 0 is blue, 1 yellow, 2 red, so position 4 gives
        // yellow; a negative remainder matches no case and keeps the default blue.
        switch (position % 3) {
            case 0:
                background = R.drawable.bule_bg2;
                break;
            case 1:
                background = R.drawable.yellow_bg1;
                break;

            case 2:
                background = R.drawable.red_bg1;
                break;
        }
        textView.setBackgroundResource(background);

        viewGroup.addView(textView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();

        // Leaves a gap of 10 raw pixels, not dp, after each tag.
        params.rightMargin = 10;

        textView.setLayoutParams(params);
    }

    public static String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        // time is in seconds and is multiplied by 1000 for Date; the output has no year and uses
        // the default locale and zone.
        return simpleDateFormat.format(new Date(time * 1000));
    }

    /**
     * The preferences file and key hold the search history as one comma-joined string with a
     * trailing comma, e.g. "b,a,".
     */
    private static final String SP_SEARCH_NAME = "sp_search_history";

    private static final String SEARCH_HISTORY = "history_letter";

    /**
     * 保存搜索记录
     *
     * @param context
     * @param name
     */
    public static void saveSearchHistory(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(SP_SEARCH_NAME, Context.MODE_PRIVATE);
        // Empty or null names are ignored before anything is read.
        if (TextUtils.isEmpty(name))
            return;

        String history = sp.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty strings, so "b,a," gives [b, a]; an empty store gives
        // [""], whose size is 1, so the first branch below runs.
        String[] historyArray = history.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(historyArray));
        SharedPreferences.Editor editor = sp.edit();
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                // An existing equal entry is removed before re-adding, so repeating a search moves
                // it to the front instead of duplicating it.
                if (name.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, name);
            // Caps the list at 8 by dropping the last, oldest entry; on a first save the list is
            // [name, ""], written as "name,,", which splits back to [name].
            if (historyList.size() > 8) {
                historyList.remove(historyList.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i) + ",");
            }

            editor.putString(SEARCH_HISTORY, builder.toString());
            // commit writes synchronously before returning.
            editor.commit();
        } else {
            editor.putString(SEARCH_HISTORY, name + ",");
            editor.commit();
        }
    }

    /**
     * 获取搜素记录
     *
     * @param context
     * @return
     */
    public static List<String> getSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_SEARCH_NAME, Context.MODE_PRIVATE);
        String history = sp.getString(SEARCH_HISTORY, "");
        LogUtils.e("看看结果" + history);
        String[] historyArray = history.split(",");
        List<String> historyList = new ArrayList<>(Arrays.asList(historyArray));
        // An empty store splits to a single empty string, which becomes an empty list here.
        if (historyList.size() == 1 && historyList.get(0).equals("")) {
            historyList.clear();
        }
        return historyList;
    }

    /**
     * 清空搜索记录
     *
     * @param context
     */
    public static void deleteAllSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_SEARCH_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears the whole sp_search_history file, not only the history key.
        editor.clear();
        editor.commit();
    }

    public static void skipUrlScheme(Context context, String schemeUrl, String title) {
        if (TextUtils.isEmpty(schemeUrl)) return;
        String content = schemeUrl.substring(schemeUrl.indexOf("//") + 2);
        // Prefixes are tested in this order and only the first match acts; "http" also catches
        // https links, and unmatched strings do nothing.
        if (schemeUrl.startsWith("MakePoint")) {
            gotoGame(context, content, "MakePointGame", false);
        } else if (schemeUrl.startsWith("GameDetail")) {
            gotoGame(context, content, "0", false);
        } else if (schemeUrl.startsWith("FanLi")) {
            // The FanLi and SnatchTreasure branches cast context to Activity, so they need an
            // Activity context.
            Util.skip((Activity) context, RebateActivity.class);
        } else if (schemeUrl.startsWith("http")) {
            H5WebActivity.startSelf(context, schemeUrl,
                    title);
        } else if (schemeUrl.startsWith("SnatchTreasure")) {
            Util.skip((Activity) context, SnatchTreasureMainActivity.class);
        } else if (schemeUrl.startsWith("Heji")) {
            Intent intent = new Intent(context, HejiActivity.class);
            // The part after "//" is passed on as hid.
            intent.putExtra("hid", content);
            context.startActivity(intent);
        } else if (schemeUrl.startsWith("CoinAward")) {
            context.startActivity(new Intent(context, LotteryActivity.class));
        } else if (schemeUrl.startsWith("InvateFriend")) {
            context.startActivity(new Intent(context, InvateActivity.class));
        }
    }


    /**
     * 格式化游戏周期
     *
     * @param i 参数：0-6为周日到周六
     * @return
     */
    private static String formatWeek(int i) {
        switch (i) {
            case 0:
                return ("SU");
            case 1:
                return ("MO");
            case 2:
                return ("TU");
            case 3:
                return ("WE");
            case 4:
                return ("TH");
            case 5:
                return ("FR");
            case 6:
                return ("SA");
            default:
                // Any index outside 0 to 6 gives null.
                return null;
        }
    }
}

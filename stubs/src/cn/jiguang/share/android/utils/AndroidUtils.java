// Stand-in for JShare (cn.jiguang.share) AndroidUtils: joins a scope array with commas.
package cn.jiguang.share.android.utils;

public class AndroidUtils {

    public static String arrayToString(String[] array) {
        return array == null ? null : String.join(",", array);
    }
}

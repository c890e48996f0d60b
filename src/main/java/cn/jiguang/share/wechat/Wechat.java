/*
 * Adapts the share framework's platform contract to WeChat's friend scene. Each share, user-info
 * and authorize call first registers this instance with the object returned by b_2.a() and then
 * forwards the work to that same object. A static initializer fills a seven-entry string table
 * once per class load. init and doAuthorize read entries from that table as lookup keys, log text
 * and the default scope. init reads the app id and key through JShareInterface and passes them,
 * with the context, to the b_2.a() object.
 */
package cn.jiguang.share.wechat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.AndroidUtils;
import cn.jiguang.share.android.utils.Logger;

public class Wechat extends AbsPlatform {

    /**
     * Set to the class's simple name at the end of the static initializer; init also uses it as
     * the owner name in JShareInterface.getFieldByName lookups.
     */
    public static final String Name;
    /**
     * Assigned the same value as Name in the final step of the static initializer.
     */
    private static final String logTag;

    /**
     * Filled in index order 0 through 6 by the static initializer; doAuthorize reads entry 0 and
     * init reads entries 1 through 6.
     */
    private static final String[] decodedStrings;
    /**
     * Replaced in init by the value looked up through JShareInterface, not by the method's
     * argument.
     */
    private String appKey;
    private String appId;
    static {
        // Decodes the XOR-obfuscated string table
        String[] strings = new String[7];
        String encoded = "";
        // state starts at -1, so the first finished string falls to the default branch and is
        // stored at index 0; each later branch stores at the current index and then advances,
        // giving stores at 0, 1, 2, 3, 4, 5 and 6 in that order.
        int state = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decodeNow;
            // A one-character array goes straight to the transform step; a longer one first passes
            // the end-of-array check with pos 0 and then reaches the transform.
            if (length <= 1) {
                pos = 0;
                decodeNow = 1;
            } else {
                pos = 0;
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        // The key cycles every five positions: 68, 70, 28, 84, 19. For example,
                        // the character at position 7 uses 7 % 5 = 2 and so key 28, and XOR with
                        // the same key is its own inverse.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 68;
                                break;
                            case 1:
                                key = 70;
                                break;
                            case 2:
                                key = 28;
                                break;
                            case 3:
                                key = 84;
                                break;
                            default:
                                key = 19;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        keyIndex++;
                        // For a non-empty array this breaks after a single character, so each
                        // transform step handles exactly one position before pos advances by one.
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decodeNow = 0;
                    continue;
                }
                // When pos reaches the length, every character has been transformed; the array
                // becomes an interned String stored at the current index.
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            strings[index] = decoded;
                            encoded = "";
                            state = 1;
                            index = 2;
                            continue outer;
                        case 1:
                            strings[index] = decoded;
                            encoded = "";
                            state = 2;
                            index = 3;
                            continue outer;
                        case 2:
                            strings[index] = decoded;
                            encoded = "";
                            state = 3;
                            index = 4;
                            continue outer;
                        case 3:
                            strings[index] = decoded;
                            encoded = "";
                            state = 4;
                            index = 5;
                            continue outer;
                        case 4:
                            strings[index] = decoded;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            strings[index] = decoded;
                            // Last state: publishes the table and assigns both final statics,
                            // which are set only in this branch, then leaves the loop.
                            decodedStrings = strings;
                            Name = Wechat.class.getSimpleName();
                            logTag = Name;
                            break outer;
                        default:
                            strings[index] = decoded;
                            encoded = "";
                            state = 0;
                            index = 1;
                            continue outer;
                    }
                }
                decodeNow = 1;
            }
        }
    }


    public Wechat(Context ctx) {
        super(ctx);
    }

    /**
     * Each forwarding method calls this immediately before its forwarded call, so registration
     * always precedes the work on the same object.
     */
    private void registerApp() {
        b_2.a().a(this);
    }

    @Override
    protected boolean checkShareParams(ShareParams params) {
        registerApp();
        return b_2.a().checkShareParams(params);
    }

    @Override
    protected void doGetUserInfo() {
        registerApp();
        b_2.a().doGetUserInfo();
    }

    @Override
    public void doShare(ShareParams params) {
        // Scene 0 is written into the caller's params before forwarding, overriding any scene the
        // caller set.
        params.setScence(0);
        registerApp();
        b_2.a().doShare(params);
    }

    @Override
    public void follow(String uid) {
    }

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean hasShareCallback() {
        return false;
    }

    @Override
    public void init(String appKey) {
        // Both stored values come from JShareInterface fields looked up under Name with table
        // entries 2 and 3; the appKey argument only reaches the debug log.
        this.appKey = JShareInterface.getFieldByName(Name, decodedStrings[2]);
        appId = JShareInterface.getFieldByName(Name, decodedStrings[3]);
        // TextUtils.isEmpty treats null as empty; a missing value is only logged, and
        // initialization still passes both values on.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(this.appKey))
            Logger.ee(getName(), decodedStrings[1]);
        b_2.a().a(getContext(), appId, this.appKey);
        // Concatenates the argument, table entries 6 and 5, appId, entry 4 and the stored key, in
        // that order.
        Logger.d(getName(), appKey + decodedStrings[6] + decodedStrings[5] + appId + decodedStrings[4] + this.appKey);
    }

    @Override
    public boolean isClientValid() {
        // The answer comes directly from b() on the b_2.a() object, with no registration first.
        return b_2.a().b();
    }

    @Override
    public boolean isWebViewEnable() {
        return false;
    }

    @Override
    public void setNetworkDevinfo() {

    }

    @Override
    public int getVcode() {
        return 587268097;
    }


    @Override
    public boolean isSupportAuthorize() {
        return true;
    }

    @Override
    public void doAuthorize(String[] scopeArray) {
        registerApp();
        // The scope list is joined into one string; when the result is null or empty, table entry
        // 0 is used as the scope.
        String scope = AndroidUtils.arrayToString(scopeArray);

        if (TextUtils.isEmpty(scope)) {
            scope = decodedStrings[0];
        }

        b_2.a().doAuth(scope);
    }

    @Override
    public boolean checkAuthorize(int orientation, Object age123) {
        // Returns false for any orientation and object.
        return false;
    }
}

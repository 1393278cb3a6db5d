// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.model.UserInfo): an account of the
// in-process chat stand-in.
package cn.jpush.im.android.api.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final String userName;
    private final String appKey;
    private final Map<String, String> extras = new HashMap<>();
    /** The person's name, as the app's server gives it (LocalChat.setNickname); null until then. */
    String nickname;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Avatar URL; accounts of this stand-in have none. */
    public String getAvatar() {
        return null;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}

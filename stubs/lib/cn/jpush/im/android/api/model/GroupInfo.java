// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.model.GroupInfo): a group (the
// in-process chat stand-in has no groups).
package cn.jpush.im.android.api.model;

public class GroupInfo {
    private final long groupID;

    public GroupInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }
}

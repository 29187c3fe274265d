/*
 * Describes a seat in a group: a member with an avatar and an opener flag, or a placeholder seat
 * made by makeEmptyUser.
 */
package www.baijiayun.zywx.module_common.groupbuy.bean;

/**
 * A member of a group, or an empty seat (makeEmptyUser).
 */
public class GroupUserItem {
    private String avatar;
    private boolean is_open_user;
    private boolean empty;

    /**
     * Only the empty flag is set, so avatar stays null and isOpenUser is false.
     */
    public static GroupUserItem makeEmptyUser() {
        GroupUserItem item = new GroupUserItem();
        item.empty = true;
        return item;
    }

    public boolean isEmpty() {
        return empty;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isOpenUser() {
        return is_open_user;
    }
}

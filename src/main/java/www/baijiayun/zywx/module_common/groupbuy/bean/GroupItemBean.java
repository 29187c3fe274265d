/*
 * Carries one open group between components as a Parcelable. The constructor and writeToParcel
 * read and write the same five fields in the same order, and CREATOR rebuilds the object from that
 * parcel data. end_time is stored as an int of epoch seconds.
 */
package www.baijiayun.zywx.module_common.groupbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One open group: who opened it, how many places are left and when it ends (epoch seconds).
 */
public class GroupItemBean implements Parcelable {
    private String user_nickname;
    private String avatar;
    private int residue_num;
    private int end_time;
    private int group_id;

    /**
     * Must read the fields in exactly the order writeToParcel writes them, or values land in the
     * wrong fields.
     */
    protected GroupItemBean(Parcel in) {
        user_nickname = in.readString();
        avatar = in.readString();
        residue_num = in.readInt();
        end_time = in.readInt();
        group_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_nickname);
        dest.writeString(avatar);
        dest.writeInt(residue_num);
        dest.writeInt(end_time);
        dest.writeInt(group_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Android locates this static field by name to unparcel the class.
     */
    public static final Creator<GroupItemBean> CREATOR = new Creator<GroupItemBean>() {
        @Override
        public GroupItemBean createFromParcel(Parcel in) {
            return new GroupItemBean(in);
        }

        @Override
        public GroupItemBean[] newArray(int size) {
            return new GroupItemBean[size];
        }
    };

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getGroup_id() {
        return group_id;
    }
}

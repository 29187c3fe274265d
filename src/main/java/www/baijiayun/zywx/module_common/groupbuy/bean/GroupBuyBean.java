/*
 * A parcelable data holder describes a group-buy offer: its id, price, user counts, start and end
 * times, a validity value and the list of GroupItemBean groups. It can be passed between Android
 * components through a Parcel and answers whether the offer has ended.
 */
package www.baijiayun.zywx.module_common.groupbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupBuyBean implements Parcelable {

    private int spell_id;
    private int spell_price;
    private int user_num;
    private int total_user_num;
    private int start_time;
    private int end_time;
    private int group_validtime;
    private List<GroupItemBean> groupList;

    /**
     * The fields must be read in exactly the order writeToParcel writes them: seven ints, then the
     * typed list. Any change in order or count would shift every later value.
     */
    protected GroupBuyBean(Parcel in) {
        spell_id = in.readInt();
        spell_price = in.readInt();
        user_num = in.readInt();
        total_user_num = in.readInt();
        start_time = in.readInt();
        end_time = in.readInt();
        group_validtime = in.readInt();
        // The list is rebuilt with GroupItemBean's creator, which matches the writeTypedList call
        // on the writing side.
        groupList = in.createTypedArrayList(GroupItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spell_id);
        dest.writeInt(spell_price);
        dest.writeInt(user_num);
        dest.writeInt(total_user_num);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        dest.writeInt(group_validtime);
        dest.writeTypedList(groupList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild the bean from a Parcel and to allocate arrays of it.
     */
    public static final Creator<GroupBuyBean> CREATOR = new Creator<GroupBuyBean>() {
        @Override
        public GroupBuyBean createFromParcel(Parcel in) {
            return new GroupBuyBean(in);
        }

        @Override
        public GroupBuyBean[] newArray(int size) {
            return new GroupBuyBean[size];
        }
    };

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getTotal_user_num() {
        return total_user_num;
    }

    public void setTotal_user_num(int total_user_num) {
        this.total_user_num = total_user_num;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getGroup_validtime() {
        return group_validtime;
    }

    public void setGroup_validtime(int group_validtime) {
        this.group_validtime = group_validtime;
    }

    public List<GroupItemBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupItemBean> groupList) {
        this.groupList = groupList;
    }

    public boolean isOutOfDate() {
        // The current time in milliseconds is divided by 1000 to get seconds before the comparison
        // with end_time. An end_time of 0 counts as no end, so the offer is never out of date. For
        // example, with end_time 1000 and a current time of 1000500 ms, 1000 is at most 1000, so
        // the offer has ended.
        return end_time <= System.currentTimeMillis() / 1000 && end_time != 0;
    }
}

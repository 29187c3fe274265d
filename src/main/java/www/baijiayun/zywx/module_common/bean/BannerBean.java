/*
 * Holds one banner entry: its image, title, link, type and status values. It implements Parcelable
 * so it can be written to a Parcel and rebuilt from it. The Parcel constructor and writeToParcel
 * must handle the ten fields in exactly the same order, because a Parcel stores values by
 * position, not by name. A no-argument constructor and setters let it be built field by field.
 */
package www.baijiayun.zywx.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    private int id;
    private String title;
    private int sorc;
    private String link;
    private String banner_img;
    private int banner_type_id;
    private int status;
    private String states;
    private int link_type;
    private int link_style;

    /**
     * The reads must follow the write order in writeToParcel exactly. If one int and one String
     * were swapped, every later field would be read from the wrong place.
     */
    protected BannerBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        sorc = in.readInt();
        link = in.readString();
        banner_img = in.readString();
        banner_type_id = in.readInt();
        status = in.readInt();
        // Parcel strings may be null, so a banner with a null text field comes back with that
        // field still null.
        states = in.readString();
        link_type = in.readInt();
        link_style = in.readInt();
    }

    /**
     * If you add or reorder a field here, make the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(sorc);
        dest.writeString(link);
        dest.writeString(banner_img);
        dest.writeInt(banner_type_id);
        dest.writeInt(status);
        dest.writeString(states);
        dest.writeInt(link_type);
        dest.writeInt(link_style);
    }

    /**
     * Returns 0 because the banner holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            // The new array is filled with nulls, and the caller fills it in.
            return new BannerBean[size];
        }
    };

    public int getLink_style() {
        return link_style;
    }

    public void setLink_style(int link_style) {
        this.link_style = link_style;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSorc() {
        return sorc;
    }

    public void setSorc(int sorc) {
        this.sorc = sorc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getBanner_type_id() {
        return banner_type_id;
    }

    public void setBanner_type_id(int banner_type_id) {
        this.banner_type_id = banner_type_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    /**
     * Every int field starts at 0 and every String field at null until a setter is called.
     */
    public BannerBean() {
    }
}

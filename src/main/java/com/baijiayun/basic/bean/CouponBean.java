package com.baijiayun.basic.bean;

/**
 * A coupon the user may collect. account is in fen; valid_type "2" means valid from valid_start to
 * valid_end (epoch seconds), otherwise for valid_day days. is_can_get 0 means nothing is left to
 * collect.
 */
public class CouponBean {
    private String id;
    private String name;
    private String classfiy_name;
    private String account;
    private String valid_type;
    private long valid_start;
    private long valid_end;
    private int valid_day;
    private int is_can_get;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassfiy_name() {
        return classfiy_name;
    }

    public String getAccount() {
        return account;
    }

    public String getValid_type() {
        return valid_type;
    }

    public long getValid_start() {
        return valid_start;
    }

    public long getValid_end() {
        return valid_end;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setIs_can_get(int is_can_get) {
        this.is_can_get = is_can_get;
    }

    public boolean isCollected() {
        return is_can_get == 0;
    }
}

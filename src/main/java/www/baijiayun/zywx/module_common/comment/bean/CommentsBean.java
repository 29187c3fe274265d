package www.baijiayun.zywx.module_common.comment.bean;

/**
 * One comment: created_at is epoch seconds as text, grade the stars as text.
 */
public class CommentsBean {
    private String user_nickname;
    private String created_at;
    private String content;
    private String avatar;
    private String grade;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGrade() {
        return grade;
    }
}

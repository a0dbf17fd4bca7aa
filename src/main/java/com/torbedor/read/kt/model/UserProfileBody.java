package com.torbedor.read.kt.model;

/** The signed-in user's profile as the server gives it (user/profile/get). */
public class UserProfileBody {
    private String name;
    private String nick;
    private String avatar;
    private String sex;
    private String birth;
    private String third_bind_email;

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getThird_bind_email() {
        return third_bind_email;
    }
}

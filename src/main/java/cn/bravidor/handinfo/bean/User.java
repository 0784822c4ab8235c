package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * A remembered login: user name and password.
 */
public class User implements Serializable {

    private String username;
    private String psw;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}

/*
 * Serializable QR-code descriptor: news id, type, UUID and a flag that is FLAG_WEB (1) or
 * FLAG_PHONE (2).
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * web和手机页面的二维码
 */
public class ErWeiMa implements Serializable {
    public static final int FLAG_WEB=1;
    public static final int FLAG_PHONE=2;

    public String newsid;
    public String ntype;
    public String UUID;
    public int flag;//1是web版本的二维码,2是手机的

    @Override
    public String toString() {
        // Prints UUID, newsid and ntype; flag is left out.
        return UUID+"  "+newsid+"   "+ntype;
    }
}

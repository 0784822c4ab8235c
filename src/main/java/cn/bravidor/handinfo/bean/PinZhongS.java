package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * A variety (pinzhong): its id and name. Passed between screens in a Bundle.
 */
public class PinZhongS implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

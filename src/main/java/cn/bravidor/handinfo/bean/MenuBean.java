/*
 * Serializable menu entry holding a title, an int drawable value and an int position; toString
 * joins the title and the position.
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

public class MenuBean implements Serializable {
    private String titleName;
    private int drawableName;
    private int poistion;
    private Class activity;
    public MenuBean(String titleName, int drawableName,int poistion) {
        this.titleName = titleName;
        this.drawableName = drawableName;
        this.poistion=poistion;
    }
    public int getDrawableName() {
        return drawableName;
    }

    public int getPoistion() {
        return poistion;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setDrawableName(int drawableName) {
        this.drawableName = drawableName;
    }

    public void setPoistion(int poistion) {
        this.poistion = poistion;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        // Prints the title, two spaces, then the position: ("Menu", x, 3) gives "Menu  3", and a
        // null title gives "null  3".
        return titleName+"  "+poistion ;
    }
}

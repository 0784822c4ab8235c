/*
 * Holds a name and a needSpread value, both strings, so a needSpread of 1 as in the sample is
 * compared as text.
 */
package cn.bravidor.handinfo.bean;

public class ShiChangS {

    /**
     * name : 唐山
     * needSpread : 1
     */

    private String name;
    private String needSpread;

    public String getName() {
        return name;
    }

    public String getNeedSpread() {
        return needSpread;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedSpread(String needSpread) {
        this.needSpread = needSpread;
    }
}

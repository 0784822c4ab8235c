/*
 * Holds two string lists, isimport and name, read from one CityInfos object; nothing here keeps
 * the two lists the same length.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class ShiChangS3 {

    private List<String> isimport;//0 或 1 0为显示区域  1为不显示区域
    private List<String> name;//区域名字

    public List<String> getIsimport() {
        return isimport;
    }

    public List<String> getName() {
        return name;
    }

    public void setIsimport(List<String> isimport) {
        this.isimport = isimport;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    /**
     * Prints only the name list.
     */
    @Override
    public String toString() {
        return "ShiChangS2{" +
                "nameList=" + name +
                '}';
    }
}

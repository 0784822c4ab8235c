package cn.bravidor.handinfo.bean;

import java.util.List;

/**
 * Market (city) names with, at the same index, whether each is imported ("1") or not ("0").
 */
public class ShiChangS2 {

    private List<String> name;
    private List<String> isimport;

    public List<String> getName() {
        return name;
    }

    public List<String> getIsimport() {
        return isimport;
    }

    @Override
    public String toString() {
        return "ShiChangS2{" +
                "name=" + name +
                ", isimport=" + isimport +
                '}';
    }
}

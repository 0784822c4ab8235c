/*
 * Holds one PinDao and nColumn pair as two strings with plain accessors.
 */
package cn.bravidor.handinfo.bean;

public class QuDingZhiInfoList {
    private String PinDao;
    private String nColumn;

    public String getNColumn() {
        return nColumn;
    }

    public String getPinDao() {
        return PinDao;
    }

    public void setNColumn(String nColumn) {
        this.nColumn = nColumn;
    }

    public void setPinDao(String pinDao) {
        PinDao = pinDao;
    }

    /**
     * Prints PinDao, three spaces, then nColumn; QuDingZhiEntity shows its list3 in this form.
     */
    @Override
    public String toString() {
        return PinDao + "   " + nColumn;
    }

}

/*
 * Holds one item as seven strings with plain accessors; when Gson reads it with default naming,
 * each JSON key must match the field name exactly, capital letter included.
 */
package cn.bravidor.handinfo.bean;

public class QuDinZhiMessages {
    private String id;
    private String GuiGeTitle;
    private String PinMing;
    private String CaiZhi;
    private String GuiGe;
    private String Factory;
    private String CityName;

    public String getCaiZhi() {
        return CaiZhi;
    }

    public String getCityName() {
        return CityName;
    }

    public String getFactory() {
        return Factory;
    }

    public String getGuiGe() {
        return GuiGe;
    }

    public String getGuiGeTitle() {
        return GuiGeTitle;
    }

    public String getId() {
        return id;
    }

    public String getPinMing() {
        return PinMing;
    }

    /**
     * Each setter parameter differs from its field only in first-letter case, which is what makes
     * the bare assignment reach the field; giving a parameter the field's exact name would turn it
     * into a self-assignment.
     */
    public void setCaiZhi(String caiZhi) {
        CaiZhi = caiZhi;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setFactory(String factory) {
        Factory = factory;
    }

    public void setGuiGe(String guiGe) {
        GuiGe = guiGe;
    }

    public void setGuiGeTitle(String guiGeTitle) {
        GuiGeTitle = guiGeTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPinMing(String pinMing) {
        PinMing = pinMing;
    }

    /**
     * Joins all seven fields with single spaces, and null fields print as null.
     */
    @Override
    public String toString() {
        return id+" "+GuiGeTitle+" "+PinMing+" "+CaiZhi+" "+GuiGe+" "+Factory+" "+CityName;
    }
}

/*
 * Record whose numeric fields are stored as text and converted on read. Each numeric getter
 * returns 0 for an empty string and otherwise parses with Double.parseDouble.
 */
package cn.bravidor.handinfo.bean;

public class PriceZhiShu {
    /**
     * Date : 2017-04-01
     * OldIndex : 1884.35
     * Point : 12.92
     * Price : 1897.27
     * OldPrice : 4015
     * PinZhong : 建材
     */

    private String Date;
    private String OldIndex;
    private String Point;
    private String Price;
    private String OldPrice;
    private String PinZhong;

    public String getDate() {
        return Date;
    }

    public double getOldIndex() {
        // "1884.35" gives 1884.35 and "" gives 0, while text that is not a number throws
        // NumberFormatException.
        return OldIndex.equals("") ? 0 : Double.parseDouble(OldIndex);
    }

    public Double getOldPrice() {
        // Same conversion, but the result is a boxed Double, so the 0 branch comes back as 0.0.
        return OldPrice.equals("") ? 0 : Double.parseDouble(OldPrice);
    }

    public String getPinZhong() {
        return PinZhong;
    }

    public double getPoint() {
        // Same rule as the other numeric getters; a signed value such as "-3.5" parses to -3.5.
        return Point.equals("") ? 0 : Double.parseDouble(Point);
    }

    public double getPrice() {
        return Price.equals("") ? 0 : Double.parseDouble(Price);
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setOldIndex(String OldIndex) {
        this.OldIndex = OldIndex;
    }

    public void setOldPrice(String OldPrice) {
        this.OldPrice = OldPrice;
    }

    public void setPinZhong(String PinZhong) {
        this.PinZhong = PinZhong;
    }

    public void setPoint(String Point) {
        this.Point = Point;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }
}

/*
 * Detail record for one map entry: address, capacity, city, codes, names, id, map description,
 * coordinates and link, postcode and phone numbers. Every field is a String behind a plain getter
 * and setter. GcDataDetailResult carries a list of these, filled from its Result JSON array.
 */
package cn.bravidor.handinfo.bean;

public class GcDataDetailBean {

    private String address;
    private String channeng;
    private String city;
    /**
     * e_code and st_code are separate strings; GcMapBean describes its own st_code as the
     * province/city id.
     */
    private String e_code;
    private String fullname;
    /**
     * The id is a String here, whereas GcMapBean uses an int id.
     */
    private String id;
    /**
     * The map description, coordinates and link stay raw strings; GcMapBean holds mapdotx and
     * mapdoty as doubles, so parse these before comparing the two.
     */
    private String mapdesc;
    private String mapdotx;
    private String mapdoty;
    private String maplink;
    /**
     * name and fullname are returned exactly as stored; unlike in GcMapBean, no decoding runs in
     * these getters.
     */
    private String name;
    private String postcode;
    private String st_code;
    private String st_type;
    /**
     * telnumber and telnumberall have separate setters; setting one never changes the other.
     */
    private String telnumber;
    private String telnumberall;

    public String getAddress() {
        return address;
    }

    public String getChanneng() {
        return channeng;
    }

    public String getCity() {
        return city;
    }

    public String getE_code() {
        return e_code;
    }

    public String getFullname() {
        return fullname;
    }

    public String getId() {
        return id;
    }

    public String getMapdesc() {
        return mapdesc;
    }

    public String getMapdotx() {
        return mapdotx;
    }

    public String getMapdoty() {
        return mapdoty;
    }

    public String getMaplink() {
        return maplink;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getSt_code() {
        return st_code;
    }

    public String getSt_type() {
        return st_type;
    }

    public String getTelnumber() {
        return telnumber;
    }

    public String getTelnumberall() {
        return telnumberall;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChanneng(String channeng) {
        this.channeng = channeng;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setE_code(String e_code) {
        this.e_code = e_code;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMapdesc(String mapdesc) {
        this.mapdesc = mapdesc;
    }

    public void setMapdotx(String mapdotx) {
        this.mapdotx = mapdotx;
    }

    public void setMapdoty(String mapdoty) {
        this.mapdoty = mapdoty;
    }

    public void setMaplink(String maplink) {
        this.maplink = maplink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public void setSt_type(String st_type) {
        this.st_type = st_type;
    }

    public void setTelnumber(String telnumber) {
        this.telnumber = telnumber;
    }

    public void setTelnumberall(String telnumberall) {
        this.telnumberall = telnumberall;
    }
}

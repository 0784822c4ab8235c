/*
 * Holds a nested data tree made entirely of strings. At the top are lists of cities and facts,
 * each grouped under an area string, plus a flat list of vars and message and success text. Every
 * class only stores and returns what its setters were given, with no checks, so any field read
 * before it is set is null. The three nested types are static, so each can be built on its own
 * without an enclosing test instance.
 */
package cn.bravidor.handinfo.bean;

import java.util.List;

public class test {


    private List<CitiesBean> Cities;
    private List<FactsBean> Facts;
    private String Message;
    /**
     * Success is kept as text, not a boolean, so callers compare strings to tell the outcome.
     */
    private String Success;
    private List<VarsBean> Vars;

    public List<CitiesBean> getCities() {
        return Cities;
    }

    public List<FactsBean> getFacts() {
        return Facts;
    }

    public String getMessage() {
        return Message;
    }

    public String getSuccess() {
        return Success;
    }

    public List<VarsBean> getVars() {
        return Vars;
    }

    public void setCities(List<CitiesBean> Cities) {
        this.Cities = Cities;
    }

    public void setFacts(List<FactsBean> Facts) {
        this.Facts = Facts;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public void setVars(List<VarsBean> Vars) {
        this.Vars = Vars;
    }

    /**
     * Groups fact entries under one area; each ListBeanX entry also carries its own area string,
     * and nothing here keeps the two in agreement.
     */
    public static class FactsBean {
        private String area;
        private List<ListBeanX> list;

        public String getArea() {
            return area;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {
            private String id;
            private String name;
            private String area;

            public String getArea() {
                return area;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Groups city entries under one area like FactsBean, but its entries carry a city_keys string
     * in place of an area.
     */
    public static class CitiesBean {
        private String area;
        private java.util.List<ListBean> list;

        public String getArea() {
            return area;
        }

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String city_keys;

            /**
             * The underscored name carries into the accessors as getCity_keys and setCity_keys.
             */
            public String getCity_keys() {
                return city_keys;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCity_keys(String city_keys) {
                this.city_keys = city_keys;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Flat entry with no nested list; isMain is a string flag, so what counts as the main var
     * depends on how callers read that text.
     */
    public static class VarsBean {
        private String id;
        private String name;
        private String isMain;

        public String getId() {
            return id;
        }

        public String getIsMain() {
            return isMain;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsMain(String isMain) {
            this.isMain = isMain;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

package cn.bravidor.handinfo.bean;

import java.util.List;

/**
 * Tags of the SMS advanced search: varieties, and cities and mills grouped by area (the shape of
 * the sample in test.java). TagBean is the flattened entry the tag grid shows.
 */
public class TagResults extends BaseResults {

    private List<VarsBean> Vars;
    private List<CitiesBean> Cities;
    private List<FactsBean> Facts;

    public List<VarsBean> getVars() {
        return Vars;
    }

    public List<CitiesBean> getCities() {
        return Cities;
    }

    public List<FactsBean> getFacts() {
        return Facts;
    }

    public static class VarsBean {
        private String id;
        private String name;
        private int isMain;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsMain() {
            return isMain;
        }
    }

    public static class CitiesBean {
        private String area;
        private List<ListBean> list;

        public String getArea() {
            return area;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class FactsBean {
        private String area;
        private List<ListBeanX> list;

        public String getArea() {
            return area;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * One cell of the tag grid. type -1 variety, -2 city, -3 mill; id "-1".."-3" marks a group
     * title and "0" an area subtitle. Sent on as JSON (id, name, isMain, type).
     */
    public static class TagBean {
        private String id;
        private String name;
        private int isMain;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsMain() {
            return isMain;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

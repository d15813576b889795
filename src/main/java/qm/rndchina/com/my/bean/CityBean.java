/*
 * Models a three-level region tree: a list of provinces, each with a list of cities, each with a
 * list of districts, and every node holds only an id and a name. Nothing here parses or sets the
 * data; a reader walks getData, then getCityArr, then getAreaArr.
 */
package qm.rndchina.com.my.bean;

import java.util.List;

/**
 * Region tree read from assets/city.txt: provinces, their cities, and the cities' districts.
 * Every level has city_id and city_name.
 */
public class CityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A province.
     */
    public static class DataBean {
        private String city_id;
        private String city_name;
        private List<CityArrBean> cityArr;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public List<CityArrBean> getCityArr() {
            return cityArr;
        }

        /**
         * A city.
         */
        public static class CityArrBean {
            /**
             * The same two field names repeat at every level, so a node's level is known only from
             * where it sits in the tree.
             */
            private String city_id;
            private String city_name;
            private List<AreaArrBean> areaArr;

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public List<AreaArrBean> getAreaArr() {
                return areaArr;
            }

            /**
             * A district.
             */
            public static class AreaArrBean {
                private String city_id;
                private String city_name;

                public String getCity_id() {
                    return city_id;
                }

                public String getCity_name() {
                    return city_name;
                }
            }
        }
    }
}

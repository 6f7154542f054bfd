/*
 * Gson model of the four-level address tree. Each level has a name and a childs list of the next
 * level down, ending at streets, which have only a name. PickAddressView indexes into these lists
 * by the row chosen at each level.
 */
package com.jalberia.onemoreagain.trade.feature.Register.model;

import java.util.List;

/**
 * 省 -> 市 -> 区县 -> 街道 四级地址（assets/address.json）
 */
public class AddressBean {

    private String name;
    private List<CityChildsBean> childs;

    public String getName() {
        return name;
    }

    public List<CityChildsBean> getChilds() {
        return childs;
    }

    public static class CityChildsBean {

        private String name;
        private List<CountyChildsBean> childs;

        public String getName() {
            return name;
        }

        public List<CountyChildsBean> getChilds() {
            return childs;
        }

        public static class CountyChildsBean {

            private String name;
            private List<StreetChildsBean> childs;

            public String getName() {
                return name;
            }

            public List<StreetChildsBean> getChilds() {
                return childs;
            }

            /**
             * Leaf level: it has no childs list, so the tree stops here.
             */
            public static class StreetChildsBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}

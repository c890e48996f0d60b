/*
 * Holds the mall goods reply: a and b as text, and c as the list of goods, each with image, name,
 * price and quantity.
 */
package com.box.aiqu.domain;

import java.util.List;

/**
 * Mall goods.
 */
public class MallResult {

    private String a;
    private String b;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {

        private String image;
        private String name;
        /**
         * price and quantity are text; parse them before arithmetic, e.g. "3" times "2" gives 6
         * only after Integer.parseInt.
         */
        private String price;
        private String quantity;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}

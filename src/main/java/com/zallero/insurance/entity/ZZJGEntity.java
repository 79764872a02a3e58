/*
 * Nests three static classes, ResultBean, ChildrenBeanX and ChildrenBean, to mirror a nested
 * shape; only the two inner ones hold data, a name and, for ChildrenBean, also an id, read through
 * getters.
 */
package com.zallero.insurance.entity;

public class ZZJGEntity {

    public static class ResultBean {

        public static class ChildrenBeanX {

            private String name;

            public String getName() {
                return name;
            }

            public static class ChildrenBean {

                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}

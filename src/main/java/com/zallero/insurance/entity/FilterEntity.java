/*
 * Holds one group of filters: a groupName and a list of Filters, each with a name, a count kept as
 * a string, and a click flag.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class FilterEntity {

    private List<Filters> filters;
    private String groupName;

    public List<Filters> getFilters() {
        return filters;
    }

    public String getGroupName() {
        return groupName;
    }

    public static class Filters {

        /**
         * click starts false and is the only writable field, changed through setClick.
         */
        private boolean click;
        private String filterName;
        private String filterCount;

        public boolean isClick() {
            return click;
        }

        public String getFilterName() {
            return filterName;
        }

        public String getFilterCount() {
            return filterCount;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}

/*
 * Read-only model of a team summary response: a code, and one ResultBean holding a broker's
 * identity, rank and paired total and today figures, plus three lists for team dynamics, team
 * discovers and active brokers. Every figure except rank is a String, so the class does no
 * arithmetic or parsing and does not check today values against totals. Lists and their elements
 * are returned by reference and may be null.
 */
package com.zallero.insurance.entity.team;

import java.util.List;

public class BelongTeam2Entity {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * These top-level broker fields describe one broker and are separate from the brokerId
         * carried inside each list element.
         */
        private String brokerId;
        /**
         * Each metric appears as a total and a today variant: broker count, premium, sales, and
         * headline, plan and poster guests. All of them are text, so summing or comparing them
         * needs parsing first.
         */
        private String totalBrokerNum;
        private String totalPremium;
        private String totalSales;
        private String todayBrokerNum;
        private String todayPremium;
        private String todaySales;
        private String totalHeadlineGuests;
        private String totalPlanGuests;
        private String totalPosterGuests;
        private String todayHeadlineGuests;
        private String todayPlanGuests;
        private String todayPosterGuests;
        private List<TeamDynamicsBean> teamDynamics;
        private List<TeamDiscoversBean> teamDiscovers;
        private String headImg;
        private String mkServiceName;
        /**
         * The only numeric field in ResultBean. It reads 0 when absent, which a caller cannot tell
         * apart from a real rank of 0.
         */
        private int rank;
        private String brokerName;
        private String brokeGrade;
        private List<ActiveBrokersBean> activeBrokers;
        /**
         * countMyGroup is text as well, and nothing here enforces any relation between it and
         * totalBrokerNum.
         */
        private String countMyGroup;

        public String getBrokerId() {
            return brokerId;
        }

        public String getTotalBrokerNum() {
            return totalBrokerNum;
        }

        public String getTotalPremium() {
            return totalPremium;
        }

        public String getTotalSales() {
            return totalSales;
        }

        public String getTodayBrokerNum() {
            return todayBrokerNum;
        }

        public String getTodayPremium() {
            return todayPremium;
        }

        public String getTodaySales() {
            return todaySales;
        }

        public String getTotalHeadlineGuests() {
            return totalHeadlineGuests;
        }

        public String getTotalPlanGuests() {
            return totalPlanGuests;
        }

        public String getTotalPosterGuests() {
            return totalPosterGuests;
        }

        public String getTodayHeadlineGuests() {
            return todayHeadlineGuests;
        }

        public String getTodayPlanGuests() {
            return todayPlanGuests;
        }

        public String getTodayPosterGuests() {
            return todayPosterGuests;
        }

        public List<TeamDynamicsBean> getTeamDynamics() {
            return teamDynamics;
        }

        public List<TeamDiscoversBean> getTeamDiscovers() {
            return teamDiscovers;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMkServiceName() {
            return mkServiceName;
        }

        public int getRank() {
            return rank;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public String getBrokeGrade() {
            return brokeGrade;
        }

        public List<ActiveBrokersBean> getActiveBrokers() {
            return activeBrokers;
        }

        public String getCountMyGroup() {
            return countMyGroup;
        }

        /**
         * Member entry with its own dymaic list of note and date pairs; that list may be null or
         * empty for a given member.
         */
        public static class TeamDiscoversBean {

            private String name;
            private String grade;
            private String headImg;
            private List<DymaicBean> dymaic;
            private String brokerId;

            public String getName() {
                return name;
            }

            public String getGrade() {
                return grade;
            }

            public String getHeadImg() {
                return headImg;
            }

            public List<DymaicBean> getDymaic() {
                return dymaic;
            }

            public String getBrokerId() {
                return brokerId;
            }

            /**
             * Single entry of a member's dymaic list. date is a plain string, so any ordering by
             * date is left to the caller.
             */
            public static class DymaicBean {

                private String note;
                private String date;

                public String getNote() {
                    return note;
                }

                public String getDate() {
                    return date;
                }
            }
        }

        public static class TeamDynamicsBean {
        }

        /**
         * Minimal member reference that holds only name, brokerId and headImg, without the grade
         * or dymaic data of TeamDiscoversBean.
         */
        public static class ActiveBrokersBean {

            private String name;
            private String brokerId;
            private String headImg;

            public String getName() {
                return name;
            }

            public String getBrokerId() {
                return brokerId;
            }

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}

/*
 * Models one home-screen response: a code and msg around a ResultBean that gathers popups, links,
 * a buoy, icons, a mail count, banners, orders, yeji figures, customers, tuijian entries and
 * plans. Unlike the other entities here, every level has both getters and setters, so the tree can
 * be built or patched in code as well as filled by other means. Getters hand back the stored
 * objects and lists themselves, so a change made through one reference is seen through all. Any
 * list or nested bean stays null until set, and ints stay 0.
 */
package com.zallero.insurance.entity;

import java.util.List;

public class HomeInfoEntity2 {

    /**
     * result is the only path to the payload; callers reading getResult().getX() must handle a
     * null result first.
     */
    private ResultBean result;
    private int code;
    private String msg;

    /**
     * Returns the stored ResultBean, or null when none was set.
     */
    public ResultBean getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the given reference without copying, so later changes to that object show up here.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Any int is stored; code is not checked against result or msg.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * ResultBean holds each home section; list fields and single beans are independent, so one
     * section may be null while others are filled.
     */
    public static class ResultBean {

        private List<PopupBean> popups;
        private LinksBean links;
        private BuoyBean buoy;
        private List<IconsBean> icons;
        /**
         * mailNum is a plain int, so an absent value and a zero count both read as 0.
         */
        private int mailNum;
        private List<BannersBean> banners;
        /**
         * orders, customers, tuijian and plans are lists whose element order is kept as stored;
         * nothing here sorts them.
         */
        private List<OrdersBean> orders;
        private YejiBean yeji;
        private List<CustomersBean> customers;
        private List<TuijianBean> tuijian;
        private List<PlansBean> plans;

        /**
         * Returns the live list; adding to it changes this ResultBean's contents without a setter
         * call.
         */
        public List<PopupBean> getPopups() {
            return popups;
        }

        public LinksBean getLinks() {
            return links;
        }

        public BuoyBean getBuoy() {
            return buoy;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public int getMailNum() {
            return mailNum;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public YejiBean getYeji() {
            return yeji;
        }

        public List<CustomersBean> getCustomers() {
            return customers;
        }

        public List<TuijianBean> getTuijian() {
            return tuijian;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        /**
         * Replaces the whole list reference; passing null clears the popups section.
         */
        public void setPopups(List<PopupBean> popups) {
            this.popups = popups;
        }

        public void setLinks(LinksBean links) {
            this.links = links;
        }

        public void setBuoy(BuoyBean buoy) {
            this.buoy = buoy;
        }

        public void setIcons(List<IconsBean> icons) {
            this.icons = icons;
        }

        public void setMailNum(int mailNum) {
            this.mailNum = mailNum;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public void setYeji(YejiBean yeji) {
            this.yeji = yeji;
        }

        public void setCustomers(List<CustomersBean> customers) {
            this.customers = customers;
        }

        public void setTuijian(List<TuijianBean> tuijian) {
            this.tuijian = tuijian;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        /**
         * IconsBean keeps name, icon, code and link all as strings; code is text, not a number, so
         * compare it with equals.
         */
        public static class IconsBean {

            private String name;
            private String icon;
            private String code;
            private String link;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getCode() {
                return code;
            }

            public String getLink() {
                return link;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        /**
         * PopupBean's mustLogin is a String, while BuoyBean and BannersBean keep a field of the
         * same name as an int, so code shared between them cannot treat the three alike.
         */
        public static class PopupBean {

            private String andriodLink;
            private String andriodImgUrl;
            private String name;
            /**
             * mustLogin here reads null when unset, not 0 as in the int versions.
             */
            private String mustLogin;

            public String getAndriodLink() {
                return andriodLink;
            }

            public String getAndriodImgUrl() {
                return andriodImgUrl;
            }

            public String getName() {
                return name;
            }

            public String getMustLogin() {
                return mustLogin;
            }

            public void setAndriodLink(String andriodLink) {
                this.andriodLink = andriodLink;
            }

            public void setAndriodImgUrl(String andriodImgUrl) {
                this.andriodImgUrl = andriodImgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMustLogin(String mustLogin) {
                this.mustLogin = mustLogin;
            }
        }

        /**
         * LinksBean pairs two entries, cc and xys, each with a link string, an int flag and an
         * image string.
         */
        public static class LinksBean {

            private String cc;
            private String xys;
            /**
             * The flags default to 0 when unset, the same value a zero flag would carry.
             */
            private int ccflag;
            private int xysflag;
            private String ccimg;
            private String xysimg;

            public String getCc() {
                return cc;
            }

            public String getXys() {
                return xys;
            }

            public int getCcflag() {
                return ccflag;
            }

            public int getXysflag() {
                return xysflag;
            }

            public String getCcimg() {
                return ccimg;
            }

            public String getXysimg() {
                return xysimg;
            }

            /**
             * Setting cc does not touch ccflag or ccimg; each of the three is set on its own.
             */
            public void setCc(String cc) {
                this.cc = cc;
            }

            public void setXys(String xys) {
                this.xys = xys;
            }

            public void setCcflag(int ccflag) {
                this.ccflag = ccflag;
            }

            public void setXysflag(int xysflag) {
                this.xysflag = xysflag;
            }

            public void setCcimg(String ccimg) {
                this.ccimg = ccimg;
            }

            public void setXysimg(String xysimg) {
                this.xysimg = xysimg;
            }
        }

        /**
         * BuoyBean is a single object, not a list, so at most one buoy is held per result.
         */
        public static class BuoyBean {

            private String andriodLink;
            private String andriodImgUrl;
            private int mustLogin;
            private String name;

            public String getAndriodLink() {
                return andriodLink;
            }

            public String getAndriodImgUrl() {
                return andriodImgUrl;
            }

            public int getMustLogin() {
                return mustLogin;
            }

            public String getName() {
                return name;
            }

            public void setAndriodLink(String andriodLink) {
                this.andriodLink = andriodLink;
            }

            public void setAndriodImgUrl(String andriodImgUrl) {
                this.andriodImgUrl = andriodImgUrl;
            }

            /**
             * Any int is accepted; no range check is made here.
             */
            public void setMustLogin(int mustLogin) {
                this.mustLogin = mustLogin;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * BannersBean has the same four fields as BuoyBean, with mustLogin as an int, but the two
         * classes share no type, so values must be copied field by field between them.
         */
        public static class BannersBean {

            private String andriodImgUrl;
            private String andriodLink;
            private int mustLogin;
            private String name;

            public String getAndriodImgUrl() {
                return andriodImgUrl;
            }

            public String getAndriodLink() {
                return andriodLink;
            }

            public int getMustLogin() {
                return mustLogin;
            }

            public String getName() {
                return name;
            }

            public void setAndriodImgUrl(String andriodImgUrl) {
                this.andriodImgUrl = andriodImgUrl;
            }

            public void setAndriodLink(String andriodLink) {
                this.andriodLink = andriodLink;
            }

            public void setMustLogin(int mustLogin) {
                this.mustLogin = mustLogin;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * OrdersBean keeps a message text and a brokerImg string per order entry.
         */
        public static class OrdersBean {

            private String message;
            private String brokerImg;

            public String getMessage() {
                return message;
            }

            public String getBrokerImg() {
                return brokerImg;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setBrokerImg(String brokerImg) {
                this.brokerImg = brokerImg;
            }
        }

        /**
         * YejiBean keeps premTotal and saleCount as strings, so totals must be parsed before any
         * sum or comparison.
         */
        public static class YejiBean {

            private String premTotal;
            private String saleCount;

            public String getPremTotal() {
                return premTotal;
            }

            public String getSaleCount() {
                return saleCount;
            }

            public void setPremTotal(String premTotal) {
                this.premTotal = premTotal;
            }

            public void setSaleCount(String saleCount) {
                this.saleCount = saleCount;
            }
        }

        /**
         * CustomersBean's isCus is an int, 0 by default; id is a string, unlike the int id of some
         * sibling entities.
         */
        public static class CustomersBean {

            private String wechatName;
            private String img;
            private int isCus;
            private String id;

            public String getWechatName() {
                return wechatName;
            }

            public String getImg() {
                return img;
            }

            public int getIsCus() {
                return isCus;
            }

            public String getId() {
                return id;
            }

            public void setWechatName(String wechatName) {
                this.wechatName = wechatName;
            }

            public void setImg(String img) {
                this.img = img;
            }

            /**
             * Any int value is stored as given; no mapping to a boolean is done.
             */
            public void setIsCus(int isCus) {
                this.isCus = isCus;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * TuijianBean's list field is one String, not a List; any structure inside it is left to
         * callers to parse.
         */
        public static class TuijianBean {

            private int type;
            private String list;

            public int getType() {
                return type;
            }

            public String getList() {
                return list;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Stores the string as given; it is not parsed or validated.
             */
            public void setList(String list) {
                this.list = list;
            }
        }

        /**
         * PlansBean keeps url, insName and prospDesc as strings for each plan.
         */
        public static class PlansBean {

            private String url;
            private String insName;
            private String prospDesc;

            public String getUrl() {
                return url;
            }

            public String getInsName() {
                return insName;
            }

            public String getProspDesc() {
                return prospDesc;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setInsName(String insName) {
                this.insName = insName;
            }

            public void setProspDesc(String prospDesc) {
                this.prospDesc = prospDesc;
            }
        }
    }
}

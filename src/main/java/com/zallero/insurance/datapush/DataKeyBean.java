/*
 * A mutable record that holds one DataType value plus a large flat set of string, int and double
 * fields, each reached only through its own getter and setter. The record can be sent across
 * Android process or component boundaries as a Parcelable. writeToParcel flattens every field into
 * a Parcel in one fixed sequence, and the CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads the same sequence back. That shared order is the one rule
 * linking the two halves: a field written in one place must be read at the same position, with the
 * same Parcel type, in the other.
 */
package com.zallero.insurance.datapush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nothing is copied or checked on assignment, so an instance is only as complete as the setters
 * that were called. Any field never set keeps its Java default (null for String and DataType, 0
 * for int, 0.0 for double), and those defaults are what get parceled.
 */
public class DataKeyBean implements Parcelable{


    /**
     * Only this field is an enum. It is parceled as its ordinal rather than its name, so
     * reordering, inserting or removing DataType constants changes which constant an
     * already-written parcel decodes to.
     */
    private DataType type;
    /**
     * The leading dollar sign is a legal Java identifier character. The matching accessors keep it
     * too (get$city, set$os), so callers must use those exact names. These seven fields are
     * parceled straight after type, in declaration order.
     */
    private String $app_version;
    private String $city;
    private String $country;
    private String $ip;
    private String $os;
    private String $os_version;
    private String $provice;
    private String broker_code;
    private String broker_name;
    private String channel_name;
    private String operate_time;
    private String org_name;
    private String user_id;
    private String user_mobile;
    private String user_name;
    private String user_nick_name;
    private String article_author;
    private String article_code;
    private String article_name;
    private String article_type;
    private String auxo_code;
    private String auxo_family;
    private String auxo_intype;
    private String auxo_name;
    /**
     * Unlike most fields this is an int, so it cannot be absent: a bean that was never given a
     * count reports 0, the same as an explicit zero.
     */
    private int auxo_order_num;
    /**
     * Also an int, parceled right after auxo_order_num with writeInt. Swapping these two in only
     * one of the two parcel methods would silently exchange their values rather than fail.
     */
    private int auxo_product_num;
    private String auxo_type;
    private String company_name;
    private String cource_code;
    private String cource_name;
    private String cource_teacher;
    private String cource_type;
    private String course_teacher_code;
    private String course_teacher_job;
    private String course_teacher_type;
    private String customer_code;
    private String customer_mobile;
    private String customer_name;
    private String msg_code;
    private String msg_name;
    private String msg_type;
    private String nick_name;
    private String notice_setting;
    private String openid;
    private String order_channel;
    private String order_id;
    private String order_policy;
    /**
     * The only double in the record. It is parceled with writeDouble and defaults to 0.0 when
     * never set. NaN or infinite values are not rejected and round-trip unchanged.
     */
    private double order_premium;
    private String order_print_no;
    private String order_status;
    private String order_time;
    private String plan_code;
    private String plan_name;
    /**
     * This is an int, while every other *_type field here is a String. Its parcel slot therefore
     * uses writeInt/readInt and must not be grouped with the string writes.
     */
    private int plan_type;
    private String product_channel;
    private String product_code;
    private String product_name;
    private String product_type;
    private String share_type;
    private String team_apply_time;
    private String team_mobile;
    private String team_user_id;
    private String team_user_name;
    /**
     * These eight fields are declared last, and writeToParcel and the Parcel constructor also
     * handle them last. That is why product_comp_id and product_insure_type are not parceled next
     * to the other product_* fields.
     */
    private String banner_code;
    private String banner_name;
    private String business_code;
    private String business_name;
    private String poster_id;
    private String poster_type;
    private String product_comp_id;
    private String product_insure_type;



    /**
     * Leaves every field at its default. Parceling such a bean writes -1 for type, null for each
     * string and zero for each number, and the Parcel constructor restores exactly those values.
     */
    public DataKeyBean() {
    }

    /**
     * Each getter returns the stored value as is, with no defaulting. A string field that was
     * never set, or that was parceled as null, comes back as null.
     */
    public String get$app_version() {
        return $app_version;
    }

    public String get$city() {
        return $city;
    }

    public String get$country() {
        return $country;
    }

    public String get$ip() {
        return $ip;
    }

    public String get$os() {
        return $os;
    }

    public String get$os_version() {
        return $os_version;
    }

    public String get$provice() {
        return $provice;
    }

    public String getArticle_author() {
        return article_author;
    }

    public String getArticle_code() {
        return article_code;
    }

    public String getArticle_name() {
        return article_name;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getAuxo_code() {
        return auxo_code;
    }

    public String getAuxo_family() {
        return auxo_family;
    }

    public String getAuxo_intype() {
        return auxo_intype;
    }

    public String getAuxo_name() {
        return auxo_name;
    }

    /**
     * Returns 0 both when the count was set to zero and when it was never set; callers cannot tell
     * these apart.
     */
    public int getAuxo_order_num() {
        return auxo_order_num;
    }

    public int getAuxo_product_num() {
        return auxo_product_num;
    }

    public String getAuxo_type() {
        return auxo_type;
    }

    public String getBanner_code() {
        return banner_code;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public String getBroker_code() {
        return broker_code;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCource_code() {
        return cource_code;
    }

    public String getCource_name() {
        return cource_name;
    }

    public String getCource_teacher() {
        return cource_teacher;
    }

    public String getCource_type() {
        return cource_type;
    }

    public String getCourse_teacher_code() {
        return course_teacher_code;
    }

    public String getCourse_teacher_job() {
        return course_teacher_job;
    }

    public String getCourse_teacher_type() {
        return course_teacher_type;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg_name() {
        return msg_name;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNotice_setting() {
        return notice_setting;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public String getOrder_channel() {
        return order_channel;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_policy() {
        return order_policy;
    }

    /**
     * Returns the raw stored double, 0.0 when unset. No rounding or scaling is applied here or
     * during parceling.
     */
    public double getOrder_premium() {
        return order_premium;
    }

    public String getOrder_print_no() {
        return order_print_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getPlan_code() {
        return plan_code;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getPoster_type() {
        return poster_type;
    }

    public String getProduct_channel() {
        return product_channel;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_comp_id() {
        return product_comp_id;
    }

    public String getProduct_insure_type() {
        return product_insure_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getTeam_apply_time() {
        return team_apply_time;
    }

    public String getTeam_mobile() {
        return team_mobile;
    }

    public String getTeam_user_id() {
        return team_user_id;
    }

    public String getTeam_user_name() {
        return team_user_name;
    }

    /**
     * May return null, either because setType was never called or because the bean was rebuilt
     * from a parcel that carried -1 in the type slot.
     */
    public DataType getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nick_name() {
        return user_nick_name;
    }

    /**
     * Setters assign without validation, so null and empty strings are both accepted.
     * Parcel.writeString and readString carry null through, so a null stays null after a round
     * trip rather than becoming an empty string.
     */
    public void set$app_version(String $app_version) {
        this.$app_version = $app_version;
    }

    public void set$city(String $city) {
        this.$city = $city;
    }

    public void set$country(String $country) {
        this.$country = $country;
    }

    public void set$ip(String $ip) {
        this.$ip = $ip;
    }

    public void set$os(String $os) {
        this.$os = $os;
    }

    public void set$os_version(String $os_version) {
        this.$os_version = $os_version;
    }

    public void set$provice(String $provice) {
        this.$provice = $provice;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    public void setArticle_code(String article_code) {
        this.article_code = article_code;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setAuxo_code(String auxo_code) {
        this.auxo_code = auxo_code;
    }

    public void setAuxo_family(String auxo_family) {
        this.auxo_family = auxo_family;
    }

    public void setAuxo_intype(String auxo_intype) {
        this.auxo_intype = auxo_intype;
    }

    public void setAuxo_name(String auxo_name) {
        this.auxo_name = auxo_name;
    }

    /**
     * Any int is accepted, negatives included. The value is written verbatim by writeInt.
     */
    public void setAuxo_order_num(int auxo_order_num) {
        this.auxo_order_num = auxo_order_num;
    }

    public void setAuxo_product_num(int auxo_product_num) {
        this.auxo_product_num = auxo_product_num;
    }

    public void setAuxo_type(String auxo_type) {
        this.auxo_type = auxo_type;
    }

    public void setBanner_code(String banner_code) {
        this.banner_code = banner_code;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public void setBroker_code(String broker_code) {
        this.broker_code = broker_code;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCource_code(String cource_code) {
        this.cource_code = cource_code;
    }

    public void setCource_name(String cource_name) {
        this.cource_name = cource_name;
    }

    public void setCource_teacher(String cource_teacher) {
        this.cource_teacher = cource_teacher;
    }

    public void setCource_type(String cource_type) {
        this.cource_type = cource_type;
    }

    public void setCourse_teacher_code(String course_teacher_code) {
        this.course_teacher_code = course_teacher_code;
    }

    public void setCourse_teacher_job(String course_teacher_job) {
        this.course_teacher_job = course_teacher_job;
    }

    public void setCourse_teacher_type(String course_teacher_type) {
        this.course_teacher_type = course_teacher_type;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public void setMsg_name(String msg_name) {
        this.msg_name = msg_name;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNotice_setting(String notice_setting) {
        this.notice_setting = notice_setting;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public void setOrder_channel(String order_channel) {
        this.order_channel = order_channel;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_policy(String order_policy) {
        this.order_policy = order_policy;
    }

    /**
     * Assigned as given. Because the value is parceled with writeDouble, it survives a round trip
     * bit for bit, including NaN.
     */
    public void setOrder_premium(double order_premium) {
        this.order_premium = order_premium;
    }

    public void setOrder_print_no(String order_print_no) {
        this.order_print_no = order_print_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setPlan_code(String plan_code) {
        this.plan_code = plan_code;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    /**
     * Stored as an int and later parceled as one, so a caller holding this value as a string must
     * convert it before calling this setter.
     */
    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setPoster_type(String poster_type) {
        this.poster_type = poster_type;
    }

    public void setProduct_channel(String product_channel) {
        this.product_channel = product_channel;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_comp_id(String product_comp_id) {
        this.product_comp_id = product_comp_id;
    }

    public void setProduct_insure_type(String product_insure_type) {
        this.product_insure_type = product_insure_type;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setTeam_apply_time(String team_apply_time) {
        this.team_apply_time = team_apply_time;
    }

    public void setTeam_mobile(String team_mobile) {
        this.team_mobile = team_mobile;
    }

    public void setTeam_user_id(String team_user_id) {
        this.team_user_id = team_user_id;
    }

    public void setTeam_user_name(String team_user_name) {
        this.team_user_name = team_user_name;
    }

    /**
     * Passing null is allowed. writeToParcel encodes it as -1, and the Parcel constructor maps -1
     * back to null.
     */
    public void setType(DataType type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_nick_name(String user_nick_name) {
        this.user_nick_name = user_nick_name;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object that would need
     * the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one slot per field, in declaration order, and ignores flags. The Parcel constructor
     * reads the same slots in the same order. Adding a field to one method without the other
     * shifts every later read. For example, skipping one string here would make the constructor
     * load broker_code's value into $provice, and so on down the list, until a readInt or
     * readDouble lands on string data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1 stands for a null type
        parcel.writeInt(this.type == null ? -1 : this.type.ordinal());
        // The seven dollar-prefixed strings come right after the leading type int. The constructor
        // reads them at the same positions.
        parcel.writeString(this.$app_version);
        parcel.writeString(this.$city);
        parcel.writeString(this.$country);
        parcel.writeString(this.$ip);
        parcel.writeString(this.$os);
        parcel.writeString(this.$os_version);
        parcel.writeString(this.$provice);
        parcel.writeString(this.broker_code);
        parcel.writeString(this.broker_name);
        parcel.writeString(this.channel_name);
        parcel.writeString(this.operate_time);
        parcel.writeString(this.org_name);
        parcel.writeString(this.user_id);
        parcel.writeString(this.user_mobile);
        parcel.writeString(this.user_name);
        parcel.writeString(this.user_nick_name);
        parcel.writeString(this.article_author);
        parcel.writeString(this.article_code);
        
        parcel.writeString(this.article_name);
        parcel.writeString(this.article_type);
        parcel.writeString(this.auxo_code);
        parcel.writeString(this.auxo_family);
        parcel.writeString(this.auxo_intype);
        
        parcel.writeString(this.auxo_name);
        // Two ints sit between auxo_name and auxo_type. The constructor must call readInt twice
        // here; reading them as strings would misalign everything after them.
        parcel.writeInt(this.auxo_order_num);
        parcel.writeInt(this.auxo_product_num);
        parcel.writeString(this.auxo_type);
        parcel.writeString(this.company_name);
        parcel.writeString(this.cource_code);
        parcel.writeString(this.cource_name);
        parcel.writeString(this.cource_teacher);
        parcel.writeString(this.cource_type);
        parcel.writeString(this.course_teacher_code);
        
        parcel.writeString(this.course_teacher_job);
        parcel.writeString(this.course_teacher_type);
        parcel.writeString(this.customer_code);
        
        parcel.writeString(this.customer_mobile);
        
        parcel.writeString(this.customer_name);
        parcel.writeString(this.msg_code);
        parcel.writeString(this.msg_name);
        parcel.writeString(this.msg_type);
        parcel.writeString(this.nick_name);
        parcel.writeString(this.notice_setting);
        parcel.writeString(this.openid);
        parcel.writeString(this.order_channel);
        parcel.writeString(this.order_id);
        parcel.writeString(this.order_policy);
        // The single double slot. It pairs with readDouble at the same position in the
        // constructor, between order_policy and order_print_no.
        parcel.writeDouble(this.order_premium);
        parcel.writeString(this.order_print_no);
        parcel.writeString(this.order_status);
        parcel.writeString(this.order_time);
        parcel.writeString(this.plan_code);
        parcel.writeString(this.plan_name);
        // plan_type is written as an int between plan_name and product_channel. It pairs with the
        // readInt in the constructor.
        parcel.writeInt(this.plan_type);
        parcel.writeString(this.product_channel);
        parcel.writeString(this.product_code);
        parcel.writeString(this.product_name);
        parcel.writeString(this.product_type);
        parcel.writeString(this.share_type);
        parcel.writeString(this.team_apply_time);
        parcel.writeString(this.team_mobile);
        parcel.writeString(this.team_user_id);
        parcel.writeString(this.team_user_name);
        // The trailing group starts here and follows declaration order, not topic: product_comp_id
        // and product_insure_type come after poster_type, not beside product_code.
        parcel.writeString(this.banner_code);
        parcel.writeString(this.banner_name);
        parcel.writeString(this.business_code);
        parcel.writeString(this.business_name);
        parcel.writeString(this.poster_id);
        parcel.writeString(this.poster_type);
        parcel.writeString(this.product_comp_id);
        // This is the last slot written. A new field appended here needs a matching read after
        // product_insure_type in the Parcel constructor.
        parcel.writeString(this.product_insure_type);
        
        
        
        
        
    }

    /**
     * Android looks up a public static final field named CREATOR when it unparcels this class, so
     * the field's name and modifiers cannot change.
     */
    public static final Parcelable.Creator<DataKeyBean> CREATOR = new Parcelable.Creator<DataKeyBean>() {
        // Delegates to the protected constructor, which consumes exactly the slots writeToParcel
        // produced.
        public DataKeyBean createFromParcel(Parcel parcel) {
            return new DataKeyBean(parcel);
        }

        // Returns an array of the requested length with every element null. Filling it is left to
        // the caller.
        public DataKeyBean[] newArray(int size) {
            return new DataKeyBean[size];
        }
    };

    /**
     * Reads the parcel in the same order writeToParcel wrote it. It relies on the parcel having
     * been produced by that method, because no slot carries a tag or length that could be checked.
     */
    protected DataKeyBean(Parcel parcel) {
        // The first slot is always the type marker, so it must be read before any string.
        int tmpType = parcel.readInt();
        // Worked example: a bean whose type is the second DataType constant writes 1, and this
        // line restores values()[1]; a null type writes -1 and comes back as null. Any other
        // negative value, or an ordinal at or beyond the number of constants, throws
        // ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : DataType.values()[tmpType];
        // The dollar-prefixed strings are read in the same order they were written, starting with
        // $app_version.
        this.$app_version = parcel.readString();
        this.$city = parcel.readString();
        this.$country = parcel.readString();
        this.$ip = parcel.readString();
        this.$os = parcel.readString();
        this.$os_version = parcel.readString();
        this.$provice = parcel.readString();
        this.broker_code = parcel.readString();
        this.broker_name = parcel.readString();
        this.channel_name = parcel.readString();
        this.operate_time = parcel.readString();
        this.org_name = parcel.readString();
        this.user_id = parcel.readString();
        this.user_mobile = parcel.readString();
        this.user_name = parcel.readString();
        this.user_nick_name = parcel.readString();
        this.article_author = parcel.readString();
        this.article_code = parcel.readString();
     
        this.article_name = parcel.readString();
        this.article_type = parcel.readString();
        this.auxo_code = parcel.readString();
        this.auxo_family = parcel.readString();
        this.auxo_intype = parcel.readString();
        this.auxo_name = parcel.readString();
        // These two readInt calls match the two writeInt calls for the auxo counts. They must stay
        // between auxo_name and auxo_type.
        this.auxo_order_num = parcel.readInt();
        this.auxo_product_num = parcel.readInt();
        this.auxo_type = parcel.readString();
        this.company_name = parcel.readString();
        this.cource_code = parcel.readString();
        this.cource_name = parcel.readString();
        this.cource_teacher = parcel.readString();
        this.cource_type = parcel.readString();
        this.course_teacher_code = parcel.readString();
       
        this.course_teacher_job = parcel.readString();
        this.course_teacher_type = parcel.readString();
        this.customer_code = parcel.readString();
        // customer_mobile and customer_name are read in the order they were written. Swapping the
        // two reads would exchange their values without any error.
        this.customer_mobile = parcel.readString();
       
        this.customer_name = parcel.readString();
        this.msg_code = parcel.readString();
        this.msg_name = parcel.readString();
        this.msg_type = parcel.readString();
        this.nick_name = parcel.readString();
        this.notice_setting = parcel.readString();
        this.openid = parcel.readString();
        this.order_channel = parcel.readString();
        this.order_id = parcel.readString();
        this.order_policy = parcel.readString();
        // Reads the lone double. Its position must match the writeDouble call, after order_policy.
        this.order_premium = parcel.readDouble();
        this.order_print_no = parcel.readString();
        this.order_status = parcel.readString();
        this.order_time = parcel.readString();
        this.plan_code = parcel.readString();
        this.plan_name = parcel.readString();
        // Reads plan_type as an int, mirroring writeToParcel. Changing it to readString would
        // shift every read that follows.
        this.plan_type = parcel.readInt();
        this.product_channel = parcel.readString();
        this.product_code = parcel.readString();
        this.product_name = parcel.readString();
        this.product_type = parcel.readString();
        this.share_type = parcel.readString();
        this.team_apply_time = parcel.readString();
        this.team_mobile = parcel.readString();
        this.team_user_id = parcel.readString();
        this.team_user_name = parcel.readString();
        // The trailing group is read last, exactly as it was written, from banner_code through
        // product_insure_type.
        this.banner_code = parcel.readString();
        this.banner_name = parcel.readString();
        this.business_code = parcel.readString();
        this.business_name = parcel.readString();
        this.poster_id = parcel.readString();
        this.poster_type = parcel.readString();
        this.product_comp_id = parcel.readString();
        // The final read. After this the parcel cursor sits just past the data this class wrote.
        // Any extra slot added to writeToParcel has to be read after this line.
        this.product_insure_type = parcel.readString();
        
       
        
        
    }
}

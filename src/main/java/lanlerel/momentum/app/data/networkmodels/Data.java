/*
 * Aggregates the many optional payloads a reply can carry under its data key: account, ride, news,
 * message, bank and payment-method lists, geo config, feature availability strings and links, and
 * transaction ids. Gson fills the fields by their serialized names, while createEmpty builds a
 * placeholder whose isEmpty flag marks it as carrying no payload. No list field has an
 * initializer, so a key missing from the JSON leaves its getter returning null.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.data.networkmodels.profile.ProfileDto;

import java.util.List;

public class Data {

    /**
     * Filled from the cash key; unlike most fields here it is public and read directly rather than
     * through a getter.
     */
    @SerializedName("cash")
    public List<CashDto> cashes;

    @SerializedName("template")
    public String template;

    /**
     * No annotation, so Gson uses the field name banner itself as the JSON key.
     */
    public String banner;

    @Expose
    @SerializedName("delivery_subscription")
    private String deliverySubscription;

    @Expose
    @SerializedName("config")
    private GeoConfigDto config;

    /**
     * These keys keep the spelling availbable, which must match the JSON exactly for the values to
     * be filled.
     */
    @Expose
    @SerializedName("availbableRentCar")
    private String availbableRentCar;
    @Expose
    @SerializedName("availbableLeasingCar")
    private String availbableLeasingCar;
    @Expose
    @SerializedName("availbableGoals")
    private String availbableGoals;
    @Expose
    @SerializedName("rentCarLink")
    private String rentCarLink;
    @Expose
    @SerializedName("leasingCarLink")
    private String leasingCarLink;
    /**
     * The field is spelled availableFriend, but the serialized name availbableFriend, not the
     * field name, decides which key fills it.
     */
    @Expose
    @SerializedName("availbableFriend")
    private String availableFriend;
    @Expose
    @SerializedName("friendLink")
    private String friendLink;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public GeoConfigDto getConfig() {
        return config;
    }

    public void setConfig(GeoConfigDto config) {
        this.config = config;
    }

    public String getDeliverySubscription() {
        return deliverySubscription;
    }

    public void setDeliverySubscription(String deliverySubscription) {
        this.deliverySubscription = deliverySubscription;
    }

    public String getAvailbableRentCar() {
        return availbableRentCar;
    }

    public String getAvailbableLeasingCar() {
        return availbableLeasingCar;
    }

    public String getAvailbableGoals() {
        return availbableGoals;
    }

    public String getLeasingCarLink() {
        return leasingCarLink;
    }

    public String getRentCarLink() {
        return rentCarLink;
    }

    public String getAvailableFriend() {
        return availableFriend;
    }

    public String getFriendLink() {
        return friendLink;
    }

    public void setAvailbableRentCar(String availbableRentCar) {
        this.availbableRentCar = availbableRentCar;
    }

    public void setAvailbableGoals(String availbableGoals) {
        this.availbableGoals = availbableGoals;
    }

    public void setRentCarLink(String rentCarLink) {
        this.rentCarLink = rentCarLink;
    }

    /**
     * Filled from the url key and read through getRefillUrl.
     */
    @Expose
    @SerializedName("url")
    private String refillUrl;

    @Expose
    @SerializedName("tnx")
    private String tnx;

    @SerializedName("sid")
    @Expose
    private String sid;

    /**
     * The method key holds the payment methods as CardDto entries; the field stays null when the
     * key is absent.
     */
    @Expose
    @SerializedName("method")
    private List<CardDto> card = null;

    public List<CardDto> getCard() {
        return card;
    }

    public List<BankDto> getBank() {
        return bank;
    }

    public void setCard(List<CardDto> card) {
        this.card = card;
    }

    @Expose
    @SerializedName("news")
    private List<NewsDto> news = null;

    /**
     * Read from the banks key; getBank, declared above, returns this field.
     */
    @Expose
    @SerializedName("banks")
    private List<BankDto> bank = null;

    @Expose
    @SerializedName("msg")
    private List<MsgDto> msg = null;

    @Expose
    @SerializedName("pay")
    private List<RideDto> pay = null;

    @Expose
    @SerializedName("balance_sum")
    private String balanceSum;

    @Expose
    @SerializedName("tkid")
    private String tkid;

    @Expose
    @SerializedName("tax")
    private String tax;

    /**
     * Set to true only by createEmpty, so an instance parsed from a reply without a matching key
     * reports false.
     */
    private boolean isEmpty;

    @Expose
    @SerializedName("amount_day")
    private String amountDay;

    @Expose
    @SerializedName("acc")
    private List<AccountDto> acc = null;

    public String getTkid() {
        return tkid;
    }

    public void setTkid(String tkid) {
        this.tkid = tkid;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public List<RideDto> getPay() {
        return pay;
    }

    public List<NewsDto> getNews() {
        return news;
    }

    public void setPay(List<RideDto> pay) {
        this.pay = pay;
    }

    /**
     * Public profile payload; without an annotation its JSON key is the field name profile.
     */
    public ProfileDto profile;

    public List<MsgDto> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgDto> msg) {
        this.msg = msg;
    }

    public String getBalanceSum() {
        return balanceSum;
    }

    public void setBalanceSum(String sum) {
        this.balanceSum = sum;
    }

    public String getAmountDay() {
        return amountDay;
    }

    public void setAmountDay(String sum) {
        this.amountDay = sum;
    }

    public List<AccountDto> getAcc() {
        return acc;
    }

    public String getRefillUrl() {
        return refillUrl;
    }

    public void setAcc(List<AccountDto> acc) {
        this.acc = acc;
    }

    public String getTnx() {
        return tnx;
    }

    public void setTnx(String tnx) {
        this.tnx = tnx;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Builds a Data with every payload field null and isEmpty set, so a caller receives a non-null
     * object and must check isEmpty rather than test for null.
     */
    public static Data createEmpty() {
        Data data = new Data();
        data.isEmpty = true;
        return data;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}

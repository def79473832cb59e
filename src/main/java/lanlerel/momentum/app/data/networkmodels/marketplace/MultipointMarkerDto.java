/*
 * Gson model for one merchant inside a multipoint marker: id, contact, offer, name, location,
 * provider type from "provider_type", work time and promo fields. Unlike MapMarkerDto, it has no
 * coordinates or geohash.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

import com.google.gson.annotations.SerializedName;

public class MultipointMarkerDto {
    public String mid;
    public String phones;
    public String bestOffer;
    public String type;
    public String name;
    public String description;
    public String location;
    @SerializedName("provider_type")
    public String providertype;
    public String worktime;
    public String promocode;
    public String discountValue;
}

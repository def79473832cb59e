/*
 * Gson model for one marketplace map marker, with contact, offer, coordinate, geohash and promo
 * fields, plus toType, which turns the server's type string into a MapMarker.Type value. Only
 * provider_type needs an explicit key. The other fields match JSON keys by their own names.
 */
package lanlerel.momentum.app.data.networkmodels.marketplace;

import com.google.gson.annotations.SerializedName;

import lanlerel.momentum.app.domain.marketplace.MapMarker;

public class MapMarkerDto {
    public String phones;
    public String bestOffer;
    public String type;
    public String name;
    public float latitude;
    public float longitude;
    public String description;
    public int cnt;
    public String geohash;
    public String location;
    public String promocode;
    @SerializedName("provider_type")
    public String providertype;
    public String worktime;
    public String id;
    public String discountValue;

    /**
     * Maps each known lowercase string to one enum value: for example, "oil" gives GAS_STATION and
     * "wash" gives CARWASH. Matching is exact and case-sensitive.
     */
    public static MapMarker.Type toType(String typeString) {
        // A null typeString makes the switch throw NullPointerException before any case is tried.
        switch (typeString) {
            case "carcomplex":
                return MapMarker.Type.CAR_COMPLEX;
            case "insure":
                return MapMarker.Type.INSURE;
            case "oil":
                return MapMarker.Type.GAS_STATION;
            case "service":
                return MapMarker.Type.SERVICE;
            case "wash":
                return MapMarker.Type.CARWASH;
            case "automag":
                return MapMarker.Type.AUTOMAG;
            case "tirefitting":
                return MapMarker.Type.TIRE_FITTING;
            case "detail":
                return MapMarker.Type.DETAIL;
            case "cleaning":
                return MapMarker.Type.CLEANING;
            case "cluster":
                return MapMarker.Type.CLUSTER;
            case "multipoint":
                return MapMarker.Type.MULTIPOINT;
            // Any other string, including a different case such as "Oil", throws
            // IllegalArgumentException, so code converting server data has to expect it.
            default:
                throw new IllegalArgumentException("Unknown type: " + typeString);
        }
    }
}

/*
 * Gson model for the update reply's "data" object, holding a list of UpdateDto entries and an
 * AppUpgradeInfoDto behind plain getters and setters. Both fields carry @Expose, so they are kept
 * even when Gson is set to use only exposed fields.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataUpdate {
    /**
     * Stays null when the reply has no "update" key, and getUpdate returns it as is.
     */
    @SerializedName("update")
    @Expose
    private List<UpdateDto> update = null;

    @Expose
    @SerializedName("appUpgradeInfo")
    private AppUpgradeInfoDto appUpgradeInfo;

    public List<UpdateDto> getUpdate() {
        return update;
    }

    public void setUpdate(List<UpdateDto> update) {
        this.update = update;
    }

    public AppUpgradeInfoDto getAppUpgradeInfo() {
        return appUpgradeInfo;
    }

    public void setAppUpgradeInfo(AppUpgradeInfoDto appUpgradeInfo) {
        this.appUpgradeInfo = appUpgradeInfo;
    }

}

/*
 * Gson fills each field by reflection from its SerializedName key. There are only getters, so the
 * object is read-only after parsing, and an absent key leaves its field null.
 */
package lanlerel.momentum.app.data.networkmodels.ResponseUpLoadFile;

import com.google.gson.annotations.SerializedName;

/**
 * The stored file: its id, type, original name and mime type.
 */
public class Data {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("mime")
    private String mime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMime() {
        return mime;
    }
}

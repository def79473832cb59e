/*
 * Wraps the chat messages found under the row key. The list starts empty, so a reply without that
 * key still gives a non-null list, though setRow or an explicit JSON null can replace it with
 * null.
 */
package lanlerel.momentum.app.data.networkmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatDto {

    @SerializedName("row")
    @Expose
    private List<ChatMessageDto> row = new ArrayList<ChatMessageDto>();

    /**
     * @return The row
     */
    public List<ChatMessageDto> getRow() {
        return row;
    }

    /**
     * @param row The row
     */
    public void setRow(List<ChatMessageDto> row) {
        this.row = row;
    }

}

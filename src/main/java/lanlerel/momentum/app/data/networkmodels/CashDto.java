/*
 * Plain holder for one cash entry, with a Date and four string fields.
 */
package lanlerel.momentum.app.data.networkmodels;

import java.util.Date;

public class CashDto {

    public String cashid;
    public Date dadd;
    public String tsum;
    public String type;
    public String state;


}

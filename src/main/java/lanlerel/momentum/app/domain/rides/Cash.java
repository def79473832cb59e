/*
 * Immutable value holding one payment's id, date, type label, state and sum; every field is set
 * once in the constructor and only read afterwards.
 */
package lanlerel.momentum.app.domain.rides;

import java.util.Date;

public class Cash {
    private final String id;
    private final Date paymentDate;
    private final String type;
    private final State state;
    private final float sum;

    public Cash(String id, Date paymentDate, String type, State state, float sum) {
        this.id = id;
        this.paymentDate = paymentDate;
        this.type = type;
        this.state = state;
        this.sum = sum;
    }

    public String getId() {
        return id;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public String getType() {
        return type;
    }

    public State getState() {
        return state;
    }

    public float getSum() {
        return sum;
    }

    /**
     * Payment progress, either still in progress or executed.
     */
    public enum State {
        IN_PROGRESS,
        EXECUTED;
    }
}

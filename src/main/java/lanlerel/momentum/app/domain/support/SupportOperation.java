/*
 * Marks which support loading operation is running, or that none is.
 */
package lanlerel.momentum.app.domain.support;

public enum SupportOperation {
    NO_OPERATION,
    LOADING_TICKETS,
    LOADING_TICKET_TYPES
}

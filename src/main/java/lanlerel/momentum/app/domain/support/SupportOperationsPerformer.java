/*
 * Contract for the two support actions: fetching tickets and preparing ticket creation.
 */
package lanlerel.momentum.app.domain.support;

public interface SupportOperationsPerformer {
    void getTickets();
    void handlePreCreateTickets();
}

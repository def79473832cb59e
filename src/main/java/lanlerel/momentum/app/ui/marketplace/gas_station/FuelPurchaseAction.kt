/*
 * Callable as a function of an account and an amount; each call opens a confirmation dialog with
 * the fragment's station and dispenser.
 */
package lanlerel.momentum.app.ui.marketplace.gas_station

import lanlerel.momentum.app.domain.marketplace.gas_station.Amount
import lanlerel.momentum.app.domain.model.AccountEntity

/**
 * Buys fuel at the fragment's dispenser: asks for confirmation first.
 */
class FuelPurchaseAction(private val fragment: FuelDispenserFragment) : (AccountEntity, Amount) -> Unit {
    override fun invoke(account: AccountEntity, amount: Amount) {
        // Shown on the parent manager, so the hosting activity must implement
        // ConfirmRefuelingDialog.Listener.
        ConfirmRefuelingDialog.newInstance(
            fragment.gson, account, fragment.gasStationId, fragment.gasStationName, fragment.fuelDispenser, amount
        ).show(fragment.parentFragmentManager, null)
    }
}

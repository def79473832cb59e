/*
 * Plain holder of a bank's id, name and BIC code.
 */
package lanlerel.momentum.app.domain.withdraw

class Bank(val id: String, val name: String, val bic: String)

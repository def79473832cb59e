/*
 * Holds a banner's text and has no behaviour of its own.
 */
package lanlerel.momentum.app.domain.mainscreen

class Banner(val text: String)

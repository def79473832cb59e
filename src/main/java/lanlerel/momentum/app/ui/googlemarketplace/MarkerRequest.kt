/*
 * Carries one marker query: map bounds, zoom level and optional filter text.
 */
package lanlerel.momentum.app.ui.googlemarketplace

data class MarkerRequest(
  val left:Float,
  val top:Float,
  val right:Float,
  val bottom:Float,
  val zoomLevel:Float,
  val filter: String?
)

/*
 * Holds one news item's id, title, text, dadd and dataWeek strings.
 */
package lanlerel.momentum.app.domain.news

class News(
  val id:String,
  val title:String,
  val text:String,
  val dadd:String,
  val dataWeek:String
)

/*
 * Turns Goal items into rows of a gesture-enabled list: each holder inflates view_goal_item, and
 * binding copies the goal's title into that row's title text.
 */
package lanlerel.momentum.app.ui.goals.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.thesurix.gesturerecycler.GestureViewHolder

import lanlerel.momentum.app.R
import lanlerel.momentum.app.domain.model.Goal
import lanlerel.momentum.app.ui.util.DelegateAdapter

class GoalAdapter : DelegateAdapter<Goal> {

  override fun onCreateViewHolder(parent: ViewGroup): GestureViewHolder<Goal> =
    object : GestureViewHolder<Goal>(
      LayoutInflater.from(parent.context).inflate(R.layout.view_goal_item, parent, false)
    ) {
      override fun canDrag() = false
      override fun canSwipe() = false
    }

  /**
   * Matches every item, null included, so this delegate claims each position it is offered.
   */
  override fun isForViewType(item: Any?): Boolean = true

  override fun onBind(itemView: View, item: Goal) {
    itemView.findViewById<TextView>(R.id.title).text = item.title
  }
}

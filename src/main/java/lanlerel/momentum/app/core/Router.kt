/*
 * Starts activities from the injected Context; the new-task flag lets a non-Activity context, such
 * as the Application, do so.
 */
package lanlerel.momentum.app.core

import android.content.Context
import android.content.Intent

class Router(private val context: Context) {

    fun openActivity(intent: Intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/*
 * Sets up the main screen layout, passes the bottom navigation to onMenuCreated with the MAIN
 * menu, and shows MainFragment in rootLayout.
 */
package lanlerel.momentum.app.ui.mainscreen

import android.os.Bundle
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.main.MainFragment
import lanlerel.momentum.app.ui.widgets.BottomNavigation

class MainActivityV2 : AuthRequiredActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_main_v2)
        onMenuCreated(findViewById<BottomNavigation>(R.id.bottomNavigation), BottomNavigation.Menu.MAIN)

        // After recreation the fragment manager restores the existing fragment, and replacing it
        // here would throw that instance away for a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.rootLayout, MainFragment()).commit()
        }
    }
}

/*
 * Screen describing the bonus program, whose three buttons start other screens through
 * MomentumIntent: a chat, an instruction page, and a request screen that is handed this activity's
 * own FRIEND_URL extra. It also bolds the opening of the third title.
 */
package lanlerel.momentum.app.ui.bonusprogram

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.yandex.metrica.YandexMetrica
import lanlerel.momentum.app.R
import lanlerel.momentum.app.ui.common.BaseActivity
import lanlerel.momentum.app.utils.MomentumIntent

class BonusProgramActivity: BaseActivity() {

    override fun getLayoutResId(): Int? {
        return R.layout.activity_bonus_program
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.run {
            setTitle(R.string.bonus_program)
        }

        findViewById<View>(R.id.askBtn).setOnClickListener{
            MomentumIntent.startChatActivity(this@BonusProgramActivity, "8AE4A749-B195-4CB6-968A-2AE92CA9E9BE")
        }

        findViewById<TextView>(R.id.titleThirdView).run {
            // Bolds the first six characters while RelativeSizeSpan(1.0f) leaves their size
            // unchanged; the text must have at least six characters, otherwise setSpan throws.
            val sp = SpannableString(text)
            sp.setSpan(RelativeSizeSpan(1.0f), 0, 6, 0)
            sp.setSpan( StyleSpan(Typeface.BOLD), 0, 6, 0)
            setText(sp, TextView.BufferType.SPANNABLE)
        }

        findViewById<View>(R.id.instructionBtn).setOnClickListener{
            MomentumIntent.startInstructionActivity(context, "https://bonus.example/referal_instruction")
        }

        findViewById<View>(R.id.sendRequestBtn).apply {
            setOnClickListener {
                // Reports the RequestSending event to YandexMetrica before navigating.
                YandexMetrica.reportEvent("RequestSending")
                // Forwards FRIEND_URL unchecked; it is null when this activity was started without
                // it.
                MomentumIntent.startSendRequestActivity(this@BonusProgramActivity.context, intent?.getStringExtra(FRIEND_URL))
            }
        }
    }

    companion object {
        const val FRIEND_URL = "FRIEND_URL"
    }
}

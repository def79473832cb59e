package lanlerel.momentum.app.ui.goals

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.core.compose.amountFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SimpleDateFormat keeps mutable state while parsing and formatting. These shared instances are
 * used from composition, so calling them from other threads at the same time can give mixed-up
 * results.
 */
val backDateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
val backTDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
/**
 * The "ru" locale is fixed, so month names and digits do not follow the device language.
 */
val ddMM = SimpleDateFormat("dd.MM", Locale("ru"))
val hhmm = SimpleDateFormat("HH:mm", Locale("ru"))

/**
 * All rows are emitted without a container of their own, so the caller's layout (for example a
 * Column) decides how they are stacked.
 */
@Composable
fun GoalInfoView(workDayCount: Int, month: Date, workedDayCount: Int,
    parkAddress: String, pickupCar: String?, avgHourGmv: Double,
    returnCar: String?, managerName: String?, managerPhone: String?,
    leaderBoard: List<Int>, leaderBoardPlace: Int, indexFact: Int, onClickPhone: (Intent) -> Unit) {

    val labelStyle = TextStyle(Color(0xFF4E5865), 12.sp, FontWeight.W500)
    val valueStyle = TextStyle(Color(0xFF000000), 16.sp, FontWeight.W500)

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.icv_ruble_marshal), contentDescription = null)
        Box(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.average_hourly), style = labelStyle)
            Text(text = stringResource(R.string.average_hourly_value, avgHourGmv.amountFormat()), style = valueStyle)
        }
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_calendar), contentDescription = null)
        Box(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A new formatter is created on every recomposition so that the short month name uses
            // the Russian locale. The name is then uppercased to serve as the label above the
            // planned day count.
            val mon = SimpleDateFormat("MMM", Locale("ru")).format(month)
            Text(text = mon.uppercase(), style = labelStyle)
            Text(text = "$workDayCount ${pluralStringResource(R.plurals.day, workDayCount)}", style = valueStyle)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The empty label keeps the " - " separator on the same baseline as the values in the
            // next columns.
            Text(text = "", style = labelStyle)
            Text(text = " - ", style = valueStyle)
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.work_spent), style = labelStyle)
            Text(text = "$workedDayCount ${pluralStringResource(R.plurals.day, workedDayCount)}", style = valueStyle)
        }
    }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_location), contentDescription = null)
        Box(modifier = Modifier.width(6.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.address_park), style = labelStyle)
            Text(text = parkAddress, style = valueStyle)
        }
    }

    if(pickupCar != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pickup_calendar),
                contentDescription = null)
            Box(modifier = Modifier.width(6.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The value must match "yyyy-MM-dd HH:mm:ss". The string is then shown as two
                // parts, day and month plus hour and minute, so "2024-03-05 18:30:00" becomes
                // "05.03" and "18:30".
                val d = backDateFormatter.parse(pickupCar)!!
                Text(text = stringResource(R.string.pickup), style = labelStyle)
                Text(text = "${ddMM.format(d)} до ${hhmm.format(d)}", style = valueStyle)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = "", style = labelStyle)
                Text(text = " - ", style = valueStyle)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // returnCar is forced non-null only inside the pickupCar branch, so a pickup time
                // with no return time throws here. The parse pattern has no 'T', so an ISO string
                // with a 'T' separator throws a ParseException.
                val d = backDateFormatter.parse(returnCar!!)!!
                Text(text = stringResource(R.string.pickin), style = labelStyle)
                Text(text = "${ddMM.format(d)} в ${hhmm.format(d)}", style = valueStyle)
            }
        }
    }

    if(managerName != null) {

        Row(
            modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val intent = Intent(Intent.ACTION_DIAL)
                // If managerPhone is null, the string becomes "tel:null". The row is shown
                // whenever managerName is present, whether or not a phone number exists. The
                // intent is passed to the caller, which decides how to start the dialer.
                intent.data = Uri.parse("tel:${managerPhone}")
                onClickPhone(intent)
            }
            .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_circle),
                    contentDescription = null)
                Box(modifier = Modifier.width(6.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(R.string.manager), style = labelStyle)
                    Text(text = managerName, style = valueStyle)
                }
            }
            Image(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                painter = painterResource(id = R.drawable.ic_button_arrow_right),
                contentDescription = null)
        }
    }

    // An empty board hides the whole rating row, including the user's own place.
    if(leaderBoard.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    painter = painterResource(id = R.drawable.type_car__size_24),
                    contentDescription = null)
                Box(modifier = Modifier.width(6.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = stringResource(R.string.rating), style = labelStyle)
                    Text(
                        text = stringResource(
                            R.string.rating_you_place,
                            leaderBoardPlace.toString()
                        ), style = valueStyle
                    )

                    // ищём ближайший результат

                    if (leaderBoardPlace != 1) {
                        // Walks the board from its last entry to its first and stops at the first
                        // score above indexFact, so it finds the nearest entry that beats the
                        // user's score. Example: leaderBoard = [120, 90, 60], indexFact = 70
                        // checks 60, then 90, and shows place 2 with a gap of 20. If no entry
                        // beats indexFact, no line is shown.
                        for (i in leaderBoard.indices) {
                            if (leaderBoard[leaderBoard.size - 1 - i] > indexFact) {
                                val diff =
                                    leaderBoard[leaderBoard.size - 1 - i] - indexFact
                                // The shown place is leaderBoard.size - i, the 1-based position of
                                // the matched entry, so a list index of k is shown as place k + 1.
                                // The gap is used both as the number in the text and to pick the
                                // plural form of the hour word.
                                Text(
                                    text = stringResource(
                                        R.string.rating_next_plaсe,
                                        (leaderBoard.size - i).toString(),
                                        diff.amountFormat(),
                                        pluralStringResource(R.plurals.hour, diff)
                                    ), style = valueStyle
                                )
                                break
                            }
                        }
                    } else {
                        Text(text = stringResource(R.string.rating_next_complete), style = valueStyle)
                    }
                }
            }
        }
    }
}

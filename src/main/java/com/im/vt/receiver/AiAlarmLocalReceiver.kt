/*
 * Reacts to an alarm broadcast: reads the alarm from the "alarm" extra, posts an alarm-channel
 * notification whose tap opens the alarm player, then starts that player directly with the same
 * notification id.
 */
package com.im.vt.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.im.vt.R
import com.im.vt.app.App
import com.im.vt.db.AiAlarmRealm
import com.im.vt.ui.alarm.AlarmPlayerActivity
import com.im.vt.utils.NotificationUtils

class AiAlarmLocalReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The cast fails with an exception if the extra is absent or holds another type.
        val alarm = intent.getParcelableExtra<Parcelable>("alarm") as AiAlarmRealm
        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier such intent, so a tap opens
        // this alarm.
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            AlarmPlayerActivity.makeIntent(App.getContext(), alarm),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        NotificationUtils.showNotification(
            NotificationUtils.ALARM_ID,
            context.getString(R.string.wake_alarm_text),
            "",
            null,
            pendingIntent,
            true,
            NotificationUtils.alarmChannelId
        )
        AlarmPlayerActivity.startActivity(context, alarm, false, NotificationUtils.ALARM_ID)
    }
}

/*
 * Launches a screen that only inflates the activity_ai_sleep layout; the companion's startActivity
 * builds the intent, stores the given ID under the "aiId" extra and starts it from the caller's
 * context.
 */
package com.im.vt.ui.aisleep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.im.vt.R

class AiSleepActivity: AppCompatActivity() {
    companion object {
        fun startActivity(context: Context,aiId:String){
            val intent=Intent(context,AiSleepActivity::class.java)
            intent.putExtra("aiId",aiId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_sleep)
    }
}

package com.dalvodex.screen.full;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

/**
 * Handles the answer control. It first presses the headset hook, which answers the ringing call,
 * then always brings OutgoingCallActivity to the front.
 */
class AnswerCallClickListener implements View.OnClickListener {
    final CallScreenView owner;

    AnswerCallClickListener(CallScreenView owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= 22) {
                try {
                    // getActiveSessions needs MyNotificationService to be an enabled notification
                    // listener. Without it a SecurityException is caught here, no key is sent, and
                    // the activity still opens.
                    MediaSessionManager mediaSessionManager = (MediaSessionManager) owner.context.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
                    for (MediaController controller : mediaSessionManager.getActiveSessions(new ComponentName(owner.context.getApplicationContext(), MyNotificationService.class))) {
                        // a headset hook press on the telecom session toggles the call
                        if ("com.android.server.telecom".equals(controller.getPackageName())) {
                            // The down and up events together make one complete button press.
                            controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                            controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                // Below API 22, AnswerCallRunnable presses the hook on a worker thread.
                new Thread(new AnswerCallRunnable(this)).start();
            }
            Intent intent = new Intent(owner.context, OutgoingCallActivity.class);
            // NEW_TASK lets the start work from a non-Activity context. SINGLE_TOP reuses an
            // instance already on top instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}

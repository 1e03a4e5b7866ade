package com.dalvodex.screen.full;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Below API 22: presses the headset button, down then up, through the media-button broadcast, as
 * a wired headset would; the phone app takes the press as the answer.
 */
class AnswerCallRunnable implements Runnable {
    final AnswerCallClickListener owner;

    AnswerCallRunnable(AnswerCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = owner.owner.context;
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON);
            press.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_HEADSETHOOK));
            context.sendOrderedBroadcast(press, "android.permission.CALL_PRIVILEGED");
        }
    }
}

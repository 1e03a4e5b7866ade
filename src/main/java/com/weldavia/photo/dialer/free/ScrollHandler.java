/*
 * Drives the fade of SectionIndexScroller with a tick every 10 ms while it is scheduled. State 1
 * fades in, state 3 fades out, and any other state ends the loop by not rescheduling.
 */
package com.weldavia.photo.dialer.free;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
	final SectionIndexScroller scroller;
	ScrollHandler(SectionIndexScroller scroller)
	{
		this.scroller = scroller;
	}
	@Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch (scroller.state)
        {
        case 1:
            // In state 1 alpha moves 20% of the way to 1 on each tick: 0, 0.2, 0.36, 0.488 and so
            // on. Once above 0.9 it snaps to 1 and state becomes 2, so the loop stops on the next
            // tick.
            scroller.alpha += (1 - scroller.alpha) * 0.2;
            if (scroller.alpha > 0.9)
            {
                scroller.alpha = 1;
                scroller.setState(2);
            }
            scroller.listView.invalidate();
            scroller.scheduleMessage(10);
            break;
        case 3:
            // In state 3 alpha loses 20% per tick and is pinned at 0 once it drops below 0.1.
            // Ticks continue for as long as the state stays 3.
            scroller.alpha -= scroller.alpha * 0.2;
            if (scroller.alpha < 0.1)
            {
                scroller.alpha = 0;
            }
            scroller.listView.invalidate();
            scroller.scheduleMessage(10);
            break;
        }
    }
}

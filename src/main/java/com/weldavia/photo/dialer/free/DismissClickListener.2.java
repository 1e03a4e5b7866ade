package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class DismissClickListener implements View.OnClickListener
{
	final PhotoPickerClickListener listener;
	private final Dialog dialog;
	DismissClickListener(PhotoPickerClickListener listener, Dialog dialog)
	{
		this.listener = listener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View arg0)
	{
		try
		{
			listener.owner.showPermissionDialog();
            
            // The tab's down animation plays first. The dialog is dismissed after 800 ms so the
            // animation is visible before it closes.
            Animation setRotationYAxis = AnimationUtils.loadAnimation(listener.owner.getApplicationContext(),R.anim.down);
    		listener.owner.currentTab.startAnimation(setRotationYAxis);
            // The Handler posts to the looper of the calling thread, which is the UI thread in a
            // click.
            new Handler().postDelayed(new Runnable() 
			{
                @Override
                public void run()
                {
                    dialog.dismiss();
                }
            }, 800);
		}
		catch(Exception e)
		{
			return;
		}
	}
}

/*
 * Handles the gallery choice in a photo picker dialog. It asks the owner to pick an image, plays
 * the down animation on the owner's layout, and dismisses the dialog 800 ms later on the thread
 * that handled the click.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupGalleryClickListener implements View.OnClickListener
{
	final PhotoPickerClickListener listener;
	private final Dialog dialog;
	PopupGalleryClickListener(PhotoPickerClickListener listener, Dialog dialog)
	{
		this.listener = listener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View arg0)
	{
		try
		{
			// pickImage is called before the animation starts, so the picker launches while the
			// dialog is still showing.
			listener.owner.pickImage();
            
            // The sheet's down animation plays first. The dialog is dismissed after 800 ms so the
            // animation is visible before it closes.
            Animation setRotationYAxis = AnimationUtils.loadAnimation(listener.owner.getApplicationContext(),R.anim.down);
    		listener.owner.layout.startAnimation(setRotationYAxis);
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

/*
 * Opens the link for a tapped grid cell: it reads the cell's position tag, stores the index and
 * URL in AdSelection's shared fields, and starts an ACTION_VIEW intent from the adapter's
 * activity.
 */
package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.exit.AdSelection;

class AppGridItemClickListener implements View.OnClickListener {
    final AppGridAdapter adapter;

    AppGridItemClickListener(AppGridAdapter appGridAdapter) {
        adapter = appGridAdapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // The tag is the Integer position set by AppGridAdapter, and Integer.hashCode returns
            // its own value, so tag 3 gives index 3.
            AdSelection.selectedIndex = v.getTag().hashCode();
            AdSelection.selectedUrl = AdSelection.links.get(AdSelection.selectedIndex).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdSelection.selectedUrl));
                    try
                    {
                        adapter.owner.startActivity(intent);
                    } catch (ActivityNotFoundException anfe)
                    {
                        Toast.makeText(adapter.owner,
                                "You don't have Google Play installed OR Internet connection",

                                Toast.LENGTH_LONG).show();
                    }
        } catch (Exception e) {
        }
    }
}

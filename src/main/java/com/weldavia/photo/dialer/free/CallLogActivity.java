package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class CallLogActivity extends Activity implements View.OnClickListener{

	Boolean selectionMode = false;
	public static ArrayList missedCalls,incomingCalls,outgoingCalls,rejectedCalls,voicemailCalls;
	ListView listView;
	private Button allButton;
	public static String combinedKey=SmsComposeActivity.prefKey+MainRecentsActivity.defaultLabel
					+FavoritesActivity.tabKey+ ContactInfoActivity.sourceKey+BitmapCapture.captureKey;
	int selectedPosition=0,lastPosition=0;
	TextView editButtonText,clearButtonText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition( R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.missedcalllog);
		listView=(ListView)findViewById(R.id.list);
		allButton=(Button)findViewById(R.id.btnall);
		editButtonText=(TextView)findViewById(R.id.txt_edit);
		clearButtonText=(TextView)findViewById(R.id.txt_Clear);
		clearButtonText.setVisibility(View.GONE);
		clearButtonText.setOnClickListener(new ClearListener(this));
		editButtonText.setOnClickListener(new EditListener(CallLogActivity.this));
		allButton.setOnClickListener(new AllListener(CallLogActivity.this));
		new LoadCallLogTask(this).execute();
	}

	public void refreshList(){
		
		CallLogAdapter adapter = new CallLogAdapter(this, missedCalls,this);
		listView.setAdapter(adapter);
		listView.invalidate();
	}

	@Override
	public void onClick(View view) {
		
	}

	public void deleteCallsByNumber(String callerNumber){
		   // match the whole number as the log stores it, so other callers' calls stay. For "123"
		   // the pattern is "123", which matches only "123". An empty number matches only the
		   // calls logged with no number.
		   String like = callerNumber;
		   
		   String where = CallLog.Calls.NUMBER + " LIKE ?";
		   
		   getContentResolver().delete(CallLog.Calls.CONTENT_URI, where, new String[] { like });
		   refreshList();
		   Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
		   // This runs after refreshList, which swaps in a new adapter, so the stored position is
		   // applied to the current list.
		   listView.setSelection(selectedPosition);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		this.finish();
	}
}

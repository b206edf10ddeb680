/*
 * Lists homework for one student. It resolves the student record from the app object or stored
 * preferences and builds the request URL. It then reuses HomeWorkModel's cached list or fetches
 * with GetHomeworkListTask, which fills homeworklist in place and reports through onTaskCompleted.
 * Before fetching, it checks that both school id and student id are present, and it shows a toast
 * when a fetch reports failure.
 */
package com.example.weijiaxiao;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.HomeworkListAdapter;
import com.example.base.Homework;
import com.example.interfaces.OnTaskCompletedListener;
import com.example.model.HomeWorkModel;
import com.example.mytasks.GetHomeworkListTask;
import com.example.util.APIs;
import com.example.util.UtilStatic;
import com.example.util.UtilsSP;
import com.example.util.UtilsToast;
import com.example.util.WjxApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkListActivity extends MyActivity implements AdapterView.OnItemClickListener, OnTaskCompletedListener, SwipeRefreshLayout.OnRefreshListener{
	
	public ArrayList<Homework> homeworklist;
	private HomeworkListAdapter adapter;
	private String url;
	private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
	private Map<String, String> map = new HashMap<String, String>();
	private String studentId;
	private WjxApp myApp;
	private SwipeRefreshLayout swipeRefreshLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_list);
		overridePendingTransition(R.anim.enter, R.anim.exit);

		NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notiManager.cancel(0);
		// The list opening clears notification 0 and the homework unread mark.
		this.clearMark();
		
		myApp = (WjxApp) getApplication();
		Intent it = getIntent();
		studentId = null;

		if (it.hasExtra("studentid")) {
			studentId = it.getStringExtra("studentid");
		}
		if (!myApp.isStudentListEmpty()) {
			maps = myApp.getStudentList();
		} else {
			String studentsInfo = UtilsSP.get(getApplicationContext(),
					"studentsinfo", "").toString();
			if (!studentsInfo.equals("")) {
				maps = UtilStatic.convertStudentInfoListToHashList(studentsInfo);
				myApp.setStudentList(maps);
			}
		}

		// When no id matches, map stays the empty HashMap, so schoolId below is null and the
		// emptiness check stops the request.
		for (Map<String, String> temp : maps) {
			if (temp.get("id").equals(studentId)) {
				map = temp;
			}
		}

		TextView titleTv = findViewById(R.id.title_content);
		titleTv.setText("作业列表");
		
		swipeRefreshLayout = findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_blue,
		        R.color.swipe_refresh_green, R.color.swipe_refresh_orange,
		        R.color.swipe_refresh_red);
		
		String schoolId = map.get("schoolid");
		
		// The URL takes the studentid extra directly, and only the school id comes from the
		// matched record.
		url = APIs.getHomeworkListUrl(schoolId, studentId, myApp.getIsTeacher());
	
		// With a missing id the screen shows an empty list and starts no request. url is still
		// set, so a pull-to-refresh will send it.
		if (TextUtils.isEmpty(schoolId) || TextUtils.isEmpty(studentId)) {
			UtilsToast.showShortToast(this,	"argument for request is not correct");
			homeworklist = new ArrayList<Homework>();
		}else{
			
			// Cached data is reused only after a fetch has set the global flag and stored an entry
			// for this student id.
			if(HomeWorkModel.getIsHomeworkUpdated() && HomeWorkModel.homeworkMap.containsKey(studentId)){
				homeworklist = HomeWorkModel.homeworkMap.get(studentId);
			}else{
				homeworklist = new ArrayList<Homework>();
				new GetHomeworkListTask(this, homeworklist, this).execute(url);
			}
			
		}
		
		adapter = new HomeworkListAdapter(this, R.layout.list_item_homework, homeworklist);
		// setNotifyOnChange(true) makes changes made through the adapter, such as clear in
		// onRefresh, redraw the list without a separate notify call.
		adapter.setNotifyOnChange(true);
		
		ListView listView = findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}
	/** 点击事件 **/
	public void onGoBackClick(View v) {
		finish();
	}
	
	private void clearMark() {
		SharedPreferences sharedPreferences=getSharedPreferences("message_mark", Context.MODE_PRIVATE);
		SharedPreferences.Editor e=sharedPreferences.edit();
		e.putInt("homework_notif_mark", 0); 
		e.commit(); 
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		this.clearMark();
		super.onNewIntent(intent);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(this, HomeworkDetailActivity.class);
		Homework homework = homeworklist.get(position);
		it.putExtra("homeworkitem", homework);
		startActivity(it);
	}

	@Override
	public void onTaskCompleted(int taskID, String result) {
		
		switch (taskID) {
		case 13:{
			// The task has filled the shared list, so notifying redraws it. The list is then
			// cached under the student id and the updated flag is set.
			adapter.notifyDataSetChanged();
			swipeRefreshLayout.setRefreshing(false);
			HomeWorkModel.homeworkMap.put(studentId, homeworklist);
			HomeWorkModel.setIsHomeworkUpdated(true);
		}	
			break;

		case 32:{
			UtilsToast.showShortToast(this, "获取数据失败");
			swipeRefreshLayout.setRefreshing(false);
		}
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onRefresh() {
		// The adapter is cleared even when url is empty. The fetch reuses the same list object, so
		// the cache entry sees the new rows too.
		adapter.clear();
		if(!TextUtils.isEmpty(url)){
			new GetHomeworkListTask(this, homeworklist, this).execute(url);
		}
		
	}
	
	
}

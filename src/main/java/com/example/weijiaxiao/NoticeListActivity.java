/*
 * Shows school notices for one student. onCreate resolves the student record from the app-wide
 * list or stored preferences and builds the notice URL from its school id and id. It then shows
 * NoticeModel's cached list or fetches one with GetNoticeListTask. The task fills noticeList in
 * place and calls onTaskCompleted, which redraws the list, stops the spinner and caches it; a
 * failure only stops the spinner and shows a toast. Tapping a row opens NoticeDetailActivity.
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

import com.example.adapter.NoticeListAdapter;
import com.example.base.Notice;
import com.example.interfaces.OnTaskCompletedListener;
import com.example.model.NoticeModel;
import com.example.mytasks.GetNoticeListTask;
import com.example.util.APIs;
import com.example.util.UtilStatic;
import com.example.util.UtilsSP;
import com.example.util.UtilsToast;
import com.example.util.WjxApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListActivity extends MyActivity implements OnTaskCompletedListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	
	private String url;
	private ArrayList<Notice> noticeList;
	private NoticeListAdapter adapter;
	private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
	private Map<String, String> map = new HashMap<String, String>();
	private String studentid;
	private WjxApp myApp;
	private SwipeRefreshLayout swipeRefreshLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		overridePendingTransition(R.anim.enter, R.anim.exit);
		
		NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notiManager.cancel(0);
		// Entering the screen clears notification 0 and resets the notice unread mark.
		this.clearMark();
		
		myApp = (WjxApp)getApplication();
		Intent it = getIntent();
		
		studentid = null;
		if(it.hasExtra("studentid")){
			studentid = it.getStringExtra("studentid");
		}
		
		// Preferences are only a fallback. The parsed list is written back to the app object so
		// later screens reuse it.
		if(!myApp.isStudentListEmpty()){
			maps = myApp.getStudentList();
		}else{
			//如果全局变量数据为空，则再重新从SP里面读取
			String studentsInfo = UtilsSP.get(getApplicationContext(), "studentsinfo", "").toString();
			if(!studentsInfo.equals("")){
				maps = UtilStatic.convertStudentInfoListToHashList(studentsInfo);	
				myApp.setStudentList(maps);
			}
		}
	
		for(Map<String, String> temp : maps){
			if(temp.get("id").equals(studentid)){
				map = temp;
			}
		}
		
		TextView titleTv = findViewById(R.id.title_content);
		titleTv.setText("通知公告");
		
		swipeRefreshLayout = findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_blue,
		        R.color.swipe_refresh_green, R.color.swipe_refresh_orange,
		        R.color.swipe_refresh_red);
		
		// If no record matched, both ids here are null because map is still the empty HashMap.
		url = APIs.getNoticeListUrl(map.get("schoolid"),
				map.get("id"),
				myApp.getIsTeacher());
		
		// The cache is used only when a fetch has already set the global flag and stored this
		// student's entry.
		if(NoticeModel.getIsNoticeUpdated() && NoticeModel.noticeMap.containsKey(studentid)){
			noticeList = NoticeModel.noticeMap.get(studentid);
		}else{
			noticeList = new ArrayList<Notice>();
			new GetNoticeListTask(noticeList, this, this).execute(url);
		}
		adapter = new NoticeListAdapter(this, R.layout.list_item_notice_list, noticeList);
		
		ListView list = findViewById(R.id.notice_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		
	
	}
	
	/** 点击事件 **/
	public void onGoBackClick(View v){
		finish();
	}
	
	private void clearMark() {
		SharedPreferences sharedPreferences=getSharedPreferences("message_mark", Context.MODE_PRIVATE);
		SharedPreferences.Editor e=sharedPreferences.edit();
		e.putInt("notice_notif_mark", 0); 
		e.commit(); 
	}
	
	@Override
	protected void onPause() {
		// The back transition is set here, and super.onPause then sets the same pair again and
		// records the pause with MobclickAgent.
		overridePendingTransition(R.anim.enter_back, R.anim.exit_back);
		super.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent keeps getIntent current for a reused instance; only the unread mark is reset,
		// and the list stays as it is.
		setIntent(intent);
		this.clearMark();
		super.onNewIntent(intent);
	}
	
	@Override
	public void onTaskCompleted(int taskID, String result) {
		
		switch (taskID) {
		case 14:{
			adapter.notifyDataSetChanged();
			swipeRefreshLayout.setRefreshing(false);
			
			// The adapter's own list object is cached, so later visits with the flag set show
			// these rows without a request.
			NoticeModel.noticeMap.put(studentid, noticeList);
			NoticeModel.setIsNoticeUpdated(true);
		}	
			break;
		
		case 32:{
			swipeRefreshLayout.setRefreshing(false);
			UtilsToast.showShortToast(this, "analysis server data error");
			break;
		}
		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(this, NoticeDetailActivity.class);
		Notice notice = noticeList.get(position);
		intent.putExtra("noticeitem", notice);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Refresh runs only with a url. The list is emptied through the adapter first, and the
		// task refills that same object.
		if(!TextUtils.isEmpty(url)){
			adapter.clear();
			new GetNoticeListTask(noticeList, this, this).execute(url);
			
		}
		
	}
}

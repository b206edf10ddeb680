/*
 * Shows the comment list for one student. onCreate takes the student id from the intent and finds
 * that student's record in the app-wide student list, falling back to the copy saved in
 * preferences. It builds the request URL from that record, then either reuses CommentModel's
 * cached list or starts GetCommentListTask. The task fills the same commentList the adapter wraps
 * and then calls onTaskCompleted, which redraws the list, stops the spinner and caches it;
 * pull-to-refresh repeats the fetch into that list.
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

import com.example.adapter.CommentListAdapter;
import com.example.base.Comment;
import com.example.interfaces.OnTaskCompletedListener;
import com.example.model.CommentModel;
import com.example.mytasks.GetCommentListTask;
import com.example.util.APIs;
import com.example.util.UtilStatic;
import com.example.util.UtilsSP;
import com.example.util.WjxApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends MyActivity implements OnTaskCompletedListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
	
	public ArrayList<Comment> commentList;
	private CommentListAdapter adapter;
	private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
	private Map<String, String> map = new HashMap<String, String>();
	private String url;
	private String studentid;
	private WjxApp myApp;
	private SwipeRefreshLayout swipeRefreshLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.student_comment);
		
		myApp = (WjxApp)getApplication();
		Intent it = getIntent();
		
		// Opening the screen dismisses notification 0 and resets the comment unread mark, so both
		// clear together.
		NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notiManager.cancel(0);
		this.clearMark();
		
		studentid = null;
		if(it.hasExtra("studentid")){
			studentid = it.getStringExtra("studentid");
		}
		 
		// When neither the app object nor the stored string has students, maps stays empty,
		// nothing matches below, and map.get returns null for both URL parts.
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
		titleTv.setText("学生点评");
		
		swipeRefreshLayout = findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_blue,
		        R.color.swipe_refresh_green, R.color.swipe_refresh_orange,
		        R.color.swipe_refresh_red);
		
		ListView listView = findViewById(R.id.comment_lv);
		
		
		//获取点评列表
		url = APIs.getCommentList(map.get("schoolid"),
				map.get("id"),
				myApp.getIsTeacher());
		
		
		// The cache is used only if the global updated flag is set and this student has an entry.
		// Otherwise the fetch runs asynchronously, so the adapter below starts empty and fills on
		// completion.
		if(CommentModel.getIsCommentUpdated() && CommentModel.commentMap.containsKey(studentid)){
			commentList = CommentModel.commentMap.get(studentid);
		}else{
			commentList = new ArrayList<Comment>();
			new GetCommentListTask(this, commentList, this).execute(url);
		}
		adapter = new CommentListAdapter(this, R.layout.list_item_comment_list, commentList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}
	
	private void clearMark() {
		SharedPreferences sharedPreferences=getSharedPreferences("message_mark", Context.MODE_PRIVATE);
		SharedPreferences.Editor e=sharedPreferences.edit();
		e.putInt("comment_notif_mark", 0); 
		e.commit(); 
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this intent; only the unread mark is reset,
		// and the list is not reloaded.
		setIntent(intent);
		this.clearMark();
		super.onNewIntent(intent);
	}
	
	/** 点击事件 **/
	public void onGoBackClick(View v){
		finish();
	}
	
	@Override
	public void onTaskCompleted(int taskID, String result) {
		switch (taskID) {
		case 18:{
			// The task filled commentList in place, so notifying the adapter is enough to show the
			// rows; that same list object is then cached under this student id.
			adapter.notifyDataSetChanged();
			swipeRefreshLayout.setRefreshing(false);
			
			CommentModel.commentMap.put(studentid, commentList);
			CommentModel.setIsCommentUpdated(true);
			break;
		}	
		case 32:{
			swipeRefreshLayout.setRefreshing(false);
			break;
		}	
		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent it = new Intent(this, CommentDetailActivity.class);
		Comment comment = commentList.get(position);
		it.putExtra("comment", comment);
		startActivity(it);
	}
	@Override
	public void onRefresh() {
		// Refresh is skipped while url is empty. The same commentList object goes to the task
		// again, so the adapter and any cache entry both see the new rows.
		if(!TextUtils.isEmpty(url)){
			adapter.clear();
			new GetCommentListTask(this, commentList, this).execute(url);
		}	
	}

	
}

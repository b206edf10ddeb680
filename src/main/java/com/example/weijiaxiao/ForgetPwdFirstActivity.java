/*
 * First step of password recovery: the user types a phone number, Next is enabled only while the
 * field holds exactly 11 characters, and tapping it shows a confirmation dialog. Confirming
 * disables Next and starts GetVerifyCodeTask. Its completion re-enables Next and, when a result
 * came back, opens ForgetPwdSecondActivity with the phone, role, returned code and host. The role
 * comes from the isteacher extra and stays -1 when that extra is absent, which blocks the request.
 */
package com.example.weijiaxiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.interfaces.OnOkCommonDialogListener;
import com.example.interfaces.OnTaskCompletedListener;
import com.example.mytasks.GetIpTask;
import com.example.mytasks.GetVerifyCodeTask;
import com.example.util.Globals;
import com.example.util.UtilDensity;
import com.example.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdFirstActivity extends Activity implements TextWatcher, View.OnClickListener, OnOkCommonDialogListener, OnTaskCompletedListener {

	private EditText etInputPhone;
	private TextView tvNext;
	private TextView roleTypeTextView;
	/**
	 * -1 means no role was passed. Only 1 changes the role label, and any value other than -1 is
	 * sent as given.
	 */
	private int isTeacher = -1;
	private String mHost;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd_first);
		
		Intent intent = getIntent();
		if(intent.hasExtra("isteacher")) {
			isTeacher = intent.getIntExtra("isteacher", -1);
			if(isTeacher == 1) {
				roleTypeTextView = findViewById(R.id.forget_pwd_role_textview);
				roleTypeTextView.setText(R.string.forgetpwd_firstpager_role_teacher);
			}
		}
		
		etInputPhone = findViewById(R.id.forget_pwd_phone_et);
		tvNext = findViewById(R.id.forget_pwd_next_tv);
		tvNext.setOnClickListener(this);
		etInputPhone.addTextChangedListener(this);
		
		ImageView goBack = findViewById(R.id.goBack);
		goBack.setOnClickListener(this);
		TextView titleTv = findViewById(R.id.title_content);
		titleTv.setText("找回密码");
		UtilDensity.setEditTextHintSize(etInputPhone, getResources().getString(R.string.forgetpwd_firstpager_edit_hint), 14);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Counts characters, not digits: 10 or 12 characters disable Next, and exactly 11 enable
		// it.
		if(s.length() != 11) {
			setNextBtnStatus(false);
		}else{
			setNextBtnStatus(true);
		}
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	//返回与“下一步”按钮的点击事件
	@Override
	public void onClick(View v) {
			
		switch (v.getId()) {
		case R.id.forget_pwd_next_tv:
			toNextActivity();
			break;
			
		case R.id.goBack:
			finish();
			
		default:
			break;
		}
	}
	
	private void toNextActivity() {
		
		String phoneString = etInputPhone.getText().toString();
		String infoTips = "我们将发送验证到如下号码：\n\n" + phoneString;
		CommonDialog dialog = new CommonDialog(this, infoTips, this);
		dialog.show();
		
	}

	/**
	 * Next is turned off before sending so a second tap cannot start another request;
	 * onTaskCompleted turns it back on for ids 0 and 3.
	 */
	@Override
	public void onOk(CommonDialog dialog) {
			
		//设置按钮为不能点击状态
		setNextBtnStatus(false);
		dialog.dismiss();
		//发送验证码
		sendVerifyCode("www.sms-host.example");
	}
	
	@SuppressWarnings("unused")
	private void getIP() {
		
		String phoneNumber = etInputPhone.getText().toString();
		String getHostUrl = Globals.Main_DOMAIN + "index.php?act=select&mobile="+ phoneNumber + "&flag=" + isTeacher;
		new GetIpTask(this, 2, this).execute(getHostUrl);
		
	}
	
	private void sendVerifyCode(String host) {
		
		String phoneNumber = etInputPhone.getText().toString();
		// With no role given, only the toast is shown and no task starts.
		if(phoneNumber == null || isTeacher == -1) {
			Toast.makeText(this, "手机号或角色有误。", Toast.LENGTH_SHORT).show();
		} else {
			// mHost is kept so the next screen receives the same host the code was requested from.
			mHost = host;
			String getCodeUrl = "http://" + host + "/index.php?r=webInterface/getcode&mobile="+ phoneNumber + "&isteacher=" + isTeacher;
			new GetVerifyCodeTask(this, 0, this).execute(getCodeUrl);
		}
		
	}

	@Override
	public void onTaskCompleted(int taskId, String result) {
		
		switch (taskId) {
		case 0:{
			setNextBtnStatus(true);
			// A null result means no code came back. The user stays here with Next enabled to try
			// again.
			if(result == null) {
				Toast.makeText(this, "获取server验证码错误,遇到此问题，请联系客服。", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, ForgetPwdSecondActivity.class);
				intent.putExtra("phone", etInputPhone.getText().toString());
				intent.putExtra("isteacher", isTeacher);
				intent.putExtra("servercode", result);
				intent.putExtra("host", mHost);
				startActivity(intent);
			}
		}	
			break;

		case 3:{
			setNextBtnStatus(true);
		}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 根据传入的boolean值设置“下一步”TextView的状态
	 * 有效的：可以点击
	 * 无效的：不可以点击
	 * @param isAble 按钮的状态 true or false
	 */
	private void setNextBtnStatus(boolean isAble) {
		
		// The background drawable is swapped together with the enabled flag, so the button's look
		// matches whether it reacts to taps.
		if(isAble) {
			tvNext.setEnabled(true);
			tvNext.setBackgroundResource(R.drawable.global_btn_bg_corner);
		} else {
			tvNext.setEnabled(false);
			tvNext.setBackgroundResource(R.drawable.global_btn_disabled_bg_corner);
		}
		
	}
	
    @Override
    public void onResume() {
        // This class extends Activity rather than MyActivity, so it reports resume and pause to
        // MobclickAgent itself.
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
}

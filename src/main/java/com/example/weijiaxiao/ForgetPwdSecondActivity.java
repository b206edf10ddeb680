/*
 * Second step of the password reset: it shows where the code was sent and checks the typed code
 * against the servercode extra. It then sends the new password to the host named in the extras and
 * closes only on an ok reply. Phone, host, role and server code all come from the starting intent.
 */
package com.example.weijiaxiao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.interfaces.OnTaskCompletedListener;
import com.example.mytasks.GetVerifyCodeTask;
import com.example.util.StringUtils;
import com.example.util.UtilsToast;

public class ForgetPwdSecondActivity extends Activity implements OnTaskCompletedListener {

	/**
	 * Kept from onCreate because submission reads its extras again.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd_second);
		intent = getIntent();
		((TextView) findViewById(R.id.title_content)).setText("找回密码");
		((TextView) findViewById(R.id.forget_pwd_phone_tv)).setText("验证码已发送到：" + intent.getStringExtra("phone"));
	}

	public void onGoBackClick(View v) {
		finish();
	}

	public void onSubmitClick(View v) {

		// The code is trimmed but the password is not, so its spaces are kept.
		String code = ((EditText) findViewById(R.id.forget_pwd_code_et)).getText().toString().trim();
		String password = ((EditText) findViewById(R.id.forget_pwd_password_et)).getText().toString();
		// Checked locally with no request; a missing servercode extra never matches, since
		// equals(null) is false.
		if (!code.equals(intent.getStringExtra("servercode"))) {
			UtilsToast.showShortToast(this, "验证码错误。");
		} else if (StringUtils.isNullOrEmpty(password)) {
			UtilsToast.showShortToast(this, "请输入新密码。");
		} else {
			// Built from extras, not APIs; only the password is encoded and a missing isteacher is
			// sent as -1, e.g. &mobile=13800000001&isteacher=0&code=123456&password=newpw.
			String resetUrl = "http://" + intent.getStringExtra("host") + "/index.php?r=webInterface/resetpwd&mobile="
					+ intent.getStringExtra("phone") + "&isteacher=" + intent.getIntExtra("isteacher", -1)
					+ "&code=" + code + "&password=" + Uri.encode(password);
			// The id 1 is not checked by onTaskCompleted.
			new GetVerifyCodeTask(this, 1, this).execute(resetUrl);
		}
	}

	@Override
	public void onTaskCompleted(int taskId, String result) {

		// Only an exact ok body counts; a null from an HTTP error or network failure shows the
		// failure toast and the screen stays open.
		if ("ok".equals(result)) {
			UtilsToast.showShortToast(this, "密码已重置，请用新密码登录。");
			finish();
		} else {
			UtilsToast.showShortToast(this, "重置密码失败。");
		}
	}
}

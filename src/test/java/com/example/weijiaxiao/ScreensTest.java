/*
 * Robolectric tests drive the list, detail, float window and password-reset screens against a
 * local HTTP server that serves copies of the data files. Each test gets a fresh temp data folder
 * and server, and every plain HTTP request reaches it through the proxy properties. AsyncTasks run
 * on a direct executor, so requests finish inside execute and idle() delivers their results. The
 * static model flags are reset because the models would otherwise carry state from one test to the
 * next.
 */
package com.example.weijiaxiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.model.CommentModel;
import com.example.model.HomeWorkModel;
import com.example.model.NoticeModel;
import com.google.common.util.concurrent.MoreExecutors;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import server.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private HttpServer server;
	private File data;

	@Before
	public void startServer() throws Exception {
		// A temp copy keeps record appends and password writes away from the checked-in data
		// files.
		data = Files.createTempDirectory("school").toFile();
		for (File file : new File("stubs/server/data").listFiles()) {
			Files.copy(file.toPath(), new File(data, file.getName()).toPath());
		}
		// Port 0 lets the system pick a free port, read back two lines below.
		server = SchoolServer.start(0, data);
		// HttpURLConnection sends every plain-http URL through this proxy, so both the fixed
		// domain and the intent's host reach the local server, which reads only path and query.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// Default student: school 1, id 7, not a teacher; openList passes the same id.
		saveStudent("1");
		// Background work now runs inline, so only onPostExecute waits on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
		NoticeModel.setIsNoticeUpdated(false);
		HomeWorkModel.setIsHomeworkUpdated(false);
		CommentModel.setIsCommentUpdated(false);
	}

	@After
	public void stopServer() {
		// Some tests stop it earlier on purpose to make requests fail.
		server.stop(0);
	}

	private void saveStudent(String schoolid) {
		// Stores the student JSON and role the list screens read; an empty schoolid makes the
		// screens report the argument error.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("studentsinfo", "[{\"id\":\"7\",\"schoolid\":\"" + schoolid + "\",\"name\":\"小明\"}]")
				.putInt("isteacher", 0).commit();
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start, resume and visible; idle then delivers results posted
		// meanwhile, such as the first list load.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private <T extends Activity> T openList(Class<T> type) {
		// List screens read the student id from this extra.
		return open(type, new Intent().putExtra("studentid", "7"));
	}

	private static void idle() {
		// Runs everything posted to the main looper, including AsyncTask results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the student's two records show; with a third in the data a refresh, laid out before its data comes, shows three; the third opens with its content */
	private <T extends Activity & SwipeRefreshLayout.OnRefreshListener> void check(Class<T> type, int listId, String file, String record, String firstRow) throws Exception {
		T activity = openList(type);
		ListView list = (ListView) activity.findViewById(listId);
		// Row text is the item's toString, e.g. a title, a newline, then the time.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(firstRow, list.getAdapter().getItem(0).toString());

		// One line in schoolid|studentid|title|time|content form for the default student, so the
		// next request returns it too.
		Files.write(new File(data, file).toPath(), ("1|7|" + record + "|新内容\n").getBytes("UTF-8"), StandardOpenOption.APPEND);
		activity.onRefresh();
		list.layout(0, 0, 1, 1);
		idle();
		assertEquals(3, list.getAdapter().getCount());

		// Position 2 is the third row, the record appended above.
		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Opens whichever detail class the list started, with the same intent and its Serializable
		// extra.
		Activity detail = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		assertEquals("新内容", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString());
	}

	@Test
	public void noticeListKeptByModelAndRefreshError() throws Exception {
		check(NoticeListActivity.class, R.id.notice_list, "notice.txt", "放假通知|2026-12-20", "运动会通知\n2026-12-01");
		// With the server down, the new screen still shows three rows, so they come from the
		// static model, not a request.
		server.stop(0);
		NoticeListActivity again = openList(NoticeListActivity.class);
		assertEquals(3, ((ListView) again.findViewById(R.id.notice_list)).getAdapter().getCount());

		again.onRefresh();
		idle();
		// A failed refresh on the notice screen shows this message and stops the spinner.
		assertEquals("analysis server data error", ShadowToast.getTextOfLatestToast());
		assertFalse(((SwipeRefreshLayout) again.findViewById(R.id.swipe_refresh)).isRefreshing());
	}

	@Test
	public void homeworkList() throws Exception {
		check(HomeworkListActivity.class, R.id.list, "homework.txt", "美术作业|2026-12-14", "数学作业\n2026-12-10");
	}

	@Test
	public void homeworkListEmptySchoolIdAndRefreshError() {
		// An empty schoolid gives the argument error toast and an empty list.
		saveStudent("");
		HomeworkListActivity activity = openList(HomeworkListActivity.class);
		assertEquals("argument for request is not correct", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());

		server.stop(0);
		activity.onRefresh();
		idle();
		// The homework screen reports a failed refresh with a different message from the notice
		// screen.
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
	}

	@Test
	public void listsOpenWithoutSavedStudent() {
		// With no saved student, each list screen must still open and report the argument error.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		openList(NoticeListActivity.class);
		openList(CommentListActivity.class);
		openList(HomeworkListActivity.class);
		assertEquals("argument for request is not correct", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentList() throws Exception {
		check(CommentListActivity.class, R.id.comment_lv, "comment.txt", "张老师|2026-12-15", "王老师\n2026-12-12");
	}

	@Test
	public void longSwipeShowsFloatWindowAndTapHidesIt() {
		Activity activity = openList(CommentListActivity.class);
		ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
		// Windows already present, as a baseline.
		int count = windows.getViews().size();
		swipe(activity, 100);
		assertEquals(count, windows.getViews().size());
		// A 100 swipe adds nothing; two 300 swipes give one extra window, as FloatWindow adds its
		// view only when it has no parent.
		swipe(activity, 300);
		swipe(activity, 300);
		assertEquals(count + 1, windows.getViews().size());
		// Tapping the overlay removes it through FloatWindow.onClick.
		windows.getViews().get(count).performClick();
		assertEquals(count, windows.getViews().size());
	}

	private static void swipe(Activity activity, float distance) {
		// Down at x 0 and up at x distance form a horizontal swipe of that length.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, distance, 0, 0));
	}

	/**
	 * Kept so a test can still inspect step one after askCode returns.
	 */
	private ForgetPwdFirstActivity first;

	/**
	 * Drives step one: a number missing a digit leaves Next disabled, the full number enables it,
	 * and Next opens a dialog ending with the number whose OK requests a code; returns the started
	 * intent, or null.
	 */
	private Intent askCode(Intent start, String phone) {
		first = open(ForgetPwdFirstActivity.class, start);
		EditText phoneEdit = (EditText) first.findViewById(R.id.forget_pwd_phone_et);
		// substring(1) drops the first digit, e.g. 11 digits become 10.
		phoneEdit.setText(phone.substring(1));
		assertFalse(first.findViewById(R.id.forget_pwd_next_tv).isEnabled());
		phoneEdit.setText(phone);
		assertTrue(first.findViewById(R.id.forget_pwd_next_tv).isEnabled());
		first.findViewById(R.id.forget_pwd_next_tv).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith(phone));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return shadowOf(first).getNextStartedActivity();
	}

	/**
	 * Types the code and a fixed new password, submits and lets the reply arrive.
	 */
	private void submit(ForgetPwdSecondActivity second, String code) {
		((EditText) second.findViewById(R.id.forget_pwd_code_et)).setText(code);
		((EditText) second.findViewById(R.id.forget_pwd_password_et)).setText("newpw");
		second.findViewById(R.id.forget_pwd_submit_tv).performClick();
		idle();
	}

	@Test
	public void forgetPwdResetsPasswordWithSmsCode() throws Exception {
		Intent next = askCode(new Intent().putExtra("isteacher", 0), "13800000001");
		// Step one forwards the code the server issued, so the test can type it back.
		String code = next.getStringExtra("servercode");
		ForgetPwdSecondActivity second = open(ForgetPwdSecondActivity.class, next);

		// A leading x makes the code wrong, caught locally before any request.
		submit(second, "x" + code);
		assertEquals("验证码错误。", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());

		submit(second, code);
		assertTrue(second.isFinishing());
		// The server rewrote the account line as mobile|role|new password.
		assertTrue(new String(Files.readAllBytes(new File(data, "accounts.txt").toPath()), "UTF-8").contains("13800000001|0|newpw"));
	}

	@Test
	public void forgetPwdRefusesUnknownNumberAndMissingRole() {
		// An unknown number gets no code, an error toast, and Next stays enabled for another try.
		assertNull(askCode(new Intent().putExtra("isteacher", 0), "13800000009"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取server验证码错误"));
		assertTrue(first.findViewById(R.id.forget_pwd_next_tv).isEnabled());

		// Without an isteacher extra, step one refuses with a role error.
		assertNull(askCode(new Intent(), "13800000001"));
		assertEquals("手机号或角色有误。", ShadowToast.getTextOfLatestToast());

		// Role 1 shows the teacher label on step one.
		first = open(ForgetPwdFirstActivity.class, new Intent().putExtra("isteacher", 1));
		TextView role = (TextView) first.findViewById(R.id.forget_pwd_role_textview);
		assertEquals(first.getString(R.string.forgetpwd_firstpager_role_teacher), role.getText().toString());
	}
}

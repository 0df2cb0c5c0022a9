/*
 * Records a front-camera video with sound into a fixed MP4 file, then lets the user delete it or
 * upload it as Base64 text. Gaining window focus opens the camera, picks a preview size near 320
 * pixels wide and unlocks it. startRecording then hands that camera to a new MediaRecorder and
 * starts a one-second timer whose ticks, handled by RecordTimerHandler on the UI thread, advance
 * recordedSeconds. stopRecording enforces shortestTime, and releaseRecorder frees recorder and
 * camera on stop, focus loss and pause. The static instance, the public fields and the two string
 * status flags are shared with VideoButtonListener and RecordTimerHandler, and
 * VideoCallbackHandler finishes the screen through getInstance.
 */
package com.android.thinkive.testOffline.video.activities;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.testOffline.video.listeners.VideoButtonListener;
import com.android.thinkive.testOffline.video.tasks.UploadTask;
import com.example.zxjt108.network.RequestQueueHolder;
import com.example.zxjt108.fast.R;
import com.tendcloud.tenddata.TCAgent;
import com.jalvirex.adf.activitys.v4.BasicActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.ui.DialogFrame;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OfflineVideoActivity extends BasicActivity implements
		SurfaceHolder.Callback {

	/**
	 * Set in onCreate and never cleared in this class, so getInstance returns the most recently
	 * created activity; the button listener and upload callback reach the screen only through it.
	 */
	private static OfflineVideoActivity instance;

	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private MediaRecorder recorder;
	private RelativeLayout stopLayout;
	Button recordButton;
	private Button deleteButton;
	private Button uploadButton;
	private Button cancelButton;
	TextView timeText;
	private ImageView noticeImage;
	private TextView noticeText;

	/**
	 * Seconds counted by RecordTimerHandler since the last startRecording; compared with
	 * shortestTime and longestTime, and saved across recreation under the key mTimeCount.
	 */
	public int recordedSeconds = 0;
	public String recordStatus = "1";// 1代表是未摄制，2表示已经摄制完成
	public String recordingStatus = "1";// 1表示结束录制，2表示正在录制
 /**
  * Both limits are in seconds and come from string intent extras in onCreate; longestTime is also
  * the progress bar maximum.
  */
 public int longestTime;
	public  int shortestTime;
	 public int pendingTime;
	/**
	 * Static, and uploadVideo encodes the file found at this path.
	 */
	private static String outputPath = "";
	ProgressBar progressBar;

	/**
	 * Width and height handed to setVideoSize; openCamera sets them from the chosen preview size.
	 */
	int previewWidth, previewHeight;
	/**
	 * startTime is stamped when recording starts; recordTime copies the mm:ss label at a stop that
	 * passes the minimum check.
	 */
	public static String startTime;
	public static String recordTime;
	private Camera camera;
	private Timer recordTimer;
	private RecordTimerTask recordTask;
	/**
	 * Static values taken from the intent; idNo is sent with each upload.
	 */
	public static String idNo;
	private boolean resumed;
	private String noticeContent;
	public static String jsessionId;
	public static String userName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("devuser", "onCreate.....entended");
		// Published before the views are built, so the listener and callbacks can already reach
		// this activity through getInstance.
		instance = this;
		setContentView(R.layout.activity_apply_offline_video);
		RequestQueueHolder.init(this);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		// 获取创建Activity传来的值
		longestTime = Integer.valueOf(getIntent().getStringExtra("longestTime"));
		// Like longestTime above, this parses a string extra; a missing or non-numeric extra makes
		// Integer.valueOf throw and onCreate fail, so the caller must pass both limits as decimal
		// strings.
		shortestTime = Integer.valueOf(getIntent().getStringExtra("shortestTime"));
		jsessionId = getIntent().getStringExtra("jsessionid");
		userName = getIntent().getStringExtra("user_name");
		noticeContent = getIntent().getStringExtra("text");
		idNo = getIntent().getStringExtra("idno");

		// Must follow the intent reads: initViews uses longestTime as the progress maximum and
		// noticeContent as the notice text.
		initViews();
		noticeText.getBackground().setAlpha(100);

		registerListeners();
		// After recreation the saved tick count restores the bar; onRestoreInstanceState sets it
		// once more later.
		if (savedInstanceState != null) {
			recordedSeconds = savedInstanceState.getInt("mTimeCount");
			progressBar.setProgress(recordedSeconds);
		}

	}

	public static OfflineVideoActivity getInstance() {
		return instance;
	}

	/**
	 * 初始化视频录制界面
	 */
	public void initViews() {
		stopLayout = (RelativeLayout) findViewById(R.id.linear_stop);
		recordButton = (Button) findViewById(R.id.btn_video);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		uploadButton = (Button) findViewById(R.id.btn_upload);
		cancelButton = (Button) findViewById(R.id.btn_video_cancel);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		timeText = (TextView) findViewById(R.id.tv_record_time);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noticeText = (TextView) findViewById(R.id.notice_text);
		noticeText.setText(noticeContent);

		noticeText.getBackground().setAlpha(100);

		noticeImage = (ImageView) findViewById(R.id.notice_img);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers were required for camera preview surfaces on early Android versions; later
		// versions set the type themselves.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setKeepScreenOn(true);

		// The bar counts whole seconds, so RecordTimerHandler can set its progress straight to
		// recordedSeconds.
		progressBar.setMax(longestTime);
		progressBar.setProgress(0);
	}

	public void registerListeners() {
		
		// One listener serves all four buttons and tells them apart by view id; this event code is
		// the one VideoButtonListener.register answers by setting itself as click listener.
		VideoButtonListener listener = new VideoButtonListener();
		this.registerListener(7974913, recordButton, listener);
		this.registerListener(7974913, deleteButton, listener);
		this.registerListener(7974913, uploadButton, listener);
		this.registerListener(7974913, cancelButton, listener);
	}
	
	@SuppressLint("NewApi")
	private void prepareRecorder() {
		// A new recorder for each take, bound to the camera that openCamera unlocked;
		// MediaRecorder needs camera and sources first, then output format, then encoders and
		// sizes, in that order, before prepare.
		recorder = new MediaRecorder();
		recorder.setCamera(camera);
		recorder.setPreviewDisplay(surfaceHolder.getSurface());
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// 码率设置为48kbps
		recorder.setAudioEncodingBitRate(48000);
		// 音频采样率
		recorder.setAudioSamplingRate(44100);
		// Stored as rotation metadata for players; the recorded frames themselves are not rotated.
		recorder.setOrientationHint(270);
		// The size comes from openCamera's chosen preview size.
		recorder.setVideoSize(previewWidth, previewHeight);
		Log.e("devuser", "use..mWidth:." + previewWidth + "mHeight:"
				+ previewHeight);
		recorder.setVideoFrameRate(30);

		// Without mounted external storage, it uses a fixed relative path on sdcard0, or on sdcard1
		// when sdcard0's folder is missing. outputPath keeps the last path it set.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			outputPath = Environment.getExternalStorageDirectory()
					+ "/openAccount.mp4";
			recorder.setOutputFile(outputPath);
		} else {
			outputPath = "../storage/sdcard0/openAccount.mp4";
			File file0 = new File(outputPath);
			try {
				recorder.setOutputFile(outputPath);
			} catch (Exception e) {

			}
			if (!file0.getParentFile().exists()) {
				outputPath = "../storage/sdcard1/openAccount.mp4";
				try {
					recorder.setOutputFile(outputPath);
				} catch (Exception e) {
					Toast.makeText(this, "你的SdCard被锁死，无法拍照，请检查", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}

	/**
	 * 开始录制视频
	 */
	public void startRecording() {
		startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		// Stays disabled until the first timer tick, where RecordTimerHandler enables it again.
		recordButton.setEnabled(false);
		recordStatus = "2";
		recordedSeconds = 0;
		timeText.setText("00:00");
		surfaceView.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		noticeImage.setVisibility(View.GONE);
		noticeText.setVisibility(View.VISIBLE);
		// The state flags switch before prepare. If an exception follows, the recorder and camera
		// are released, the flags and buttons switch back and the camera opens again.
		recordingStatus = "2";
		pendingTime = 0;
		try {
			prepareRecorder();
			recorder.prepare();
			recorder.start();
			// A daemon timer whose task first fires one second after start and then every second;
			// each firing becomes one counted second.
			recordTimer = new Timer(true);
			recordTask = new RecordTimerTask();

			if(recordTimer != null)
			recordTimer.schedule(recordTask, 1 * 1000, 1 * 1000);

		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
			recordStatus = "1";
			recordingStatus = "1";
			recordButton.setEnabled(true);
			recordButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			openCamera();
		}
	}

	/**
	 * 结束录制视频
	 */
	public void stopRecording() {

		// Below shortestTime nothing is stopped: recorder, timer and flags stay as they are, e.g.
		// shortestTime 5 after 3 ticks keeps recording. Callers needing a real stop raise
		// recordedSeconds first, as the delete button does.
		if (recordedSeconds < shortestTime) {
			Toast.makeText(this, "录制时间不得少于" + this.shortestTime + "秒", Toast.LENGTH_SHORT)
					.show();
		} else {
			releaseRecorder();
			if(recordTimer != null)
				recordTimer.cancel();

			stopLayout.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			noticeImage.setVisibility(View.VISIBLE);
			noticeText.setVisibility(View.GONE);
			recordingStatus = "1";
			pendingTime = 0;
			// Captures the label as shown at the stop, e.g. 00:07 after seven ticks.
			recordTime = timeText.getText().toString();
		}
	}

	/**
	 * 上传视频
	 */
	public void uploadVideo() {
		// If encodeFile throws, the error is only printed and null goes into the file parameter.
		String encoded = null;
		try {
			encoded = encodeFile(outputPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DialogFrame dialogFrame = new DialogFrame(this);
		dialogFrame.waitDialog("提示", "正在上传...", false);
		// The request carries the Base64 text, the fixed name openAccount.mp4 and idNo.
		Parameter par = new Parameter();
		par.addParameter("file", encoded);
		par.addParameter("fileName", "openAccount.mp4");
		par.addParameter("idno", idNo);
		UploadTask task = new UploadTask(par);
		startTask(task);
	}

	public static String encodeFile(String path) throws Exception {
		File file = new File(path);
		FileInputStream fin = new FileInputStream(file);
		// The buffer is sized from file.length() and filled by a single read, so the whole video
		// is held in memory; Base64 turns every 3 bytes into 4 characters, so 3 MB of video
		// becomes about 4 MB of text.
		byte[] buffer = new byte[(int) file.length()];
		fin.read(buffer);
		fin.close();
		return Base64.encodeToString(buffer, Base64.NO_WRAP);// 不换行
	}

	@SuppressLint("NewApi")
	public void openCamera() {
		try {
			// Only front-facing cameras are tried, and the loop stops at the first one that opens;
			// with none, camera is not set here and the setup below is skipped while it is null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {// 至少SDK为9,才调用打开前置
				// 遍历摄像头,是否支持前置
				for (int camIdx = 0; camIdx < Camera
						.getNumberOfCameras(); camIdx++) {
					CameraInfo cameraInfo = new CameraInfo();
					Camera.getCameraInfo(camIdx, cameraInfo);
					if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
						try {
							camera = Camera.open(camIdx);// 打开前置
							break;
						} catch (Exception e) {
							Toast.makeText(this, "请打开手机照相机权限", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		

			if (camera != null) {
				// One listed device model gets a 270-degree preview rotation, every other model 90
				// degrees.
				if (Build.MODEL.equals("N9180")) {
					camera.setDisplayOrientation(270);
				} else {
					camera.setDisplayOrientation(90);// 设置90度偏移
				}
				Camera.Parameters params = camera.getParameters();
				List<Size> previewSizes = params.getSupportedPreviewSizes();
				Boolean found320 = false;
				List<Integer> arr = new ArrayList<Integer>();
				// Chooses the preview size whose width is closest to 320. An exact 320 width sets
				// 320x240 at once; otherwise arr holds each size's distance, e.g. widths 640, 352,
				// 176 give 320, 32, 144, so index 1 wins with width 352 and its own height.
				for (int i = 0; i < previewSizes.size(); i++) {
					if (previewSizes.get(i).width - 320 == 0) {
						params.setPreviewSize(320, 240);
						previewWidth = 320;
						previewHeight = 240;
						found320 = true;
						break;
					} else {
						arr.add(i,
								Math.abs(previewSizes.get(i).width - 320));
					}
				}
				if (found320 == false) {
					// An empty size list makes arr.get(0) throw, which lands in the outer catch.
					int minDistance = arr.get(0);
					int nearest = 0;
					for (int i = 1; i < arr.size(); i++) {
						if (arr.get(i) < minDistance) {
							minDistance = arr.get(i);
							arr.set(i, minDistance);
							nearest = i;
						}
					}
					params.setPreviewSize(previewSizes.get(nearest).width,
							previewSizes.get(nearest).height);
					previewWidth = previewSizes.get(nearest).width;
					previewHeight = previewSizes.get(nearest).height;
				}
				camera.setParameters(params);
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				// Unlocking lets MediaRecorder.setCamera in prepareRecorder take the camera;
				// releaseRecorder locks it again before release.
				camera.unlock();
			
			}
		} catch (Exception e) {
			// Any failure cancels the timer, frees recorder and camera, and asks the user to grant
			// camera permission.
			try {
				if(recordTimer != null)
					recordTimer.cancel();

			} catch (Exception localException1) {
			}
			releaseRecorder();
			Toast.makeText(this, "请打开手机照相机权限", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// The surface size stands in only while no camera is open. Once openCamera has chosen a
		// supported preview size, prepareRecorder records at that size.
		if (camera == null) {
			previewWidth = width;
			previewHeight = height;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * 释放录制对象
	 */
	public void releaseRecorder() {

		// MediaRecorder.stop throws when no valid data was recorded. The catch block still
		// releases the recorder, and the finally block the camera.
		try {
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
		} catch (Exception e) {
			recorder.release();
			recorder = null;
		} finally {
			// lock takes the camera back from MediaRecorder before stopPreview and release;
			// nulling it makes the next openCamera start from a fresh camera.
			if (camera != null) {
				camera.lock();
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("devuser", "onstatr...entered");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("devuser", "onRestart...entered");

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("devuser", "onStop...entered");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("devuser", "onDestroy...entered");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("devuser", "onSonResumetop...entered");
		resumed = true;
		TCAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.e("devuser", "onWindowFocusChanged...entered");
		// Focus gain opens the camera; focus loss stops an active recording, removes it when
		// shorter than shortestTime, and frees recorder and camera.
		if (hasFocus) {
			Log.e("devuser", "hasFocus");
			resumed = false;
			openCamera();
		} else {
			Log.e("devuser", "dontohasFocus");
			if (recordingStatus.equals("2")) {
				stopRecording();
				// Reached when stopRecording only showed its minimum-time toast and left the
				// recording running; releaseRecorder below then ends it.
				if (recordedSeconds < shortestTime) {
					deleteRecording();
				}
			}
			releaseRecorder();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.e("devuser", "onSaveInstanceState...entered");
		// The same key is read back in onCreate and onRestoreInstanceState.
		outState.putInt("mTimeCount", recordedSeconds);
		Log.e("devuser", "saveData");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.e("devuser", "onRestoreInstanceState...entered");
		recordedSeconds = savedInstanceState.getInt("mTimeCount");
		progressBar.setProgress(recordedSeconds);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("devuser", "onPause...entented");
		// An active recording stops here only if it reached shortestTime; releaseRecorder and the
		// timer cancel below end it in either case.
		if(recordingStatus.equals("2")){
			stopRecording();
		}else if(recordingStatus.equals("1")){
			if(recordStatus.equals("2")){
				
			}
		}
		
		releaseRecorder();
		if(recordTimer != null)
			recordTimer.cancel();
		// A take that did not reach longestTime loses its shown time and progress, while one that
		// hit the limit keeps them; recordedSeconds itself is kept either way.
		if(recordedSeconds < longestTime){
			progressBar.setProgress(0);
			timeText.setText("00:00");
		}
		surfaceView.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		recordButton.setVisibility(View.VISIBLE);
		noticeImage.setVisibility(View.GONE);
		noticeText.setVisibility(View.VISIBLE);
		TCAgent.onPause(this);
	}

	class RecordTimerTask extends TimerTask {

		/**
		 * The task is built in startRecording on the UI thread, so this handler is bound to the
		 * main looper and its ticks may touch views.
		 */
		Handler handler = new RecordTimerHandler (this);

		// 计时任务所属的界面
		OfflineVideoActivity getActivity() {
			return OfflineVideoActivity.this;
		}

		public void run() {
			// Runs on the timer thread, so it only posts a message and touches no view.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 删除录制文件
	 */
	public void deleteRecording() {
		// Deletes the file at the external storage root, then sets both flags back to 1 and
		// reopens the camera for a new take.
		File video = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/openAccount" + ".mp4");
		deleteFile(video);
		timeText.setText("00:00");
		progressBar.setProgress(0);
		recordingStatus = "1";
		recordStatus = "1";
		noticeText.setVisibility(View.VISIBLE);
		noticeImage.setVisibility(View.GONE);
		Toast.makeText(this, "删除视频成功", Toast.LENGTH_SHORT).show();
		openCamera();
	}
	/**
	 * 删除指定文件，或递归删除目录及其下的文件
	 * 
	 * @param file 要删除的文件或目录
	 */
	public void deleteFile(File file) {
		// Directories are emptied depth-first before the final delete; a missing file also reaches
		// that delete, whose false result is ignored.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
		}
		file.delete();
	}
}

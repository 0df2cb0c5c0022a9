/*
 * Lets the user supply front and back ID card photos, reads the front one, and sends the front
 * photo with the ID number and phone to the server. onCreate reads the session cookie and builds
 * the views and exit dialog. On first launch it shows a wait dialog and posts UploadStartTask,
 * then creates a cookie-backed AsyncHttpClient and two HandlerThreads: one for CreateBitmapHandler
 * and one for UploadIdnoStepHandler. onActivityResult forwards picked images as messages 14 or 15
 * to the bitmap thread, and front images reach CardInfoReader through handleBitmap or
 * handleImageUri. onDestroy dismisses dialogs, stops both threads and clears the shared
 * ByteArrayQueue.
 */
package com.example.zxjt108.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.example.zxjt108.network.RequestQueueHolder;
import com.example.zxjt108.common.image.ImageUtils;
import com.example.zxjt108.engine.session.SessionState;
import com.example.zxjt108.fast.R;
import com.example.zxjt108.idcardinfo.CardInfoReader;
import com.example.zxjt108.ui.dialog.DialogFactory;
import com.example.zxjt108.util.ByteArrayQueue;
import com.example.zxjt108.util.CommonDialog;
import com.example.zxjt108.util.CustomApi;
import com.example.zxjt108.util.FileUtils;
import com.example.zxjt108.util.UrlBuilder;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传身份证照片 Activity
 */
public class UploadIdnoActivity extends BaseActivity {

    private static final String TAG = "UploadIdnoActivity";
    Button nextButton;//下一步
    ImageView frontImage;
    ImageView backImage;
    ImageView previewImage;
    String sessionCookie;
    AsyncHttpClient httpClient = null;
    PersistentCookieStore cookieStore = null;
    private Dialog dialog;// 弹出的提示框
    ProgressDialog progressDialog; //进度弹出框

    /**
     * Gates recognition: handleBitmap and handleImageUri pass an image to idCardProcessor only
     * while this is true.
     */
    volatile boolean isFront = false;
    private volatile boolean isReady = false;

    private HandlerThread createThread = null,// 生成bitmap的线程
            scanThread = null,
            cropThread = null;
    private HandlerThread uploadImageThread = null; //上传线程
    private Handler createHandler = null,
            scanHandler = null,
            cropHandler = null;
    Handler uploadImageHandler = null;

    boolean frontFlag = false;
    boolean backFlag = false;
    Bitmap frontBitmap = null;
    Bitmap backBitmap = null;
    private Runnable delayedTask;

    /**
     * Starts empty; submitIdCardInfo sends whatever this holds as the "photo" field.
     */
    volatile String frontPhotoData = "";
    volatile String backPhotoData = "";
    private int pendingCount2 = 0;
    private Bitmap cachedBitmap = null;
    int quality = 80;
    CardInfoReader idCardProcessor = new CardInfoReader();

    private View.OnClickListener nextClickListener = new UploadNextStepClickListener(this);

    /**
     * Runs UploadStartTask, which onCreate posts on it.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new UploadIdnoHandler(this);
    Response.ErrorListener errorListener = new UploadIdnoErrorListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onEvent(this, "上传身份证照片");
        setContentView(R.layout.activity_upload_idno);
        sessionCookie = SessionState.getInstance().getSessionCookie();
        initViews();
        initDialog();


        if (savedInstanceState == null) {//savedInstanceState用于保存onSaveInstanceState中保存的Bundle对象，如果是首次启动activity，那么为空。
            progressDialog = ProgressDialog.show(this, "", getString(R.string.dialog_wait));
            delayedTask = new UploadStartTask(this);
            // Even with a delay of 0, the task runs later, when this handler's looper reaches it,
            // not inside onCreate.
            uiHandler.postDelayed(delayedTask, 0);
        }


        httpClient = new AsyncHttpClient();
        cookieStore = new PersistentCookieStore(this);
        httpClient.setCookieStore(cookieStore);

        // 生成图片用的线程
        createThread = new HandlerThread("createHandler");
        createThread.start();
        // getLooper waits until the started thread has prepared its looper, so start() must come
        // first; messages sent to createHandler then run on that thread.
        createHandler = new CreateBitmapHandler(this, createThread.getLooper());
        //上传线程
        uploadImageThread = new HandlerThread("uplaodimage");
        uploadImageThread.start();
        // Upload steps run on this second looper, so they never share a queue with bitmap
        // creation.
        uploadImageHandler = new UploadIdnoStepHandler(this, uploadImageThread.getLooper());
    }


    /**
     * 初始化视图
     */
    public void initViews() {
        showPhoneButton();
        showHomeButton();

        View top = findViewById(R.id.top);
        //初始化title
        TextView title = (TextView) top.findViewById(R.id.tv_change_title);
        title.setText("上传身份证");

        nextButton = (Button) findViewById(R.id.btn_next);

        nextButton.setOnClickListener(nextClickListener);

        // The Volley queue is set up before any click can reach uploadImage, which goes through
        // CustomApi.
        RequestQueueHolder.init(this);

        //上传正面照片
        frontImage = (ImageView) findViewById(R.id.img_front);
        frontImage.setOnClickListener(new FrontPhotoClickListener(this));
        //上传背面照片
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(new BackPhotoClickListener(this));
    }

    public void initDialog() {

        dialog = DialogFactory.getInstance().createExitToRegisterDialog(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Builds a vertical three-button chooser: camera, local album and cancel. Each listener
     * receives the dialog chooser.
     */
    final CommonDialog createPhotoDialog() {
        //创建LinearLayout
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        //创建并设置Button
        Button cameraButton = new Button(this);
        cameraButton.setText(getString(R.string.xiangjipaizhao));//相机拍照
        cameraButton.setTextSize(16);
        Button albumButton = new Button(this);
        albumButton.setText(getString(R.string.bendishangchuan));//本地上传
        albumButton.setTextSize(16);
        Button cancelButton = new Button(this);
        cancelButton.setText(getString(R.string.quxiao));//取消
        cancelButton.setTextSize(16);
        //将Button添加到LinearLayout布局中

        layout.addView(cameraButton);
        layout.addView(albumButton);
        layout.addView(cancelButton);

        // The chooser is created before the listeners are attached because each listener takes it,
        // so it can act on the dialog when its button is pressed.
        final CommonDialog chooser = new CommonDialog(this);
        cameraButton.setOnClickListener(new TakePhotoClickListener(this, chooser));
        albumButton.setOnClickListener(new AlbumClickListener(this, chooser));
        cancelButton.setOnClickListener(new DialogCancelClickListener(this, chooser));


        chooser.setTitle("上传照片");
        chooser.setInfoView(layout);
        chooser.setCanceledOnTouchOutside(true);
        return chooser;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks fall through and do nothing.
        if (resultCode == RESULT_OK) {
            //imagePath为系统级的地址
            final String imagePath = Environment.getExternalStorageDirectory() + "/image.jpg";

            switch (requestCode) {
                case 5:
                    // Message 14 carries no payload, unlike message 15 below.
                    createHandler.obtainMessage(14).sendToTarget();
                    break;
                case 0:  //拍照后的处理
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    break;

                case 1:
                case 20: //本地照片的处理
                    // A null result Intent is skipped, because there is no Uri to read.
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = FileUtils.getPath(this, uri);
                        // fileUri exists only for the log lines below.
                        Uri fileUri = Uri.parse("file:///" + path);

                        Log.d(TAG, uri + "----------");
                        Log.d(TAG, fileUri + "----------");
                        Log.d(TAG, path + "----------ImageTools.getPath");
                        Log.d(TAG, fileUri.getPath() + "----------Uri.parse(file:/// + imagePath)");
                        Log.d(TAG, uri.getPath() + "----------");
                        // The Uri is the message object, so decoding happens on createThread
                        // rather than the UI thread.
                        createHandler.obtainMessage(15, uri).sendToTarget();
                        Log.d(TAG, "send the message to handler to create bitmap");
                    }
                    break;
            }
        }
        System.out.println("执行完了");
    }


    /**
     * 识别bitmap中的身份证信息后回收bitmap
     */
    void handleBitmap(Bitmap bitmap) {
        // When isFront is false, the bitmap is left as is and not recycled here.
        if (isFront) {
            this.idCardProcessor.recognizeCard(bitmap);
            ImageUtils.recycleBitmap(bitmap);
        }
    }

    /**
     * 处理上传图片返回的uri
     */
    void handleImageUri(Uri uri) {
        if (isFront) {

            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, so a 2000 x 1500 photo
            // needs about 6 MB rather than 12 MB.
            localOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // The Uri is turned into a file path first, because decodeFile reads from a path.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(FileUtils.getPath(this, uri), localOptions);
            this.idCardProcessor.recognizeCard(bitmap);
            // The bitmap is recycled right after recognition; nothing else keeps a reference to it
            // here.
            ImageUtils.recycleBitmap(bitmap);
        }
    }


    /**
     * Ends both worker threads and drops the references to them and their handlers.
     */
    private void stopHandlers() {


        // quit() drops messages still waiting in each queue, so unfinished bitmap or upload steps
        // do not run after this.
        createThread.quit();
        uploadImageThread.quit();
        try {
            // join blocks until each thread has ended; if it is interrupted, the catch runs and
            // all four fields stay set.
            createThread.join();
            uploadImageThread.join();

            createThread = null;

            createHandler = null;

            uploadImageThread = null;
            uploadImageHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here if they are still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        stopHandlers();
        // Empties the ByteArrayQueue singleton, so no queued data is left for the next screen that
        // uses it.
        ByteArrayQueue.getInstance().clear();
    }


    /**
     * 上传图片信息
     *
     * @param imageType 图片类型
     */
    void uploadImage(String imageType) {
        String phone = SessionState.getInstance().getPhone();
        // The listener is given imageType, so it knows which picture the response belongs to;
        // failures go to the shared errorListener.
        CustomApi.fetchBasicImage(this, sessionCookie, phone, imageType, new BasicInfoImageListener(this, imageType), errorListener);
    }


    /**
     * 提交身份证照片信息
     */

    protected void submitIdCardInfo() {

        //调用上传身份证信息的接口
        String phone = SessionState.getInstance().getPhone();
        // The cookie is read again from SessionState here rather than taken from the sessionCookie
        // field set in onCreate.
        String cookie = SessionState.getInstance().getSessionCookie();

        Map<String, String> info = new HashMap<String, String>();

        info.put("idno", SessionState.getInstance().getIdNumber());
        info.put("phone_number", phone);//手机号
        info.put("phototype", "1");//指定存储类型
        info.put("photo", frontPhotoData);
        info.put("extension", ".jpg");//点JPG
        info.put("existstate", "");//空
        Gson gson = new Gson();
        // gson is always a Gson, so the instrumented toJson branch is the one taken.
        String requestBody = !(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson(gson, info);

        // The whole JSON map is sent as one form parameter named "content".
        RequestParams param = new RequestParams();
        param.put("content", requestBody);
        // addHeader puts the cookie on the client itself, so later requests through httpClient
        // carry it too.
        httpClient.addHeader("Cookie", cookie);
        //保存图片的URL
        String url = UrlBuilder.buildUrl(this, "custom/saveCustomImage.json", null);
        //POST身份证提交信息
        httpClient.post(url, param, new SaveImageResponseHandler(this, phone, gson, param, cookie));

    }

    @Override
    protected void handleBackKey() {
        // Logs which key was pressed, then shows the exit dialog instead of leaving the screen at
        // once.
        Map<String, String> eventProterty = new HashMap<>();
        eventProterty.put("上传照片", "Home键");
        TCAgent.onEvent(this, "上传照片", "Home键", eventProterty);
        dialog.show();
    }

}

/*
 * Compresses an ID-card image into a JPEG preview on the handler's own looper and passes it back
 * to UploadIdnoActivity. Message 14 takes raw camera bytes from the shared ByteArrayQueue, and
 * message 15 takes a gallery Uri from message.obj. Each then stores the next MessageQueue entry in
 * the front or back field, as chosen by activity.isFront. It posts the bitmap to uiHandler as
 * message 7 and, for the front side only, hands the image on to the activity. Each message takes
 * one entry from every queue it reads, so the bytes and path must already be queued when the
 * message arrives.
 */
package com.example.zxjt108.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.zxjt108.common.image.ImageCompressor;
import com.example.zxjt108.common.image.MessageQueue;
import com.example.zxjt108.util.ByteArrayQueue;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

/**
 * Runs on the looper it is given. It compresses the chosen image there and sends the result to
 * uiHandler.
 */
class CreateBitmapHandler extends Handler {
    /**
     * Shared with the activity: quality and isFront are read here, and frontPhotoData,
     * backPhotoData and uiHandler are written or used here.
     */
    final UploadIdnoActivity activity;

    CreateBitmapHandler(UploadIdnoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    /**
     * Calls from several threads are serialised by the looper, so one image is fully handled
     * before the next message starts.
     */
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 14:
                // The raw bytes are dequeued once and reused for the front-side decode below, so
                // the queue loses only one entry per message.
                byte[] src = ByteArrayQueue.getInstance().dequeue();
                // The result is a JPEG scaled to fit 640x480, at activity.quality.
                Bitmap compressed = (new ImageCompressor.Builder(activity)).setMaxWidth(640.0F).setMaxHeight(480.0F).setQuality(activity.quality).setFormat(Bitmap.CompressFormat.JPEG).build().compressBytes(src);
                // The next queued path goes to frontPhotoData for the front and to backPhotoData for the
                // back. One poll is made per image, so the queue must hold one entry per picture
                // taken.
                if (activity.isFront) {
                    activity.frontPhotoData = MessageQueue.getInstance().pollMessage();
                } else {
                    activity.backPhotoData = MessageQueue.getInstance().pollMessage();
                }

                // The compressed bitmap is sent before the front-side decode, so the preview does
                // not wait for that decode.
                activity.uiHandler.obtainMessage(7, compressed).sendToTarget();
                if (activity.isFront) {
                    // RGB_565 uses 2 bytes per pixel instead of 4: 1000x1000 takes about 2 MB
                    // rather than 4 MB.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // This decodes the original bytes rather than the compressed bitmap, so
                    // handleBitmap gets the image at its full pixel size, only with 2-byte pixels.
                    Bitmap decodedBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(src, 0, src.length, options);
                    activity.handleBitmap(decodedBitmap);
                }
                break;
            case 15:
                Log.d("UploadIdnoActivity", "the receive the MESSAGE_CREATE_MAP_LOCAL_PICTURE message ");
                // message.obj must hold a Uri; any other type throws ClassCastException on this
                // cast.
                Uri imageUri = (Uri) message.obj;
                // Gallery images use a fixed quality of 80, not activity.quality.
                Bitmap bitmap = (new ImageCompressor.Builder(activity)).setMaxWidth(640.0F).setMaxHeight(480.0F).setQuality(80).setFormat(Bitmap.CompressFormat.JPEG).build().compressUri(imageUri);
                if (activity.isFront) {
                    activity.frontPhotoData = MessageQueue.getInstance().pollMessage();
                } else {
                    activity.backPhotoData = MessageQueue.getInstance().pollMessage();
                }
                activity.uiHandler.obtainMessage(7, bitmap).sendToTarget();
                // Only front images are passed on for further processing.
                if (activity.isFront) {
                    // handleImageUri gets the source Uri, not the 640x480 compressed bitmap.
                    activity.handleImageUri(imageUri);
                }
                break;

            default:
        }
    }
}

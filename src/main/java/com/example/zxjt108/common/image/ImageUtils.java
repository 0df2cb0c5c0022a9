package com.example.zxjt108.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.example.zxjt108.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils
{
  /**
   * Decodes the bytes for bounds only, fits them into maxWidth x maxHeight keeping the aspect
   * ratio, decodes subsampled, then draws into an RGB_565 bitmap of exactly the fitted size.
   */
  public static Bitmap scaleBitmapFromBytes(Context context, byte[] data, float maxWidth, float maxHeight)
  {
    Bitmap result = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight.
    Bitmap decoded = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);
    int height = options.outHeight;
    int width = options.outWidth;
    float imageRatio = (float)width / height;
    float maxRatio = maxWidth / maxHeight;
    // fit the image into the maximum size, keeping its aspect ratio
    if ((height > maxHeight) || (width > maxWidth))
    {
      // With a 612 x 816 box, a 1000 x 2000 image is relatively taller (0.5 < 0.75) and becomes
      // 408 x 816. A 2000 x 1000 image becomes 612 x 306.
      if (imageRatio < maxRatio)
      {
        width = (int)(width * (maxHeight / height));
        height = (int)maxHeight;
      }
      else if (imageRatio > maxRatio)
      {
        height = (int)(maxWidth / width * height);
        width = (int)maxWidth;
      }
      else
      {
        height = (int)maxHeight;
        width = (int)maxWidth;
      }
    }
    options.inSampleSize = calculateInSampleSize(options, width, height);
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    // 16 KB scratch buffer for the decoder.
    options.inTempStorage = new byte[16384];
    try
    {
      // OutOfMemoryError is caught and logged here rather than propagated.
      decoded = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
    }
    // A failed bounds decode leaves a size of -1, which skips the fitting above, so the maximum
    // size is used instead.
    if ((width <= 0) || (height <= 0))
    {
      width = (int)maxWidth;
      height = (int)maxHeight;
    }
    try
    {
      // RGB_565 uses two bytes per pixel and drops alpha.
      result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
      return null;
    }
    // After the real decode, outWidth and outHeight hold the subsampled size, so these factors
    // stretch that bitmap to the fitted size, centred on the canvas.
    float scaleX = (float)width / options.outWidth;
    float scaleY = (float)height / options.outHeight;
    float centerX = width / 2.0F;
    float centerY = height / 2.0F;
    Matrix matrix = new Matrix();
    matrix.setScale(scaleX, scaleY, centerX, centerY);
    Canvas canvas = new Canvas(result);
    canvas.setMatrix(matrix);
    // Paint.FILTER_BITMAP_FLAG smooths the scaled drawing. A failed decode
    // leaves the canvas blank.
    if (decoded != null)
      canvas.drawBitmap(decoded, centerX - decoded.getWidth() / 2, centerY - decoded.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
    return result;
  }

  public static Bitmap scaleBitmapFromUri(Context context, Uri uri, float maxWidth, float maxHeight)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    String path;
    // From API 19 (KitKat), picker URIs may be document URIs, so the file path is resolved a
    // different way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      path = FileUtils.getPath(context, uri);
      Log.i("ImageUtils", path + "~~~~图片路径4.4以上");
    }
    else
    {
      path = FileUtils.getPathBeforeKitKat(context, uri);
      Log.i("ImageUtils", path + "~~~~图片路径4.4以下");
    }
    Bitmap decoded = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
    int height = options.outHeight;
    int width = options.outWidth;
    float imageRatio = (float)width / height;
    float maxRatio = maxWidth / maxHeight;
    // fit the image into the maximum size, keeping its aspect ratio
    if ((height > maxHeight) || (width > maxWidth))
    {
      if (imageRatio < maxRatio)
      {
        width = (int)(width * (maxHeight / height));
        height = (int)maxHeight;
      }
      else if (imageRatio > maxRatio)
      {
        height = (int)(maxWidth / width * height);
        width = (int)maxWidth;
      }
      else
      {
        height = (int)maxHeight;
        width = (int)maxWidth;
      }
    }
    options.inSampleSize = calculateInSampleSize(options, width, height);
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    options.inTempStorage = new byte[16384];
    try
    {
      decoded = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
    }
    // A failed bounds decode leaves a size of -1, which skips the fitting above, so the maximum
    // size is used instead.
    if ((width <= 0) || (height <= 0))
    {
      width = (int)maxWidth;
      height = (int)maxHeight;
    }
    Bitmap result;
    try
    {
      result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }
    catch (OutOfMemoryError e)
    {
      e.printStackTrace();
      return null;
    }
    float scaleX = (float)width / options.outWidth;
    float scaleY = (float)height / options.outHeight;
    float centerX = width / 2.0F;
    float centerY = height / 2.0F;
    Matrix matrix = new Matrix();
    matrix.setScale(scaleX, scaleY, centerX, centerY);
    Canvas canvas = new Canvas(result);
    canvas.setMatrix(matrix);
    // A failed decode leaves the canvas blank.
    if (decoded != null)
      canvas.drawBitmap(decoded, centerX - decoded.getWidth() / 2, centerY - decoded.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
    return result;
  }

  /**
   * Re-encodes as JPEG, lowering quality by 10 per pass until the output is at most 50 KB or the
   * quality would drop below 0. Queues the Base64 text on MessageQueue and returns the decoded
   * result, or null when there is no bitmap or on IOException.
   */
  public static Bitmap compressToJpeg(Bitmap bitmap, int quality)
  {
    if (bitmap == null)
      return null;
    Bitmap result = null;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
      // lower the quality until the JPEG is at most 50 KB, down to quality 0
      while ((out.toByteArray().length / 1024 > 50) && (quality >= 0))
      {
        out.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        quality -= 10;
      }
      out.flush();
      out.close();
      // Base64.DEFAULT inserts line breaks into the output.
      String base64 = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
      // Side effect: every compressed image is queued for whoever polls MessageQueue.
      MessageQueue.getInstance().addMessage(base64);
      result = NBSBitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, null);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        out.flush();
        out.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static void recycleBitmap(Bitmap bitmap)
  {
    // Accepts null and already-recycled bitmaps.
    if ((bitmap != null) && (!bitmap.isRecycled()))
      bitmap.recycle();
  }

  /**
   * Starts from the smaller of the rounded height and width ratios, then raises it until pixels/inSampleSize²
   * is at most twice the target area. For example, 4000 x 3000 to 612 x 459: both ratios round to
   * 7, and 12,000,000/49 ≈ 244,898 ≤ 561,816, so the result is 7.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
  {
    int height = options.outHeight;
    int width = options.outWidth;
    int inSampleSize = 1;
    if ((height > reqHeight) || (width > reqWidth))
    {
      inSampleSize = Math.round((float)height / reqHeight);
      int widthRatio = Math.round((float)width / reqWidth);
      if (inSampleSize >= widthRatio)
        inSampleSize = widthRatio;
    }
    float pixels = width * height;
    float maxPixels = reqWidth * reqHeight * 2;
    // grow the sample size until the decoded pixel count is at most twice the target
    while (pixels / (inSampleSize * inSampleSize) > maxPixels)
      inSampleSize++;
    return inSampleSize;
  }
}

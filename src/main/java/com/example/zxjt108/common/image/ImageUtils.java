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
   * Decodes the bytes for bounds only, fits them into paramFloat1 x paramFloat2 keeping the aspect
   * ratio, decodes subsampled, then draws into an RGB_565 bitmap of exactly the fitted size.
   */
  public static Bitmap scaleBitmapFromBytes(Context paramContext, byte[] paramArrayOfByte, float paramFloat1, float paramFloat2)
  {
    Bitmap localBitmap1 = null;
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight.
    Bitmap localBitmap2 = NBSBitmapFactoryInstrumentation.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length, localOptions);
    int i = localOptions.outHeight;
    int j = localOptions.outWidth;
    float f1 = (float)j / i;
    float f2 = paramFloat1 / paramFloat2;
    // fit the image into the maximum size, keeping its aspect ratio
    if ((i > paramFloat2) || (j > paramFloat1))
    {
      // With a 612 x 816 box, a 1000 x 2000 image is relatively taller (0.5 < 0.75) and becomes
      // 408 x 816. A 2000 x 1000 image becomes 612 x 306.
      if (f1 < f2)
      {
        j = (int)(j * (paramFloat2 / i));
        i = (int)paramFloat2;
      }
      else if (f1 > f2)
      {
        i = (int)(paramFloat1 / j * i);
        j = (int)paramFloat1;
      }
      else
      {
        i = (int)paramFloat2;
        j = (int)paramFloat1;
      }
    }
    localOptions.inSampleSize = calculateInSampleSize(localOptions, j, i);
    localOptions.inJustDecodeBounds = false;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    // 16 KB scratch buffer for the decoder.
    localOptions.inTempStorage = new byte[16384];
    try
    {
      // OutOfMemoryError is caught and logged here rather than propagated.
      localBitmap2 = NBSBitmapFactoryInstrumentation.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length, localOptions);
    }
    catch (OutOfMemoryError localOutOfMemoryError1)
    {
      localOutOfMemoryError1.printStackTrace();
    }
    // A failed bounds decode leaves a size of -1, which skips the fitting above, so the maximum
    // size is used instead.
    if ((j <= 0) || (i <= 0))
    {
      j = (int)paramFloat1;
      i = (int)paramFloat2;
    }
    try
    {
      // RGB_565 uses two bytes per pixel and drops alpha.
      localBitmap1 = Bitmap.createBitmap(j, i, Bitmap.Config.RGB_565);
    }
    catch (OutOfMemoryError localOutOfMemoryError2)
    {
      localOutOfMemoryError2.printStackTrace();
      return null;
    }
    // After the real decode, outWidth and outHeight hold the subsampled size, so these factors
    // stretch that bitmap to the fitted size, centred on the canvas.
    float f3 = (float)j / localOptions.outWidth;
    float f4 = (float)i / localOptions.outHeight;
    float f5 = j / 2.0F;
    float f6 = i / 2.0F;
    Matrix localMatrix = new Matrix();
    localMatrix.setScale(f3, f4, f5, f6);
    Canvas localCanvas = new Canvas(localBitmap1);
    localCanvas.setMatrix(localMatrix);
    // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the scaled drawing. A failed decode
    // leaves the canvas blank.
    if (localBitmap2 != null)
      localCanvas.drawBitmap(localBitmap2, f5 - localBitmap2.getWidth() / 2, f6 - localBitmap2.getHeight() / 2, new Paint(2));
    return localBitmap1;
  }

  public static Bitmap scaleBitmapFromUri(Context paramContext, Uri paramUri, float paramFloat1, float paramFloat2)
  {
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    localOptions.inJustDecodeBounds = true;
    String str;
    // From API 19 (KitKat), picker URIs may be document URIs, so the file path is resolved a
    // different way.
    if (Build.VERSION.SDK_INT >= 19)
    {
      str = FileUtils.getPath(paramContext, paramUri);
      Log.i("ImageUtils", str + "~~~~图片路径4.4以上");
    }
    else
    {
      str = FileUtils.getPathBeforeKitKat(paramContext, paramUri);
      Log.i("ImageUtils", str + "~~~~图片路径4.4以下");
    }
    Bitmap localBitmap1 = NBSBitmapFactoryInstrumentation.decodeFile(str, localOptions);
    int i = localOptions.outHeight;
    int j = localOptions.outWidth;
    float f1 = (float)j / i;
    float f2 = paramFloat1 / paramFloat2;
    // fit the image into the maximum size, keeping its aspect ratio
    if ((i > paramFloat2) || (j > paramFloat1))
    {
      if (f1 < f2)
      {
        j = (int)(j * (paramFloat2 / i));
        i = (int)paramFloat2;
      }
      else if (f1 > f2)
      {
        i = (int)(paramFloat1 / j * i);
        j = (int)paramFloat1;
      }
      else
      {
        i = (int)paramFloat2;
        j = (int)paramFloat1;
      }
    }
    localOptions.inSampleSize = calculateInSampleSize(localOptions, j, i);
    localOptions.inJustDecodeBounds = false;
    localOptions.inPurgeable = true;
    localOptions.inInputShareable = true;
    localOptions.inTempStorage = new byte[16384];
    try
    {
      localBitmap1 = NBSBitmapFactoryInstrumentation.decodeFile(str, localOptions);
    }
    catch (OutOfMemoryError localOutOfMemoryError1)
    {
      localOutOfMemoryError1.printStackTrace();
    }
    // A failed bounds decode leaves a size of -1, which skips the fitting above, so the maximum
    // size is used instead.
    if ((j <= 0) || (i <= 0))
    {
      j = (int)paramFloat1;
      i = (int)paramFloat2;
    }
    Bitmap localBitmap2;
    try
    {
      localBitmap2 = Bitmap.createBitmap(j, i, Bitmap.Config.RGB_565);
    }
    catch (OutOfMemoryError localOutOfMemoryError2)
    {
      localOutOfMemoryError2.printStackTrace();
      return null;
    }
    float f3 = (float)j / localOptions.outWidth;
    float f4 = (float)i / localOptions.outHeight;
    float f5 = j / 2.0F;
    float f6 = i / 2.0F;
    Matrix localMatrix = new Matrix();
    localMatrix.setScale(f3, f4, f5, f6);
    Canvas localCanvas = new Canvas(localBitmap2);
    localCanvas.setMatrix(localMatrix);
    // A failed decode leaves the canvas blank.
    if (localBitmap1 != null)
      localCanvas.drawBitmap(localBitmap1, f5 - localBitmap1.getWidth() / 2, f6 - localBitmap1.getHeight() / 2, new Paint(2));
    return localBitmap2;
  }

  /**
   * Re-encodes as JPEG, lowering quality by 10 per pass until the output is at most 50 KB or the
   * quality would drop below 0. Queues the Base64 text on MessageQueue and returns the decoded
   * result, or null when there is no bitmap or on IOException.
   */
  public static Bitmap compressToJpeg(Bitmap paramBitmap, int paramInt)
  {
    if (paramBitmap == null)
      return null;
    Bitmap localBitmap = null;
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    try
    {
      paramBitmap.compress(Bitmap.CompressFormat.JPEG, paramInt, localByteArrayOutputStream);
      // lower the quality until the JPEG is at most 50 KB, down to quality 0
      while ((localByteArrayOutputStream.toByteArray().length / 1024 > 50) && (paramInt >= 0))
      {
        localByteArrayOutputStream.reset();
        paramBitmap.compress(Bitmap.CompressFormat.JPEG, paramInt, localByteArrayOutputStream);
        paramInt -= 10;
      }
      localByteArrayOutputStream.flush();
      localByteArrayOutputStream.close();
      // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output.
      String str = Base64.encodeToString(localByteArrayOutputStream.toByteArray(), 0);
      // Side effect: every compressed image is queued for whoever polls MessageQueue.
      MessageQueue.getInstance().addMessage(str);
      localBitmap = NBSBitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(localByteArrayOutputStream.toByteArray()), null, null);
    }
    catch (IOException localIOException1)
    {
      localIOException1.printStackTrace();
    }
    finally
    {
      try
      {
        localByteArrayOutputStream.flush();
        localByteArrayOutputStream.close();
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }
    }
    return localBitmap;
  }

  public static void recycleBitmap(Bitmap paramBitmap)
  {
    // Accepts null and already-recycled bitmaps.
    if ((paramBitmap != null) && (!paramBitmap.isRecycled()))
      paramBitmap.recycle();
  }

  /**
   * Starts from the smaller of the rounded height and width ratios, then raises it until pixels/k²
   * is at most twice the target area. For example, 4000 x 3000 to 612 x 459: both ratios round to
   * 7, and 12,000,000/49 ≈ 244,898 ≤ 561,816, so the result is 7.
   */
  private static int calculateInSampleSize(BitmapFactory.Options paramOptions, int paramInt1, int paramInt2)
  {
    int i = paramOptions.outHeight;
    int j = paramOptions.outWidth;
    int k = 1;
    if ((i > paramInt2) || (j > paramInt1))
    {
      k = Math.round((float)i / paramInt2);
      int m = Math.round((float)j / paramInt1);
      if (k >= m)
        k = m;
    }
    float f1 = j * i;
    float f2 = paramInt1 * paramInt2 * 2;
    // grow the sample size until the decoded pixel count is at most twice the target
    while (f1 / (k * k) > f2)
      k++;
    return k;
  }
}

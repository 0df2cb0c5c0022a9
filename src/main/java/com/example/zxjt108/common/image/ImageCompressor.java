package com.example.zxjt108.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Scales an image to fit maxWidth x maxHeight (612 x 816 by default) and re-encodes it as JPEG,
 * starting at quality 80.
 */
public class ImageCompressor
{
  private Context context;
  private float maxWidth = 612.0F;
  private float maxHeight = 816.0F;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  private int quality = 80;

  private ImageCompressor(Context paramContext)
  {
    this.context = paramContext;
  }

  /**
   * The scaled intermediate is recycled. The result is the decoded JPEG, or null if scaling or
   * encoding failed.
   */
  public Bitmap compressBytes(byte[] paramArrayOfByte)
  {
    Bitmap localBitmap1 = ImageUtils.scaleBitmapFromBytes(this.context, paramArrayOfByte, this.maxWidth, this.maxHeight);
    Bitmap localBitmap2 = ImageUtils.compressToJpeg(localBitmap1, this.quality);
    ImageUtils.recycleBitmap(localBitmap1);
    return localBitmap2;
  }

  public Bitmap compressUri(Uri paramUri)
  {
    Bitmap localBitmap1 = ImageUtils.scaleBitmapFromUri(this.context, paramUri, this.maxWidth, this.maxHeight);
    Bitmap localBitmap2 = ImageUtils.compressToJpeg(localBitmap1, this.quality);
    ImageUtils.recycleBitmap(localBitmap1);
    return localBitmap2;
  }

  public static class Builder
  {
    private ImageCompressor compressor;

    public Builder(Context paramContext)
    {
      this.compressor = new ImageCompressor(paramContext);
    }

    /**
     * Returns the same instance the setters mutate, so setter calls made after build still change
     * it.
     */
    public ImageCompressor build()
    {
      return this.compressor;
    }

    public Builder setFormat(Bitmap.CompressFormat paramCompressFormat)
    {
      this.compressor.format = paramCompressFormat;
      return this;
    }

    public Builder setMaxHeight(float paramFloat)
    {
      this.compressor.maxHeight = paramFloat;
      return this;
    }

    public Builder setMaxWidth(float paramFloat)
    {
      this.compressor.maxWidth = paramFloat;
      return this;
    }

    public Builder setQuality(int paramInt)
    {
      this.compressor.quality = paramInt;
      return this;
    }
  }
}

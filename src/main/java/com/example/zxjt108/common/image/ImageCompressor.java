/*
 * Turns image bytes or a content Uri into a smaller JPEG bitmap, using ImageUtils in three steps:
 * fit and redraw into the size limits, re-encode as JPEG, then recycle the intermediate bitmap.
 * The Builder creates one instance in its constructor and changes that same object. build hands
 * that object back, so setters called after build still change the compressor already returned.
 */
package com.example.zxjt108.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ImageCompressor
{
  private Context context;
  /**
   * Default size limits are 612 x 816; ImageUtils fits the image inside them and keeps its aspect
   * ratio.
   */
  private float maxWidth = 612.0F;
  private float maxHeight = 816.0F;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  /**
   * This is only the starting quality: compressToJpeg lowers it by 10 per pass until the JPEG is
   * at most 50 KB.
   */
  private int quality = 80;

  private ImageCompressor(Context context)
  {
    this.context = context;
  }

  /**
   * The scaled intermediate is recycled. The result is the decoded JPEG, or null if scaling or
   * encoding failed.
   */
  public Bitmap compressBytes(byte[] data)
  {
    Bitmap scaled = ImageUtils.scaleBitmapFromBytes(this.context, data, this.maxWidth, this.maxHeight);
    Bitmap compressed = ImageUtils.compressToJpeg(scaled, this.quality);
    // Recycling is needed because the returned bitmap is decoded anew from the JPEG bytes, so the
    // scaled one is no longer used; recycleBitmap ignores null.
    ImageUtils.recycleBitmap(scaled);
    return compressed;
  }

  /**
   * Works like compressBytes, but reads the image from the file path that FileUtils resolves for
   * the Uri.
   */
  public Bitmap compressUri(Uri uri)
  {
    Bitmap scaled = ImageUtils.scaleBitmapFromUri(this.context, uri, this.maxWidth, this.maxHeight);
    Bitmap compressed = ImageUtils.compressToJpeg(scaled, this.quality);
    ImageUtils.recycleBitmap(scaled);
    return compressed;
  }

  public static class Builder
  {
    private ImageCompressor compressor;

    public Builder(Context context)
    {
      this.compressor = new ImageCompressor(context);
    }

    public ImageCompressor build()
    {
      return this.compressor;
    }

    public Builder setFormat(Bitmap.CompressFormat format)
    {
      this.compressor.format = format;
      return this;
    }

    public Builder setMaxHeight(float maxHeight)
    {
      this.compressor.maxHeight = maxHeight;
      return this;
    }

    public Builder setMaxWidth(float maxWidth)
    {
      this.compressor.maxWidth = maxWidth;
      return this;
    }

    public Builder setQuality(int quality)
    {
      this.compressor.quality = quality;
      return this;
    }
  }
}

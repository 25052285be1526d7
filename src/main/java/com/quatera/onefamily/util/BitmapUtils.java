package com.quatera.onefamily.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.quatera.onefamily.Application.QuateraApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bitmap转换工具类
 * 
 */
public class BitmapUtils
{
    
    /**
     * 保存图片为jpeg格式
     * 
     * @param bmp
     *            要转换的bitmap位图
     * @param timeString
     *            时间字符串，例如：20140912_145022,作为jpeg文件的命名字串
     * @return 转换成功返回jpeg文件的路径;创建目录失败返回空
     * @throws Exception
     */
    public static String saveBitmapAsJpeg(final Bitmap bmp,
            final String timeString) throws Exception
    {
        String resultPath = null;
        // 1.设置图片存储的路径
        final File sdcard = new File(QuateraApplication.storagePath + "Pics/");
        // If the folder neither exists nor can be created, nothing is written and null is
        // returned.
        if (sdcard.exists() || sdcard.mkdirs())
        {
            final File file = new File(sdcard.getPath() + File.separator
                    + "IMG_" + timeString + ".jpg");
            // 2.进行jpeg格式压缩
            final FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality, so the file is as large as JPEG gets for
            // this bitmap.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            resultPath = file.getPath();
        }
        return resultPath;
    }
    
    public static String bytesToString(final byte[] imgbyte)
    {
        // The result is the Base64 text of the bytes, read in the platform default charset.
        return new String(android.util.Base64.encode(imgbyte, android.util.Base64.DEFAULT));
    }
    
    public static String encodeBitmap(final Bitmap bitmap)
    {
        // The JPEG bytes are Base64-encoded by bytesToString.
        return bytesToString(bitmapToJpegBytes(bitmap));
    }
    
    public static byte[] bitmapToJpegBytes(final Bitmap bitmap)
    {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
    
    /**
     * 压缩图片到指定大小
     * 
     * @param bitmap
     *            要进行压缩的位图
     * @param maxsize
     *            图片的最大容量
     * @param quality
     *            图片转换的压缩质量
     * @param step
     *            图片每次压缩的步长
     * @return 返回处理后的位图
     */
    public static Bitmap compressBitmapToSize(final Bitmap bitmap,
            final int maxsize, final int quality, final int step)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 先按指定质量压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 最大容量为0表示不压缩
        if (maxsize != 0)
        {
            // 判断容量是否满足输出条件
            if (maxsize < baos.toByteArray().length)
            {
                // 从quality开始递减，降到40及以下直接退出
                int options = quality;
                // The quality drops by a growing step: step*i is subtracted cumulatively. For
                // quality 90 and step 5 the tries are 90, 85, 75, 60, then 40, which stops before
                // compressing. The i = 0 round recompresses at the starting quality.
                for (int i = 0; i < 7; i++)
                {
                    options -= step * i;
                    // Breaking here leaves baos holding the last output, which is still above
                    // maxsize.
                    if (options <= 40)
                    {
                        break;
                    }
                    // 如果没满足压缩要求，就继续压缩
                    baos = new ByteArrayOutputStream(); // 重置baos即清空baos
                    // 压缩好后写到baos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    if (maxsize >= baos.toByteArray().length)
                    {
                        break;
                    }
                }
            }
        }
        // The bitmap is decoded from the last JPEG output. It is a new bitmap; the input is not
        // changed.
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
                baos.toByteArray().length);
    }
    
    /**
     * 压缩并保存位图
     * 
     * @param bitmap
     *            要进行压缩的位图
     * @param maxsize
     *            图片的最大容量
     * @param quality
     *            图片转换的压缩质量
     * @param step
     *            图片每次压缩的步长
     * @param folder
     *            位图保存的文件夹名
     * @param filename
     *            位图保存的文件名
     * @return 返回位图保存的路径
     */
    public static String compressAndSaveBitmap(final Bitmap bitmap,
            final int maxsize, final int quality, final int step,
            final String folder, final String filename)
    {
        // Starting with folder means the folder name is returned if saving throws.
        String resultPath = folder;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 先按指定质量压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // 最大容量为0表示不压缩
        if (maxsize != 0)
        {
            // 判断容量是否满足输出条件
            if (maxsize < baos.toByteArray().length)
            {
                // 从quality开始递减，最多压缩7次
                int options = quality;
                // The quality stops at 0, the lowest JPEG quality: after all 7 rounds the total
                // reduction is step*21, so quality 90 with step 5 would otherwise end at -15.
                for (int i = 0; i < 7; i++)
                {
                    options = Math.max(0, options - step * i);
                    // 如果没满足压缩要求，就继续压缩
                    baos = new ByteArrayOutputStream(); // 重置baos即清空baos
                    // 压缩好后写到baos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    if (maxsize >= baos.toByteArray().length)
                    {
                        break;
                    }
                }
            }
        }
        final Bitmap resultBitmap = BitmapFactory.decodeByteArray(
                baos.toByteArray(), 0, baos.toByteArray().length);
        try
        {
            // 保存位图到指定路径
            resultPath = BitmapUtils.saveBitmap(resultBitmap, folder, filename);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return resultPath;
    }
    
    /**
     * 保存位图到指定路径
     * 
     * @param bitmap
     *            要保存的位图
     * @param folder
     *            位图保存的文件夹名
     * @param filename
     *            位图保存的文件名
     * @return 位图保存的路径;写入失败返回空
     */
    public static String saveBitmap(Bitmap bitmap, final String folder,
            final String filename)
    {
        // 1.设置图片存储的路径
        String filepath;
        // An empty or null folder falls back to Quatera/Defaults under external storage.
        if (TextUtils.isEmpty(folder))
        {
            filepath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "Quatera" + File.separator + "Defaults";
        }
        else
        {
            filepath = folder;
        }
        final File sdcard = new File(filepath);
        if (!sdcard.exists())
        {
            sdcard.mkdirs();
        }
        // 2.设置图片文件名
        String name;
        if (TextUtils.isEmpty(filename))
        {
            // 设置时间戳作为文件名
            final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            name = "IMG_" + timestamp + ".jpg";
        }
        else
        {
            name = filename;
        }
        // 3.进行jpeg格式压缩,并进行存储
        final File file = new File(sdcard.getPath() + File.separator + name);
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }
    
}

/*
 * Reads parts of the current time from Calendar and turns timestamps, given as decimal strings of
 * seconds, into fixed text layouts. Those layouts include Chinese date and time suffixes and
 * weekday names. Every timestamp method multiplies the seconds by 1000 and formats the result with
 * SimpleDateFormat in the default time zone, then slices the text by splitting or taking
 * substrings. The weekday lookups go through parseDate, and getWeekdayOfTimestamp first formats
 * its timestamp into the "yyyy-MM-dd" text those lookups expect.
 */
package com.quatera.onefamily.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式工具类
 * 
 */
public class DateUtils
{
    
    public static int getCurrentDay()
    {
        final int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return date;
    }
    
    public static int getCurrentHour()
    {
        final int date = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return date;
    }
    
    public static String getCurrentDateTime()
    {
        final Date today = new Date(System.currentTimeMillis());
        // The result is given to the minute, in the default time zone and locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String formatdate = sdf.format(today);
        return formatdate;
    }
    
    public static String getCurrentDateTimeSeconds()
    {
        String formatdate = null;
        try
        {
            final Date today = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // This layout differs from getCurrentDateTime only in that it adds seconds.
            formatdate = sdf.format(today);
            
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        return formatdate;
    }
    
    public static int getCurrentMinute()
    {
        final int date = Calendar.getInstance().get(Calendar.MINUTE);
        return date;
    }
    
    /**
     * 得到当前的月
     * 
     * @return 返回当前月份（从0开始）
     */
    public static int getCurrentMonth()
    {
        // Calendar.MONTH counts from 0, so January is 0 and December is 11.
        final int date = Calendar.getInstance().get(Calendar.MONTH);
        return date;
    }
    
    /**
     * 得到当前的年份，以0为2000年作为偏移
     * 
     * @return 返回当前年份减去2000
     */
    public static int getCurrentYearOffset()
    {
        final int date = Calendar.getInstance().get(Calendar.YEAR);
        // The year is returned as an offset, so a year value of 2000 gives 0.
        return date - 2000;
    }
    
    /**
     * 格式化时间戳(精确到天数)
     * 
     * @param timestamp
     *            时间戳
     * @return 2014年09月03日
     */
    public static String formatTimestampChineseDate(final String timestamp)
    {
        String tsdate = null;
        // Null or empty input gives null. Any other value must be a decimal count of seconds, or
        // Long.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(timestamp))
        {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The seconds are turned into milliseconds, which is the unit SimpleDateFormat.format
            // expects for a Number.
            final String formatdate = sdf.format(Long.valueOf(timestamp) * 1000);
            final String[] date_time = formatdate.split("-");
            // The three dash-separated parts get the 年, 月 and 日 suffixes, and the month and day
            // keep their leading zeros.
            tsdate = date_time[0] + "年" + date_time[1] + "月" + date_time[2]
                    + "日";
        }
        return tsdate;
    }
    
    /**
     * 格式化时间戳(精确到分钟)
     * 
     * @param timestamp
     *            时间戳
     * @return 03日 15:32
     */
    public static String formatTimestampChineseDateTime(
            final String timestamp)
    {
        String tsdate = null;
        if (!TextUtils.isEmpty(timestamp))
        {
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            final String formatdate = sdf.format(Long.valueOf(timestamp) * 1000);
            // The result keeps only the day and the time; the year and the month are dropped.
            final String[] date_time = formatdate.split(" ");
            final String[] date_ = date_time[0].split("-");
            tsdate = date_[2] + "日" + " " + date_time[1];
        }
        return tsdate;
    }
    
    /**
     * 格式化日期时间字符串到自定义格式
     * 
     * @param date
     *            日期时间字符串 2014-09-03 15:32
     * @return 03日 15:32
     */
    public static String formatDateTimeChinese(final String date)
    {
        String tsdate = null;
        if (!TextUtils.isEmpty(date))
        {
            // The input must hold a space and two dashes in the date part, or the array indexing
            // throws.
            final String[] date_time = date.split(" ");
            final String[] date_ = date_time[0].split("-");
            tsdate = date_[2] + "日" + " " + date_time[1];
        }
        return tsdate;
    }
    
    /**
     * 格式化时间戳(精确到分钟)，为空时使用当前时间
     * 
     * @param timestamp
     *            时间戳
     * @return 2014-09-03 15:32
     */
    public static String formatTimestampFull(final String timestamp)
    {
        String stamp;
        if (TextUtils.isEmpty(timestamp))
        {
            // Empty input falls back to the current time, cut down to whole seconds, and then goes
            // through the same formatting as a given timestamp.
            stamp = String.valueOf(System.currentTimeMillis() / 1000);
        }
        else
        {
            stamp = timestamp;
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String formatdate = sdf.format(Long.valueOf(stamp) * 1000);
        // substring(0, length) gives back the whole string.
        final String tsdate = formatdate.substring(0, formatdate.length());
        return tsdate;
    }
    
    /**
     * 格式化时间戳(精确到分钟，不含年份)
     * 
     * @param timestamp
     *            时间戳
     * @return 09-03 15:32
     */
    public static String formatTimestampShort(final String timestamp)
    {
        String tsdate = null;
        if (!TextUtils.isEmpty(timestamp))
        {
            final SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            final String formatdate = sdf.format(Long.valueOf(timestamp) * 1000);
            // Index 5 skips the "yyyy-" prefix and leaves "MM-dd HH:mm".
            tsdate = formatdate.substring(5, formatdate.length());
        }
        return tsdate;
    }
    
    /**
     * 格式化时间戳(精确到分钟)
     * 
     * @param timestamp
     *            时间戳
     * @return 15时32分
     */
    public static String formatTimestampChineseTime(final String timestamp)
    {
        String tsdate = null;
        if (!TextUtils.isEmpty(timestamp))
        {
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            final String formatdate = sdf.format(Long.valueOf(timestamp) * 1000);
            final String[] date_time = formatdate.split(":");
            // The zero-padded hours get the 时 suffix and the minutes get 分.
            tsdate = date_time[0] + "时" + date_time[1] + "分";
        }
        return tsdate;
    }
    
    /**
     * 得到时间戳对应的星期
     * 
     * @param timestamp
     *            时间戳
     * @return 返回时间戳对应的星期,为空返回null
     */
    public static String getWeekdayOfTimestamp(final String timestamp)
    {
        String datestamp = null;
        if (TextUtils.isEmpty(timestamp))
        {
            datestamp = null;
        }
        else
        {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final String formatdate = sdf.format(Long.valueOf(timestamp) * 1000);
            // The timestamp goes to "yyyy-MM-dd" text and is parsed back inside getWeekdayStarred,
            // so only the calendar day in the default time zone counts.
            datestamp = getWeekdayStarred(formatdate);
        }
        return datestamp;
    }
    
    public static long parseDateTimeToSeconds(final String formatdate)
    {
        long time = 0;
        try
        {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            final Date temp = sdf.parse(formatdate);
            // Milliseconds are turned back into seconds. If parsing fails, time keeps 0.
            time = temp.getTime() / 1000;
        }
        catch (final ParseException e)
        {
            e.printStackTrace();
        }
        return time;
    }
    
    /**
     * 得到日期字符串对应的星期(星期)
     * 
     * @param time
     *            日期字符串 2014-09-03，为空时使用当前日期
     * @return 星期几
     */
    public static String getWeekdayStarred(final String time)
    {
        // The names follow Calendar's order, with Sunday first.
        final String[] oppname = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        final Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(time))
        {
            cal.setTime(new Date(System.currentTimeMillis()));
        }
        else
        {
            final Date date = DateUtils.parseDate(time);
            cal.setTime(new Date(date.getTime()));
        }
        final int i = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so i-1 indexes 0 to 6.
        return oppname[i - 1];
    }
    
    /**
     * 得到日期字符串对应的星期(周)
     * 
     * @param time
     *            日期字符串 2014-09-03，为空时使用当前日期
     * @return 周几
     */
    public static String getWeekdayZhou(final String time)
    {
        // Same Sunday-first order as getWeekdayStarred, but with the shorter 周 names.
        final String[] oppname = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        final Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(time))
        {
            cal.setTime(new Date(System.currentTimeMillis()));
        }
        else
        {
            final Date date = DateUtils.parseDate(time);
            cal.setTime(new Date(date.getTime()));
        }
        final int i = cal.get(Calendar.DAY_OF_WEEK);
        return oppname[i - 1];
    }
    
    /**
     * 解析字符串到日期格式
     * 
     * @param dateStr
     *            标准时间格式 2014-09-03
     * @return 返回日期格式Date
     */
    public static Date parseDate(final String dateStr)
    {
        final String pattern = "yyyy-MM-dd";
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try
        {
            // When parsing fails, null is returned.
            date = sdf.parse(dateStr);
        }
        catch (final ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }
    
    /**
     * 查询某一年，某一个月的最大天数
     * 
     * @param year
     *            如：2015年
     * @param month
     *            如：11月
     * @return 返回：30
     */
    public static int getMaxDayOfMonth(final int year, final int month)
    {
        // The day of month is set to 1 so that today's day, such as the 31st, does not roll the
        // month over.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // 设置年份
        cal.set(Calendar.YEAR, year);
        // 设置月份 1-12 注意月份
        cal.set(Calendar.MONTH, month - 1);
        // 获取某月最大天数
        final int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // getActualMaximum takes the year into account, so month 2 gives 29 in leap years and 28
        // otherwise, while month 11 maps to Calendar index 10 and gives 30.
        return lastDay;
    }
    
}

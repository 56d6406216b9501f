/*
 * Formats the current local time as yyyyMMdd_HHmmss with US digits, so names made this way sort in
 * time order.
 */
package com.quanovo.util.pcm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local date and time for a record file name, with no ':' so that FAT storage takes it.
 */
public class TimeString {
    public String getTimeString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}

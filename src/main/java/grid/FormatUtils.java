/*
 * Formatting helpers and app-wide static state: reverseDate flips ISO-style dates, checksum adds
 * up character codes, and localizeDigits swaps ASCII digits for Gujarati or Devanagari ones.
 * GridBuilder passes row dates through reverseDate and then localizeDigits, and prices through
 * localizeDigits. The static fields are shared by every caller for the life of the process.
 */
package grid;

import android.annotation.SuppressLint;

//==================================
//      FORMAT UTILS
public final class FormatUtils
{
    /**
     * Fallback language for localizeDigits when the caller passes a code without text; changing it
     * changes the digits of every such call.
     */
    public static String defaultLang = "gu";
    public static boolean backPressHandled;
    public static models.CacheTimeout cacheTimeout;
    public static models.AppConfig appConfig;
    public static models.AdsConfig adsConfig;

    // Turns "yyyy-MM-dd" into "dd-MM-yyyy"; any other input is returned unchanged
    @SuppressLint("SimpleDateFormat")
    public static String reverseDate(String sourceDate)
    {
        // Input that TextChecks.hasText rejects is handed back as is, before split is reached.
        if (!util.TextChecks.hasText(sourceDate)) return sourceDate;

        String[] dateParts = sourceDate.split("-");
        // Only a 4-2-2 split is flipped: "1234-56-78" gives "78-56-1234", while "5-6-2020" or
        // "2020/05/06" fail the length or count test and come back unchanged; the characters
        // themselves are not checked.
        if (dateParts.length == 3 && dateParts[0].length() == 4 && dateParts[1].length() == 2 && dateParts[2].length() == 2)
            return dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];

        return sourceDate;
    }

    // Sum of the string's character codes
    public static int checksum(String s)
    {
        // Adds each UTF-16 char value, so "ab" gives 97 + 98 = 195; order does not matter, long
        // enough input wraps around the int range, and a null s throws NullPointerException.
        int sum = 0;
        for (int i = 0; i < s.length(); i++)
            sum += s.charAt(i);
        return sum;
    }

    // Replaces ASCII digits with Gujarati ("gu") or Devanagari ("hi") digits
    public static String localizeDigits(String source, String langCode)
    {
        if (!util.TextChecks.hasText(langCode)) langCode = defaultLang;

        // A null source throws at source.length() and lands in the catch, which yields "0" instead
        // of propagating.
        try
        {
            StringBuilder sb = new StringBuilder();
            // Codes are compared case-sensitively, so "GU" or "Hi" fall through to the final
            // branch.
            if (langCode.equals("gu"))
            {
                for (int i = 0; i < source.length(); i++)
                {
                    if (source.charAt(i) == '1') sb.append('૧');
                    else if (source.charAt(i) == '2') sb.append('૨');
                    else if (source.charAt(i) == '3') sb.append('૩');
                    else if (source.charAt(i) == '4') sb.append('૪');
                    else if (source.charAt(i) == '5') sb.append('૫');
                    else if (source.charAt(i) == '6') sb.append('૬');
                    else if (source.charAt(i) == '7') sb.append('૭');
                    else if (source.charAt(i) == '8') sb.append('૮');
                    else if (source.charAt(i) == '9') sb.append('૯');
                    else if (source.charAt(i) == '0') sb.append('૦');
                    else sb.append(source.charAt(i));
                }
            }
            else if (langCode.equals("hi"))
            {
                for (int i = 0; i < source.length(); i++)
                {
                    if (source.charAt(i) == '1') sb.append('१');
                    else if (source.charAt(i) == '2') sb.append('२');
                    else if (source.charAt(i) == '3') sb.append('३');
                    else if (source.charAt(i) == '4') sb.append('४');
                    else if (source.charAt(i) == '5') sb.append('५');
                    else if (source.charAt(i) == '6') sb.append('६');
                    else if (source.charAt(i) == '7') sb.append('७');
                    else if (source.charAt(i) == '8') sb.append('८');
                    else if (source.charAt(i) == '9') sb.append('९');
                    else if (source.charAt(i) == '0') sb.append('०');
                    else sb.append(source.charAt(i));
                }
            }
            else
            {
                // Any other code maps each digit to itself, so the result equals source.
                for (int i = 0; i < source.length(); i++)
                {
                    if (source.charAt(i) == '1') sb.append('1');
                    else if (source.charAt(i) == '2') sb.append('2');
                    else if (source.charAt(i) == '3') sb.append('3');
                    else if (source.charAt(i) == '4') sb.append('4');
                    else if (source.charAt(i) == '5') sb.append('5');
                    else if (source.charAt(i) == '6') sb.append('6');
                    else if (source.charAt(i) == '7') sb.append('7');
                    else if (source.charAt(i) == '8') sb.append('8');
                    else if (source.charAt(i) == '9') sb.append('9');
                    else if (source.charAt(i) == '0') sb.append('0');
                    else sb.append(source.charAt(i));
                }
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            return "0";
        }
    }
}

/*
 * Static helpers for hiding the soft keyboard, re-encoding and URL-encoding strings, Base64
 * conversion, guessing a string's charset, and formatting numbers and today's date. The helpers
 * share no state and each call stands alone. decode2String and the String overload of
 * encodeString2Base2 both use gb2312, so they pair with each other, while encodeString2Base uses
 * the platform charset instead.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonTools {
    /**
     * Hides the keyboard for the window that holds view, using its window token with flags 0.
     */
    public static void hideInput(Context context,View view){

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }
    /**
     * Turns the string into UTF-8 bytes, rebuilds it with the platform charset, then URL-encodes
     * it as UTF-8. For example, a space comes out as "+", and non-ASCII characters come out as %XX
     * sequences.
     */
    public static String GBK2UTF8(String str) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        sb.append(str);
        String xmlUTF8="";

        xmlUTF8 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
        return  xmlUTF8;
    }
    /**
     *  UTF8转GBK
     */
    public static String UTF8ToGBK(String str) throws UnsupportedEncodingException{

        // Runs the text through UTF-8, platform charset, and then GBK bytes read back with the
        // platform charset, printing the middle steps to stdout.
        String xml=str;
        String text = "";
        text = new String(xml.getBytes("UTF-8"));
        System.out.println(text);
        text = new String(text.getBytes(),"UTF-8");
        System.out.println(text);
        text = new String(text.getBytes("GBK"));

        return  text;
    }

    public static byte[] decode2Byte(String str){//base解码
        // Base64.DEFAULT decoding throws IllegalArgumentException on input with bad padding.
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        return decode ;
    }

    public static String decode2String(String str) throws UnsupportedEncodingException {//base解码
        byte[] decode = Base64.decode(str, Base64.DEFAULT);
        String string = new String(decode, "gb2312");
        return string;
    }

    /**
     * Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so callers that
     * need a single token must trim it.
     */
    public static String encodeString2Base(String str) throws UnsupportedEncodingException {//base编码
        byte[] encode = str.getBytes();
        String string = new String(Base64.encodeToString(encode, Base64.DEFAULT));
        return string;
    }
    public static String encodeString2Base2(byte[] encode) throws UnsupportedEncodingException {//base编码
        String string = new String(Base64.encodeToString(encode, Base64.DEFAULT));
        return string;
    }
    public static String encodeString2Base2(String str) throws UnsupportedEncodingException {//base编码
        byte[] encode = str.getBytes("gb2312");
        String string = new String(Base64.encodeToString(encode, Base64.DEFAULT));
        return string;
    }
    //判断是什么编码格式
    public static String getEncoding(String str) throws UnsupportedEncodingException {
        String encode = "GBK";
        if (str.equals(new String(str.getBytes(encode), encode))) {//判断是不是GBK
            return "GBK";
        }
        encode = "UTF-8";
        if (str.equals(new String(str.getBytes(encode), encode))) {//判断是不是UTF-8
            return "UTF-8";
        }
        encode = "ISO-8859-1";
        if (str.equals(new String(str.getBytes(encode), encode))) {//判断是不是ISO-8859-1
            return "ISO-8859-1";
        }
        encode = "GB2312";
        if (str.equals(new String(str.getBytes(encode), encode))) {//判断是不是GB2312
            return "GB2312";
        }

        return "meiyou";
    }
    /**
     * Chooses the pattern from the double's text form. For 3.0, the text "3.0" ends in ".0", so
     * "#0" gives "3". For 3.456, "#0.00" gives "3.46" under DecimalFormat's half-even rounding.
     */
    public static String numFormat(double num){
        String str = num+"";
        DecimalFormat df;
        if(str.endsWith(".00")||str.endsWith(".0")){
            df=new DecimalFormat("#0");
        }else{
            df = new DecimalFormat("#0.00");
        }
        return df.format(num);
    }

    /**
     * Pattern "yyyy-M-d" prints month and day without leading zeros, in the default time zone.
     */
    public static String getNowDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        return format.format(c.getTime());
    }

}

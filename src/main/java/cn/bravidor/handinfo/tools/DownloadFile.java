/*
 * Downloads a URL into the app's internal files directory and returns the saved file's absolute
 * path. The request URL gets a "?v=" query with the current milliseconds, so each request URL
 * differs. The body is copied in 2048-byte chunks into getFilesDir()/fileName, replacing any
 * earlier file. Any failure is printed and yields an empty string; the call blocks while it runs,
 * so it cannot be run on Android's main thread.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadFile {

    /**
     * Returns the empty string unless the whole copy finished, so callers can test the result for
     * emptiness to detect failure.
     */
    public String downloadFile(Context context, String MyAdd,String fileName) {
        long startTime = System.currentTimeMillis();
        System.out.println("开始下载数据"+startTime);
        context.getFilesDir();
        String absolutePath = "";
        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            //建立一个URL对象
            URL url = new URL(MyAdd + "?v=" + System.currentTimeMillis());
            //打开URL连接
            conn  = (HttpURLConnection) url.openConnection();
            //设置超时间为5秒
            conn.setConnectTimeout(5 * 1000);
            //获取刚才建立的连接的输入流
            in = conn.getInputStream();

            byte[] b = new byte[2048];
            //建立文件
            File file = context.getFilesDir();
            //创立当前文件夹
            file.getParentFile().mkdirs();
            //建立当前文件的输出流
            out = new FileOutputStream(file + "/" + fileName);
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // len bytes actually read.
            while ((len = in.read(b)) > 0) {
                out.write(b, 0, len);
            }
            out.flush();
            out.close();
            in.close();
            in.close();
            // The path is assigned only after the streams are flushed and closed, so a partly
            // written file is never reported.
            absolutePath = context.getFilesDir() + "/" + fileName;
            System.out.println("文件地址" + absolutePath);

            long startTime2 = System.currentTimeMillis();
            System.out.println("下载成功"+startTime2);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return absolutePath;
    }
}
